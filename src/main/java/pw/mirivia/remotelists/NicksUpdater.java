/*
 * Keeps a series of text, script and JSON files under engine/formobile in step with the server.
 * Each refresh method builds a GET request with its own response and error callbacks. Before
 * sending, it looks for the same path in the local file cache, and when that copy is younger than
 * cacheMaxAgeMillis it feeds the copy straight to the response callback instead. Some callbacks
 * start the next refresh, which gives ordered chains such as nick ids then sticker management, and
 * invisible then transparent then rotating nicks. Nick ids and the invisible and transparent nick
 * lists are stored in the shared skinCatalog, and the static helpers turn plain-text and JSON
 * bodies into maps, arrays and StickerSet objects.
 */
package pw.mirivia.remotelists;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectSet;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pw.mirivia.core.DateUtils;
import pw.mirivia.core.Game;
import pw.mirivia.core.MainThread;
import pw.mirivia.net.ErrorCallback;
import pw.mirivia.net.HttpRequest;
import pw.mirivia.net.ResponseCallback;

/**
 * Serves two roles. As ResponseCallback it parses the nick-id list fetched by refreshNicksIds. As
 * ErrorCallback it is attached only to the animated-nicks request, and that request's failure
 * moves on to the server-skins fetch.
 */
final class NicksUpdater implements ErrorCallback, ResponseCallback {

    /**
     * Age limit for reusing a cached file, checked as now minus the file's last-modified time with
     * a strict less-than. A copy written 400 ms ago (400 < 1000) is passed to the callback, while
     * one written 1000 ms or more ago is fetched again over the network.
     */
    private long cacheMaxAgeMillis = 1000L;
    /**
     * Shared store that the handlers fill (nick ids here, invisible and transparent nicks in their
     * own handlers) and that parseStickerSets reads tags and categories from. It is
     * package-visible so those classes reach it through their owner reference, and it is set once
     * in the constructor.
     */
    SkinCatalog skinCatalog;

    public NicksUpdater(SkinCatalog skinCatalogue) {
        this.skinCatalog = skinCatalogue;
    }

    /**
     * Starts three independent request chains one after another without waiting for any of them. A
     * chain served from a fresh cache file runs its callback, and any follow-up refresh that
     * callback triggers, synchronously before the next call here begins.
     */
    public final void refreshAll() {
        refreshNicksIds();
        refreshClanIds();
        refreshColoredChatNicks();
        // что тут вот происходит - сначала запрашивает айди кириллических ников и после получения ответа вызывает обновление стикеров
    }

    /**
     * Fetches the nick-id list with this object as response callback, so onResponse below handles
     * both cached and downloaded bodies and, for a non-empty body, continues to
     * refreshStickerManagement; failures go to a dedicated NicksIdsErrorHandler.
     */
    final void refreshNicksIds() {
        HttpRequest request = new HttpRequest("GET", HttpRequest
                .buildRandomPrefix() + "engine/formobile/nicksidsmobile.txt", (byte) 0);
        request.setResponseCallback(this);
        request.setErrorCallback(new NicksIdsErrorHandler(this));
        // The cached copy is reused only if the file exists and its age is under
        // cacheMaxAgeMillis; a missing or older file falls through to the network send.
        if (Game.getInstance().getFileCache().getFile("engine/formobile/nicksidsmobile.txt").exists()) {
            if (System.currentTimeMillis() - Game.getInstance().getFileCache().getFile("engine/formobile/nicksidsmobile.txt").file().lastModified() < cacheMaxAgeMillis) {
                try {
                    // The cached text goes through the same callback as a network body,
                    // synchronously on this thread. Its boolean result is ignored, so even an
                    // empty cached file returns here and relies on onResponse posting its delayed
                    // retry.
                    request.getResponseCallback().onResponse(Game.getInstance().getFileCache().getFile("engine/formobile/nicksidsmobile.txt").readString(null));
                    return;
                } catch (Exception e) {
                    Gdx.app.error("updateNicksIds", "cache read error", e);
                }
            }
        }
        // Reached when there is no fresh cache file or using it threw.
        request.send();
    }

    /**
     * Called from onResponse after a nick-id body of non-zero length has been parsed, so sticker
     * management is always fetched after nick ids; cache handling matches refreshNicksIds.
     */
    final void refreshStickerManagement() {
        HttpRequest request = new HttpRequest("GET", HttpRequest
                .buildRandomPrefix() + "engine/formobile/sticker_management.txt", (byte) 0);
        request.setResponseCallback(new StickerManagementResponseHandler(this));
        request.setErrorCallback(new StickerManagementErrorHandler(this));
        if (Game.getInstance().getFileCache().getFile("engine/formobile/sticker_management.txt").exists()) {
            if (System.currentTimeMillis() - Game.getInstance().getFileCache().getFile("engine/formobile/sticker_management.txt").file().lastModified() < cacheMaxAgeMillis) {
                try {
                    request.getResponseCallback().onResponse(Game.getInstance().getFileCache().getFile("engine/formobile/sticker_management.txt").readString(null));
                    return;
                } catch (Exception e) {
                    Gdx.app.error("updateStickerManagement", "cache read error", e);
                }
            }
        }
        request.send();
    }

    /**
     * Fetches serverskinsHD_pers_nocode.txt through ServerSkinsHdResponseHandler and
     * ServerSkinsHdErrorHandler, with the same cache-first rule as the other refresh methods.
     */
    final void refreshServerSkinsHd() {
        HttpRequest request = new HttpRequest("GET", HttpRequest
                .buildRandomPrefix() + "engine/formobile/serverskinsHD_pers_nocode.txt", (byte) 0);
        request.setResponseCallback(new ServerSkinsHdResponseHandler(this));
        request.setErrorCallback(new ServerSkinsHdErrorHandler(this));
        if (Game.getInstance().getFileCache().getFile("engine/formobile/serverskinsHD_pers_nocode.txt").exists()) {
            if (System.currentTimeMillis() - Game.getInstance().getFileCache().getFile("engine/formobile/serverskinsHD_pers_nocode.txt").file().lastModified() < cacheMaxAgeMillis) {
                try {
                    request.getResponseCallback().onResponse(Game.getInstance().getFileCache().getFile("engine/formobile/serverskinsHD_pers_nocode.txt").readString(null));
                    return;
                } catch (Exception e) {
                    Gdx.app.error("updateServerskinsPersHD", "cache read error", e);
                }
            }
        }
        request.send();
    }

    /**
     * Fetches serverskins_pers_nocode.txt. It is also the step that onFailure takes after the
     * animated-nicks request fails.
     */
    final void refreshServerSkins() {
        HttpRequest request = new HttpRequest("GET", HttpRequest
                .buildRandomPrefix() + "engine/formobile/serverskins_pers_nocode.txt", (byte) 0);
        request.setResponseCallback(new ServerSkinsResponseHandler(this));
        request.setErrorCallback(new ServerSkinsErrorHandler(this));
        if (Game.getInstance().getFileCache().getFile("engine/formobile/serverskins_pers_nocode.txt").exists()) {
            if (System.currentTimeMillis() - Game.getInstance().getFileCache().getFile("engine/formobile/serverskins_pers_nocode.txt").file().lastModified() < cacheMaxAgeMillis) {
                try {
                    request.getResponseCallback().onResponse(Game.getInstance().getFileCache().getFile("engine/formobile/serverskins_pers_nocode.txt").readString(null));
                    return;
                } catch (Exception e) {
                    Gdx.app.error("updateServerskinsPers", "cache read error", e);
                }
            }
        }
        request.send();
    }

    /**
     * Unlike the other refresh methods, its error callback is this object, so a failed request is
     * not retried here but passes on to refreshServerSkins through onFailure.
     */
    final void refreshAnimatedNicks() {
        HttpRequest request = new HttpRequest("GET", HttpRequest
                .buildRandomPrefix() + "engine/formobile/animated.js", (byte) 0);
        request.setResponseCallback(new AnimatedNicksResponseHandler(this));
        request.setErrorCallback(this);
        if (Game.getInstance().getFileCache().getFile("engine/formobile/animated.js").exists()) {
            if (System.currentTimeMillis() - Game.getInstance().getFileCache().getFile("engine/formobile/animated.js").file().lastModified() < cacheMaxAgeMillis) {
                try {
                    request.getResponseCallback().onResponse(Game.getInstance().getFileCache().getFile("engine/formobile/animated.js").readString(null));
                    return;
                } catch (Exception e) {
                    Gdx.app.error("updateAnimatedNicks", "cache read error", e);
                }
            }
        }
        request.send();
    }

    /**
     * Fetches invisiblenicks.js with an hour-stamped query. InvisibleNicksHandler stores the names
     * and then calls refreshTransparentNicks, while InvisibleNicksErrorHandler and
     * InvisibleNicksRetryTask call this method again after a failure or an empty body.
     */
    final void refreshInvisibleNicks() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHH");
        Game.getInstance();
        // Formats the calendar time from DateUtils as ten digits, from year down to hour, so the
        // query value changes once per hour and requests within the same hour share one URL.
        String dateTimeCode = format.format(DateUtils.getCalendar().getTime());
        HttpRequest request = new HttpRequest("GET", HttpRequest
                .buildRandomPrefix() + "engine/formobile/invisiblenicks.js" + "?time=" + dateTimeCode, (byte) 0);
        request.setResponseCallback(new InvisibleNicksHandler(this));
        request.setErrorCallback(new InvisibleNicksErrorHandler(this));
        // The cache lookup uses the bare path without the time query, so a fresh cached copy is
        // used whatever the hour stamp is.
        if (Game.getInstance().getFileCache().getFile("engine/formobile/invisiblenicks.js").exists()) {
            if (System.currentTimeMillis() - Game.getInstance().getFileCache().getFile("engine/formobile/invisiblenicks.js").file().lastModified() < cacheMaxAgeMillis) {
                try {
                    request.getResponseCallback().onResponse(Game.getInstance().getFileCache().getFile("engine/formobile/invisiblenicks.js").readString(null));
                    return;
                } catch (Exception e) {
                    Gdx.app.error("updateInvisibleNicks", "cache read error", e);
                }
            }
        }
        request.send();
    }

    /**
     * Same hour-stamped fetch for transparentnicks.js. It is reached after the invisible list is
     * stored and is retried by TransparentNicksErrorHandler or TransparentNicksRetryTask; on
     * success TransparentNicksHandler continues to refreshRotatingNicks.
     */
    final void refreshTransparentNicks() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHH");
        Game.getInstance();
        String dateTimeCode = format.format(DateUtils.getCalendar().getTime());
        HttpRequest request = new HttpRequest("GET", HttpRequest
                .buildRandomPrefix() + "engine/formobile/transparentnicks.js" + "?time=" + dateTimeCode, (byte) 0);
        request.setResponseCallback(new TransparentNicksHandler(this));
        request.setErrorCallback(new TransparentNicksErrorHandler(this));
        if (Game.getInstance().getFileCache().getFile("engine/formobile/transparentnicks.js").exists()) {
            if (System.currentTimeMillis() - Game.getInstance().getFileCache().getFile("engine/formobile/transparentnicks.js").file().lastModified() < cacheMaxAgeMillis) {
                try {
                    request.getResponseCallback().onResponse(Game.getInstance().getFileCache().getFile("engine/formobile/transparentnicks.js").readString(null));
                    return;
                } catch (Exception e) {
                    Gdx.app.error("updateTransparentNicks", "cache read error", e);
                }
            }
        }
        request.send();
    }

    /**
     * Follows refreshTransparentNicks in the chain started by the invisible-nick fetch; reads
     * rotatingskins.js through RotatingNicksHandler, with failures going to
     * RotatingNicksErrorHandler.
     */
    final void refreshRotatingNicks() {
        HttpRequest request = new HttpRequest("GET", HttpRequest
                .buildRandomPrefix() + "engine/formobile/rotatingskins.js", (byte) 0);
        request.setResponseCallback(new RotatingNicksHandler(this));
        request.setErrorCallback(new RotatingNicksErrorHandler(this));
        if (Game.getInstance().getFileCache().getFile("engine/formobile/rotatingskins.js").exists()) {
            if (System.currentTimeMillis() - Game.getInstance().getFileCache().getFile("engine/formobile/rotatingskins.js").file().lastModified() < cacheMaxAgeMillis) {
                try {
                    request.getResponseCallback().onResponse(Game.getInstance().getFileCache().getFile("engine/formobile/rotatingskins.js").readString(null));
                    return;
                } catch (Exception e) {
                    Gdx.app.error("updateRotatingNicks", "cache read error", e);
                }
            }
        }
        request.send();
    }

    /**
     * Fetches battleratingservers.txt, handled by ServerListsHandler, with failures going to
     * JointConfigErrorHandler.
     */
    final void refreshJointConfig() {
        HttpRequest request = new HttpRequest("GET", HttpRequest
                .buildRandomPrefix() + "engine/formobile/battleratingservers.txt", (byte) 0);
        request.setResponseCallback(new ServerListsHandler(this));
        request.setErrorCallback(new JointConfigErrorHandler(this));
        if (Game.getInstance().getFileCache().getFile("engine/formobile/battleratingservers.txt").exists()) {
            if (System.currentTimeMillis() - Game.getInstance().getFileCache().getFile("engine/formobile/battleratingservers.txt").file().lastModified() < cacheMaxAgeMillis) {
                try {
                    request.getResponseCallback().onResponse(Game.getInstance().getFileCache().getFile("engine/formobile/battleratingservers.txt").readString(null));
                    return;
                } catch (Exception e) {
                    Gdx.app.error("updateJointConfigFile", "cache read error", e);
                }
            }
        }
        request.send();
    }

    /**
     * Fetches squareskins_json.txt for SquareSkinsHandler; the cache and network paths feed the
     * same handler instance.
     */
    final void refreshSquareSkins() {
        HttpRequest request = new HttpRequest("GET", HttpRequest
                .buildRandomPrefix() + "engine/formobile/squareskins_json.txt", (byte) 0);
        request.setResponseCallback(new SquareSkinsHandler(this));
        request.setErrorCallback(new SquareSkinsErrorHandler(this));
        if (Game.getInstance().getFileCache().getFile("engine/formobile/squareskins_json.txt").exists()) {
            if (System.currentTimeMillis() - Game.getInstance().getFileCache().getFile("engine/formobile/squareskins_json.txt").file().lastModified() < cacheMaxAgeMillis) {
                try {
                    request.getResponseCallback().onResponse(Game.getInstance().getFileCache().getFile("engine/formobile/squareskins_json.txt").readString(null));
                    return;
                } catch (Exception e) {
                    Gdx.app.error("updateSquareSkins", "cache read error", e);
                }
            }
        }
        request.send();
    }

    /**
     * Fetches sticker_sets.txt for StickerSetsResponseHandler, reusing the cached copy while it is
     * fresh.
     */
    final void refreshStickerSets() {
        HttpRequest request = new HttpRequest("GET", HttpRequest
                .buildRandomPrefix() + "engine/formobile/sticker_sets.txt", (byte) 0);
        request.setResponseCallback(new StickerSetsResponseHandler(this));
        request.setErrorCallback(new StickerSetsErrorHandler(this));
        if (Game.getInstance().getFileCache().getFile("engine/formobile/sticker_sets.txt").exists()) {
            if (System.currentTimeMillis() - Game.getInstance().getFileCache().getFile("engine/formobile/sticker_sets.txt").file().lastModified() < cacheMaxAgeMillis) {
                try {
                    request.getResponseCallback().onResponse(Game.getInstance().getFileCache().getFile("engine/formobile/sticker_sets.txt").readString(null));
                    return;
                } catch (Exception e) {
                    Gdx.app.error("updateStickerSets", "cache read error", e);
                }
            }
        }
        request.send();
    }

    /**
     * Fetches sticker_sets_tags.txt for StickerSetsCategoriesResponseHandler.
     */
    final void refreshStickerSetsCategories() {
        HttpRequest request = new HttpRequest("GET", HttpRequest
                .buildRandomPrefix() + "engine/formobile/sticker_sets_tags.txt", (byte) 0);
        request.setResponseCallback(new StickerSetsCategoriesResponseHandler(this));
        request.setErrorCallback(new StickerSetsCategoriesErrorHandler(this));
        if (Game.getInstance().getFileCache().getFile("engine/formobile/sticker_sets_tags.txt").exists()) {
            if (System.currentTimeMillis() - Game.getInstance().getFileCache().getFile("engine/formobile/sticker_sets_tags.txt").file().lastModified() < cacheMaxAgeMillis) {
                try {
                    request.getResponseCallback().onResponse(Game.getInstance().getFileCache().getFile("engine/formobile/sticker_sets_tags.txt").readString(null));
                    return;
                } catch (Exception e) {
                    Gdx.app.error("updateStickerSetsCategories", "cache read error", e);
                }
            }
        }
        request.send();
    }

    /**
     * Fetches sticker_sets_extended.txt for StickerSetsExtendedResponseHandler.
     */
    final void refreshStickerSetsExtended() {
        HttpRequest request = new HttpRequest("GET", HttpRequest
                .buildRandomPrefix() + "engine/formobile/sticker_sets_extended.txt", (byte) 0);
        request.setResponseCallback(new StickerSetsExtendedResponseHandler(this));
        request.setErrorCallback(new StickerSetsExtendedErrorHandler(this));
        if (Game.getInstance().getFileCache().getFile("engine/formobile/sticker_sets_extended.txt").exists()) {
            if (System.currentTimeMillis() - Game.getInstance().getFileCache().getFile("engine/formobile/sticker_sets_extended.txt").file().lastModified() < cacheMaxAgeMillis) {
                try {
                    request.getResponseCallback().onResponse(Game.getInstance().getFileCache().getFile("engine/formobile/sticker_sets_extended.txt").readString(null));
                    return;
                } catch (Exception e) {
                    Gdx.app.error("updateStickerSetsExtended", "cache read error", e);
                }
            }
        }
        request.send();
    }

    /**
     * Second chain started by refreshAll: fetches clansidsmobile.txt for ClansIdsResponseHandler.
     */
    final void refreshClanIds() {
        HttpRequest request = new HttpRequest("GET", HttpRequest
                .buildRandomPrefix() + "engine/formobile/clansidsmobile.txt", (byte) 0);
        request.setResponseCallback(new ClansIdsResponseHandler(this));
        request.setErrorCallback(new ClansIdsErrorHandler(this));
        if (Game.getInstance().getFileCache().getFile("engine/formobile/clansidsmobile.txt").exists()) {
            if (System.currentTimeMillis() - Game.getInstance().getFileCache().getFile("engine/formobile/clansidsmobile.txt").file().lastModified() < cacheMaxAgeMillis) {
                try {
                    request.getResponseCallback().onResponse(Game.getInstance().getFileCache().getFile("engine/formobile/clansidsmobile.txt").readString(null));
                    return;
                } catch (Exception e) {
                    Gdx.app.error("updateClansIds", "cache read error", e);
                }
            }
        }
        request.send();
    }

    /**
     * Fetches serverskins_clan_nocode.txt for ServerskinsClanResponseHandler.
     */
    final void refreshClanServerSkins() {
        HttpRequest request = new HttpRequest("GET", HttpRequest
                .buildRandomPrefix() + "engine/formobile/serverskins_clan_nocode.txt", (byte) 0);
        request.setResponseCallback(new ServerskinsClanResponseHandler(this));
        request.setErrorCallback(new ServerskinsClanErrorHandler(this));
        if (Game.getInstance().getFileCache().getFile("engine/formobile/serverskins_clan_nocode.txt").exists()) {
            if (System.currentTimeMillis() - Game.getInstance().getFileCache().getFile("engine/formobile/serverskins_clan_nocode.txt").file().lastModified() < cacheMaxAgeMillis) {
                try {
                    request.getResponseCallback().onResponse(Game.getInstance().getFileCache().getFile("engine/formobile/serverskins_clan_nocode.txt").readString(null));
                    return;
                } catch (Exception e) {
                    Gdx.app.error("updateServerskinsClan", "cache read error", e);
                }
            }
        }
        request.send();
    }

    /**
     * Fetches clantransparentnicks.js without the hour-stamped query that the invisible and
     * transparent nick requests carry.
     */
    final void refreshClanTransparentNicks() {
        HttpRequest request = new HttpRequest("GET", HttpRequest
                .buildRandomPrefix() + "engine/formobile/clantransparentnicks.js", (byte) 0);
        request.setResponseCallback(new ClanTransparentNicksResponseHandler(this));
        request.setErrorCallback(new ClanTransparentNicksErrorHandler(this));
        if (Game.getInstance().getFileCache().getFile("engine/formobile/clantransparentnicks.js").exists()) {
            if (System.currentTimeMillis() - Game.getInstance().getFileCache().getFile("engine/formobile/clantransparentnicks.js").file().lastModified() < cacheMaxAgeMillis) {
                try {
                    request.getResponseCallback().onResponse(Game.getInstance().getFileCache().getFile("engine/formobile/clantransparentnicks.js").readString(null));
                    return;
                } catch (Exception e) {
                    Gdx.app.error("updateClanTransparentNicks", "cache read error", e);
                }
            }
        }
        request.send();
    }

    /**
     * Third chain started by refreshAll: fetches coloredchatnicks.txt for
     * ColoredChatNicksResponseHandler.
     */
    final void refreshColoredChatNicks() {
        HttpRequest request = new HttpRequest("GET", HttpRequest
                .buildRandomPrefix() + "engine/formobile/coloredchatnicks.txt", (byte) 0);
        request.setResponseCallback(new ColoredChatNicksResponseHandler(this));
        request.setErrorCallback(new ColoredChatNicksErrorHandler(this));
        if (Game.getInstance().getFileCache().getFile("engine/formobile/coloredchatnicks.txt").exists()) {
            if (System.currentTimeMillis() - Game.getInstance().getFileCache().getFile("engine/formobile/coloredchatnicks.txt").file().lastModified() < cacheMaxAgeMillis) {
                try {
                    request.getResponseCallback().onResponse(Game.getInstance().getFileCache().getFile("engine/formobile/coloredchatnicks.txt").readString(null));
                    return;
                } catch (Exception e) {
                    Gdx.app.error("updateColoredChatNicks", "cache read error", e);
                }
            }
        }
        request.send();
    }

    // Parses lines of the form "name:id" into an id -> name map.
    static ObjectMap<Integer, String> parseIdToNickMap(String content) {
        // Each pass takes everything before the next colon as the name, and everything after it up
        // to the next newline (or the end of the text) as the trimmed id. For "abc:12\nxy:7", the
        // first pass finds colon 3 and newline 6 and puts 12 -> "abc". The next pass starts at 7,
        // finds colon 9 and no newline, so it ends at 11 and puts 7 -> "xy". No colon remains
        // after that, so the loop stops; a repeated id keeps the last name.
        ObjectMap<Integer, String> nicks = new ObjectMap<Integer, String>();
        int lineEnd = 0;
        int colon;
        // After any pass lineEnd is never -1, because a missing newline becomes the text length,
        // so the loop ends only when no further colon exists. The colon search starts at lineStart
        // + 1, so a colon right at a line's start is not taken as that line's separator.
        for (int lineStart = 0; lineEnd != -1 && (colon = content.indexOf(':', lineStart + 1)) != -1; lineStart = lineEnd + 1) {
            String nick = content.substring(lineStart, colon);
            int valueStart = colon + 1;
            // The newline search starts one past valueStart, so an empty value directly followed
            // by a newline is read together with the next line, and parseInt then throws.
            if ((lineEnd = content.indexOf('\n', valueStart + 1)) == -1) {
                lineEnd = content.length();
            }
            // trim drops spaces and a trailing carriage return; an id that is not numeric or is
            // out of int range throws NumberFormatException out of the parser.
            nicks.put(Integer.parseInt(content.substring(valueStart, lineEnd).trim()), nick);
        }
        return nicks;
    }

    // Parses lines of the form "name:id" into a name -> id map.
    static ObjectMap<String, Integer> parseNickToIdMap(String content) {
        // Same scan as parseIdToNickMap with key and value swapped: "abc:12\nxy:7" gives "abc" ->
        // 12 and "xy" -> 7, and a repeated name keeps its last id.
        ObjectMap<String, Integer> ids = new ObjectMap<String, Integer>();
        int lineEnd = 0;
        int colon;
        for (int lineStart = 0; lineEnd != -1 && (colon = content.indexOf(':', lineStart + 1)) != -1; lineStart = lineEnd + 1) {
            String nick = content.substring(lineStart, colon);
            int valueStart = colon + 1;
            if ((lineEnd = content.indexOf('\n', valueStart + 1)) == -1) {
                lineEnd = content.length();
            }
            // A non-numeric id throws NumberFormatException, so the caller gets no partial map.
            ids.put(nick, Integer.parseInt(content.substring(valueStart, lineEnd).trim()));
        }
        return ids;
    }

    // Collects every non-empty value enclosed in single quotes.
    static Array<String> parseQuotedStrings(String content) {
        // The lazy match pairs quotes left to right, and since . excludes newlines it never spans
        // lines. For "'a','','b'" it finds 'a', then '' which is dropped, then 'b', giving [a, b];
        // a value cannot itself contain a quote.
        Matcher matcher = Pattern.compile("'.*?'").matcher(content);
        Array<String> values = new Array<String>(true, 64);
        while (matcher.find()) {
            String raw = matcher.group();
            String trimmed = raw.substring(1, raw.length() - 1);
            if (trimmed.length() != 0) {
                values.add(trimmed);
            }
        }
        return values;
    }

    // Collects every number that is directly followed by a semicolon.
    static IntArray parseNumbersBeforeSemicolons(String content) {
        // The lookahead requires a semicolon right after the digits without consuming it, so
        // "12;x5;7" yields 12 and 5 but not the final 7. A digit run above Integer.MAX_VALUE
        // throws NumberFormatException.
        Matcher matcher = Pattern.compile("\\d+(?=;)").matcher(content);
        IntArray numbers = new IntArray(true, 32);
        while (matcher.find()) {
            numbers.add(Integer.parseInt(matcher.group()));
        }
        return numbers;
    }

    static Array<String> splitBySemicolon(String content) {
        // String.split drops trailing empty pieces but keeps inner ones: "a;;b;;" gives [a, "",
        // b], and an empty input gives one empty string, not an empty array.
        String[] parts = content.split(";");
        Array<String> values = new Array<String>(true, parts.length);
        for (int i = 0; i < parts.length; i++) {
            values.add(parts[i]);
        }
        return values;
    }

    static Array<String> splitByComma(String content) {
        // Same split rules with commas: "x,,y," gives [x, "", y].
        String[] parts = content.split(",");
        Array<String> values = new Array<String>(true, parts.length);
        for (int i = 0; i < parts.length; i++) {
            values.add(parts[i]);
        }
        return values;
    }

    static IntArray parseNumbers(String content) {
        // Takes every run of ASCII digits whatever separates them: "a12b3" gives 12 and 3, and a
        // run above Integer.MAX_VALUE throws NumberFormatException.
        Matcher matcher = Pattern.compile("[0-9]+").matcher(content);
        IntArray numbers = new IntArray(true, 32);
        while (matcher.find()) {
            numbers.add(Integer.parseInt(matcher.group()));
        }
        return numbers;
    }

    // Reads a JSON object of sticker sets keyed by id; tag group "1" holds tags, group "2" holds categories.
    static Array<StickerSet> parseStickerSets(NicksUpdater updater, String content) {
        Array<StickerSet> stickerSets = new Array<StickerSet>();
        // The top-level object is read into a HashMap, so the iteration order, and thus the order
        // of the returned sets, does not follow the keys. Each key must parse as an integer and
        // each value is cast to JsonValue; a key or value that fails either step throws.
        for (Map.Entry entry : (Set<Map.Entry>) new Json().fromJson(HashMap.class, content).entrySet()) {
            int id = Integer.valueOf(entry.getKey().toString());
            JsonValue value = (JsonValue) entry.getValue();
            // Missing fields fall back to an empty title, price 0 and not private.
            String title = value.getString("title", "");
            int price = value.getInt("price", 0);
            int isPrivate = value.getInt("private", 0);
            // tags and categories stay null, not empty, when there is no "tags" object or the
            // group is absent.
            ObjectSet tags = null;
            ObjectSet categories = null;
            JsonValue tagGroups = value.get("tags");
            // Only the last id in group "2" is kept: "2":[3,8] gives categoryId 8, and a set with
            // no group "2" keeps 0.
            int lastCategoryId = 0;
            if (tagGroups != null) {
                JsonValue tagIds = tagGroups.get("1");
                if (tagIds != null) {
                    int[] ids = tagIds.asIntArray();
                    tags = new ObjectSet(ids.length);
                    for (int i = 0; i < ids.length; i++) {
                        // Each id is resolved through the updater's skinCatalog, so the updater
                        // passed in must already hold its catalog.
                        tags.add(updater.skinCatalog.getTag(ids[i]));
                    }
                }
                JsonValue categoryIds = tagGroups.get("2");
                if (categoryIds != null) {
                    int[] ids = categoryIds.asIntArray();
                    categories = new ObjectSet(ids.length);
                    for (int i = 0; i < ids.length; i++) {
                        categories.add(updater.skinCatalog.getCategory(ids[i]));
                        lastCategoryId = ids[i];
                    }
                }
            }
            StickerSet stickerSet = new StickerSet(id, title, price, isPrivate != 0, tags, categories);
            stickerSet.setCategoryId(lastCategoryId);
            stickerSets.add(stickerSet);
        }
        return stickerSets;
    }

    @Override public final boolean onResponse(String content) {
        // An empty body stores nothing, schedules NicksIdsRetryTask to fetch again after 1000 ms
        // and returns false, so refreshStickerManagement is not called on this path.
        if (content.length() == 0) {
            Gdx.app.error("updateNicksIds", "empty response");
            MainThread.postDelayed(1000L, new NicksIdsRetryTask(this));
            return false;
        }

        ObjectMap<Integer, String> cyrilicNicks = parseIdToNickMap(content);
        // The parsed map replaces the catalog's nick ids even when it has no entries.
        skinCatalog.setNickIds(cyrilicNicks);
        // Only a non-empty map is written back, through a posted NicksIdsCacheWriter. A cached
        // body that is processed again is also rewritten, which renews its modification time.
        if (cyrilicNicks.size > 0) {
            Gdx.app.log("updateNicksIds", "done (" + cyrilicNicks.size + " skins)");
            MainThread.post(new NicksIdsCacheWriter(content));
        } else {
            Gdx.app.error("updateNicksIds", "done (" + cyrilicNicks.size + " skins)");
        }
        // Continues the chain for any non-empty body, even when no entries were parsed.
        refreshStickerManagement();
        return true;
    }

    @Override public final void onFailure(Throwable t) {
        // Runs only for a failed animated-nicks request. It blocks the calling thread for one
        // second, then moves on to refreshServerSkins instead of retrying animated nicks; an
        // interrupt cuts the pause short, is logged, and the next step still runs.
        Gdx.app.error("updateAnimatedNicks", "failed");
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Gdx.app.error("Thread", "sleep", e);
        }
        refreshServerSkins();
    }
}
