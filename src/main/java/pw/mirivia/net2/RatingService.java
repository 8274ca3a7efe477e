/*
 * Sends ranking requests and turns their replies into RankingData. The level stop, donator and
 * account rating fetches POST an action plus the stored id and password to UserAccount.getApiUrl()
 * and get JSON back. The stats fetches GET a per-server file that parseStatsPage reads as HTML
 * through parseTopperRow. Each call builds a fresh PendingResult and listener pair. Only the POST
 * requests register an error listener, and those listeners only log.
 */
package pw.mirivia.net2;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import pw.mirivia.core.DateUtils;
import pw.mirivia.core.Game;
import pw.mirivia.core.PendingResult;
import pw.mirivia.net.HttpRequest;
import pw.mirivia.net.UserAccount;

/**
 * Starts ranking requests. Each method returns its PendingResult at once; the result is filled
 * in later by the response listener.
 */
public final class RatingService {
    /**
     * Credentials fall back to empty strings when unset. They are blanked again when the account
     * is not ready, so the request still goes out, just with no user.
     */
    public final PendingResult fetchAllTimeLevelStops() {
        String id = "";
        if (Game.getSettings().getUserId() != null) {
            id = Game.getSettings().getUserId();
        }
        String pass = "";
        if (Game.getSettings().getPassword() != null) {
            pass = Game.getSettings().getPassword();
        }
        if (!Game.getAccount().isReady()) {
            id = "";
            pass = "";
        }
        // LinkedHashMap keeps insertion order, so any iteration over the fields sees action, id
        // and pass in that order.
        Map<String, String> headers = new LinkedHashMap();
        headers.put("action", "alltimelevelstop");
        headers.put("id", id);
        headers.put("pass", pass);
        Game.getAccount();
        HttpRequest req = new HttpRequest("POST", UserAccount.getApiUrl(), headers);
        PendingResult results = new PendingResult();
        req.setResponseCallback(new AllTimeLevelStopsListener(this, results));
        // The error listener only logs and never touches the PendingResult.
        req.setErrorCallback(new AllTimeLevelStopsErrorListener());
        req.send();
        return results;
    }

    /**
     * Uses the same credential handling and request shape as fetchAllTimeLevelStops; only the
     * action value and the listener pair differ.
     */
    public final PendingResult fetchMonthlyLevelStops() {
        String id = "";
        if (Game.getSettings().getUserId() != null) {
            id = Game.getSettings().getUserId();
        }
        String pass = "";
        if (Game.getSettings().getPassword() != null) {
            pass = Game.getSettings().getPassword();
        }
        if (!Game.getAccount().isReady()) {
            id = "";
            pass = "";
        }
        Map<String, String> headers = new LinkedHashMap();
        headers.put("action", "monthlylevelstop");
        headers.put("id", id);
        headers.put("pass", pass);
        Game.getAccount();
        HttpRequest req = new HttpRequest("POST", UserAccount.getApiUrl(), headers);
        PendingResult results = new PendingResult();
        req.setResponseCallback(new MonthlyLevelStopsListener(this, results));
        req.setErrorCallback(new MonthlyLevelStopsErrorListener());
        req.send();
        return results;
    }

    /**
     * Works like the level stop fetches with action "topdonators", but TopDonatorsListener parses
     * the reply itself instead of using parseLevelRating.
     */
    public final PendingResult fetchTopDonators() {
        String id = "";
        if (Game.getSettings().getUserId() != null) {
            id = Game.getSettings().getUserId();
        }
        String pass = "";
        if (Game.getSettings().getPassword() != null) {
            pass = Game.getSettings().getPassword();
        }
        if (!Game.getAccount().isReady()) {
            id = "";
            pass = "";
        }
        Map<String, String> headers = new LinkedHashMap();
        headers.put("action", "topdonators");
        headers.put("id", id);
        headers.put("pass", pass);
        Game.getAccount();
        HttpRequest req = new HttpRequest("POST", UserAccount.getApiUrl(), headers);
        PendingResult results = new PendingResult();
        req.setResponseCallback(new TopDonatorsListener(this, results));
        req.setErrorCallback(new TopDonatorsErrorListener());
        req.send();
        return results;
    }

    /**
     * Asks for today's stats file named by server id and date, e.g. 5 March 2024 gives
     * "final/<server id>-stats-2024-03-05.txt".
     */
    public final PendingResult fetchFinalStats(com.badlogic.gdx.c.a.b.ServerInfo server) {
        Game.getSettings();
        Calendar calendar = DateUtils.getCalendar();
        // Calendar field 1 is YEAR, field 2 is MONTH counted from 0 (hence the +1), and field 5 is
        // DAY_OF_MONTH.
        String year = String.valueOf(calendar.get(1));
        String month = String.valueOf(calendar.get(2) + 1);
        String day = String.valueOf(calendar.get(5));
        // Single digits are padded to two, so month 3 becomes "03" and day 9 becomes "09".
        if (month.length() == 1) {
            month = "0" + String.valueOf(month);
        }
        if (day.length() == 1) {
            day = "0" + String.valueOf(day);
        }
        String path = "final/" + server.getId() + "-stats-" + year + "-" + month + "-" + day + ".txt";
        // The path is appended directly to the value b.b returns, with no separator added here.
        HttpRequest req = new HttpRequest("GET", com.badlogic.gdx.c.a.b.b.b("/phk{wl=62zw]w5slwnlklzk*s~2zw]wz2nss") + path);
        PendingResult results = new PendingResult();
        req.setResponseCallback(new FinalStatsListener(this, results));
        // Unlike the POST fetches, no error listener is registered here.
        req.send();
        return results;
    }

    /**
     * Builds the same file name as fetchFinalStats, but for the previous day.
     */
    public final PendingResult fetchYesterdayStats(com.badlogic.gdx.c.a.b.ServerInfo server) {
        Game.getSettings();
        Calendar calendar = DateUtils.getCalendar();
        // add(5, -1) steps DAY_OF_MONTH back one day and rolls month and year with it, so the
        // first of a month gives the last day of the month before.
        calendar.add(5, -1);
        String year = String.valueOf(calendar.get(1));
        String month = String.valueOf(calendar.get(2) + 1);
        String day = String.valueOf(calendar.get(5));
        if (month.length() == 1) {
            month = "0" + String.valueOf(month);
        }
        if (day.length() == 1) {
            day = "0" + String.valueOf(day);
        }
        String path = "final/" + server.getId() + "-stats-" + year + "-" + month + "-" + day + ".txt";
        HttpRequest req = new HttpRequest("GET", com.badlogic.gdx.c.a.b.b.b("/phk{wl=62zw]w5slwnlklzk*s~2zw]wz2nss") + path);
        PendingResult results = new PendingResult();
        req.setResponseCallback(new YesterdayStatsListener(this, results));
        req.send();
        return results;
    }

    /**
     * The path depends only on the server id, e.g. "currentyear/<server id>-currentyear.txt".
     */
    public final PendingResult fetchCurrentYearStats(com.badlogic.gdx.c.a.b.ServerInfo server) {
        String path = "currentyear/" + server.getId() + "-currentyear.txt";
        HttpRequest req = new HttpRequest("GET", com.badlogic.gdx.c.a.b.b.b("/phk{wl=62zw]w5slwnlklzk*s~2zw]wz2nss") + path);
        PendingResult results = new PendingResult();
        req.setResponseCallback(new CurrentYearStatsListener(this, results));
        req.send();
        return results;
    }

    /**
     * Like fetchCurrentYearStats, the path holds only the server id, here under alltime/.
     */
    public final PendingResult fetchAllTimeStats(com.badlogic.gdx.c.a.b.ServerInfo server) {
        String path = "alltime/" + server.getId() + "-alltime.txt";
        HttpRequest req = new HttpRequest("GET", com.badlogic.gdx.c.a.b.b.b("/phk{wl=62zw]w5slwnlklzk*s~2zw]wz2nss") + path);
        PendingResult results = new PendingResult();
        req.setResponseCallback(new AllTimeStatsListener(this, results));
        req.send();
        return results;
    }

    /**
     * Uses the same credential rule as the other POST fetches, plus a servername field that
     * carries region; AccountRatingListener parses the JSON reply.
     */
    public final PendingResult fetchAccountRating(String region) {
        String id = "";
        if (Game.getSettings().getUserId() != null) {
            id = Game.getSettings().getUserId();
        }
        String pass = "";
        if (Game.getSettings().getPassword() != null) {
            pass = Game.getSettings().getPassword();
        }
        if (!Game.getAccount().isReady()) {
            id = "";
            pass = "";
        }
        Map<String, String> headers = new LinkedHashMap();
        headers.put("action", "accountrating");
        headers.put("id", id);
        headers.put("pass", pass);
        headers.put("servername", region);
        Game.getAccount();
        HttpRequest req = new HttpRequest("POST", UserAccount.getApiUrl(), headers);
        PendingResult results = new PendingResult();
        req.setResponseCallback(new AccountRatingListener(this, results));
        req.setErrorCallback(new AccountRatingErrorListener());
        req.send();
        return results;
    }

    /**
     * Reads one row as place, name and points from its first three td cells, and takes an id from
     * the name cell's link with the "globalstatistics/" prefix removed, e.g.
     * "globalstatistics/123" gives "123". A row with fewer than three td cells, or with
     * non-numeric place or points, throws out of parseStatsPage before setResult.
     */
    private static RankingEntry parseTopperRow(Element row) {
        Elements columns = row.getElementsByTag("td");
        int place = Integer.valueOf(columns.get(0).text());
        String name = columns.get(1).text();
        int points = Integer.valueOf(columns.get(2).text());
        // attr on the cell's element list returns the first href found in the cell or its
        // descendants; with no link it returns an empty string, so the id is empty.
        return new RankingEntry(place, points, name, columns.get(1).getAllElements().attr("href").replace("globalstatistics/", ""));
    }

    /**
     * Shared by both level stop listeners: each element of the "rating" array becomes an entry
     * with its level as points, and only a self value of exactly "1" flags the current player. A
     * reply without "rating" still completes the result, with an empty list in both slots.
     */
    static void parseLevelRating(String content, PendingResult result) {
        Array<RankingEntry> list = new Array();
        HashMap<String, Array> data = new Json().fromJson(HashMap.class, content);
        if (data.containsKey("rating")) {
            Iterator it = data.get("rating").iterator();
            while (it.hasNext()) {
                JsonValue rating = (JsonValue) it.next();
                int points = rating.getInt("level");
                int place = rating.getInt("place");
                String name = rating.getString("name");
                String self = rating.getString("self");
                boolean b = false;
                if (self.equals("1")) {
                    b = true;
                }
                list.add(new RankingEntry(place, points, name, b));
            }
        }
        result.setResult(new RankingData(list, list));
    }

    /**
     * Collects one entry per tr in the elements with ids "toppers" and "topclans". A missing table
     * yields an empty list, and both lists are set together once parsing ends.
     */
    static void parseStatsPage(String content, PendingResult result) {
        Document document = Jsoup.parse(content);
        Element toppers = document.getElementById("toppers");
        Array<RankingEntry> topPlayers = new Array();
        if (toppers != null) {
            // getElementsByTag searches all descendants, so every tr under the table, including
            // any header row, goes through parseTopperRow.
            Elements rows = toppers.getElementsByTag("tr");
            for (int i = 0; i < rows.size(); i++) {
                topPlayers.add(parseTopperRow(rows.get(i)));
            }
        }
        Element clans = document.getElementById("topclans");
        Array<RankingEntry> topClans = new Array();
        if (clans != null) {
            Elements rows = clans.getElementsByTag("tr");
            for (int i = 0; i < rows.size(); i++) {
                topClans.add(parseTopperRow(rows.get(i)));
            }
        }
        result.setResult(new RankingData(topPlayers, topClans));
    }
}
