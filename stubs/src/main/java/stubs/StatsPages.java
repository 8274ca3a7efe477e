// Stand-in for the game's statistics pages and rating lists (computed from the stand-in's own scores).
package stubs;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The statistics pages (HTML tables "toppers" and "topclans" of place, linked name, points) and
 * the rating lists of the account API, from {@link Scores} and the accounts.
 */
final class StatsPages {
  private static final Pattern DAY = Pattern.compile("final/(.+)-stats-(\\d{4})-(\\d{2})-(\\d{2})\\.txt");
  private static final Pattern YEAR = Pattern.compile("currentyear/(.+)-currentyear\\.txt");
  private static final Pattern ALL = Pattern.compile("alltime/(.+)-alltime\\.txt");
  /** Points per account level. */
  static final int LEVEL_POINTS = 1000;

  private final ServerList servers;
  private final Accounts accounts;

  StatsPages(ServerList servers, Accounts accounts) {
    this.servers = servers;
    this.accounts = accounts;
  }

  /** The page at this path (after /stats/), or null for an unknown path or server. */
  String page(String path) {
    Matcher m;
    Predicate<LocalDate> period;
    String server;
    if ((m = DAY.matcher(path)).matches()) {
      LocalDate day = LocalDate.of(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)),
          Integer.parseInt(m.group(4)));
      period = day::equals;
      server = m.group(1);
    } else if ((m = YEAR.matcher(path)).matches()) {
      int year = LocalDate.now().getYear();
      period = d -> d.getYear() == year;
      server = m.group(1);
    } else if ((m = ALL.matcher(path)).matches()) {
      period = d -> true;
      server = m.group(1);
    } else {
      return null;
    }
    if (servers.find(server) == null) {
      return null;
    }
    // Best score per nick in the period; a clan scores the sum of its members' best.
    Map<String, Integer> best = new HashMap<>();
    for (Scores.Entry e : Scores.all()) {
      if (!e.isKill() && period.test(e.date)) {
        best.merge(nickOf(e), e.score, Math::max);
      }
    }
    Map<String, Integer> clans = new HashMap<>();
    for (Map.Entry<String, Integer> e : best.entrySet()) {
      String clan = clanOf(e.getKey());
      if (clan != null) {
        clans.merge(clan, e.getValue(), Integer::sum);
      }
    }
    return "<html><body>\n<h2>" + escape(server) + "</h2>\n"
        + table("toppers", best) + table("topclans", clans) + "</body></html>\n";
  }

  private static String nickOf(Scores.Entry e) {
    return e.nick.isEmpty() ? "Player" : e.nick;
  }

  /** The tag of a nick written "[TAG]name", or null. */
  private static String clanOf(String nick) {
    int end = nick.indexOf(']');
    return nick.startsWith("[") && end > 1 ? nick.substring(1, end) : null;
  }

  private static String table(String id, Map<String, Integer> points) {
    List<Map.Entry<String, Integer>> rows = new ArrayList<>(points.entrySet());
    rows.sort((a, b) -> b.getValue() != a.getValue().intValue() ? b.getValue() - a.getValue() : a.getKey().compareTo(b.getKey()));
    StringBuilder out = new StringBuilder("<table id=\"").append(id).append("\">\n");
    for (int i = 0; i < rows.size() && i < 100; i++) {
      String name = rows.get(i).getKey();
      out.append("<tr><td>").append(i + 1).append("</td><td><a href=\"globalstatistics/")
          .append(URLEncoder.encode(name, StandardCharsets.UTF_8)).append("\">").append(escape(name))
          .append("</a></td><td>").append(rows.get(i).getValue()).append("</td></tr>\n");
    }
    return out.append("</table>\n").toString();
  }

  private static String escape(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /** Points each account has scored in the period (guests and unknown tokens left out). */
  private Map<Integer, Integer> accountPoints(Predicate<LocalDate> period) {
    Map<Integer, Integer> points = new HashMap<>();
    for (Scores.Entry e : Scores.all()) {
      Accounts.Account a = accounts.byToken(e.token);
      if (a != null && !e.isKill() && period.test(e.date)) {
        points.merge(a.id, e.score, Integer::sum);
      }
    }
    return points;
  }

  /** Account level: 1, plus one per LEVEL_POINTS scored. */
  int level(Accounts.Account a, boolean thisMonth) {
    LocalDate now = LocalDate.now();
    Predicate<LocalDate> period = thisMonth
        ? d -> d.getYear() == now.getYear() && d.getMonth() == now.getMonth() : d -> true;
    return 1 + accountPoints(period).getOrDefault(a.id, 0) / LEVEL_POINTS;
  }

  /** {"rating":[{level, place, name, self}]}, highest level first. */
  String levelRating(Accounts.Account self, boolean thisMonth) {
    List<Object[]> rows = new ArrayList<>();
    for (Accounts.Account a : accounts.all()) {
      rows.add(new Object[] {a, level(a, thisMonth)});
    }
    rows.sort((x, y) -> (Integer) y[1] - (Integer) x[1]);
    List<Object> rating = new ArrayList<>();
    for (int i = 0; i < rows.size() && i < 100; i++) {
      Accounts.Account a = (Accounts.Account) rows.get(i)[0];
      rating.add(Json.obj("level", rows.get(i)[1], "place", i + 1, "name", a.displayName(), "self", a == self ? "1" : "0"));
    }
    return Json.write(Json.obj("rating", rating));
  }

  /** {"rating":[{total, place, name, self}]}: accounts that have spent points, most first. */
  String donatorRating(Accounts.Account self) {
    List<Accounts.Account> rows = new ArrayList<>();
    for (Accounts.Account a : accounts.all()) {
      if (a.spent > 0) {
        rows.add(a);
      }
    }
    rows.sort((x, y) -> y.spent - x.spent);
    List<Object> rating = new ArrayList<>();
    for (int i = 0; i < rows.size() && i < 100; i++) {
      Accounts.Account a = rows.get(i);
      rating.add(Json.obj("total", a.spent, "place", i + 1, "name", a.displayName(), "self", a == self ? "1" : "0"));
    }
    return Json.write(Json.obj("rating", rating));
  }

  /**
   * {"rating":[{rating, place, color, kills, deaths, name, self}]}: the accounts that played,
   * rated by kills per death.
   */
  String battleRating(Accounts.Account self) {
    Map<Accounts.Account, int[]> stats = new LinkedHashMap<>();
    for (Scores.Entry e : Scores.all()) {
      Accounts.Account a = accounts.byToken(e.token);
      if (a != null) {
        stats.computeIfAbsent(a, k -> new int[2])[e.isKill() ? 0 : 1]++;
      }
    }
    List<Map.Entry<Accounts.Account, int[]>> rows = new ArrayList<>(stats.entrySet());
    rows.sort((x, y) -> Float.compare(ratio(y.getValue()), ratio(x.getValue())));
    List<Object> rating = new ArrayList<>();
    for (int i = 0; i < rows.size() && i < 100; i++) {
      Accounts.Account a = rows.get(i).getKey();
      int[] kd = rows.get(i).getValue();
      rating.add(Json.obj("rating", ratio(kd), "place", i + 1, "color", 0, "kills", kd[0], "deaths", kd[1],
          "name", a.displayName(), "self", a == self ? "1" : "0"));
    }
    return Json.write(Json.obj("rating", rating));
  }

  private static float ratio(int[] killsDeaths) {
    return Math.round(100f * killsDeaths[0] / Math.max(1, killsDeaths[1])) / 100f;
  }
}
