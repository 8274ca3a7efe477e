// Stand-in for the game's engine/formobile/* data lists (servers, modes, version, domains, daily quest, nick/skin/sticker lists).
package stubs;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds each {@code engine/formobile/} file from the stand-in's servers and accounts, in the
 * format the client's parser of that file reads. The client retries an empty body every second,
 * so a list with nothing in it is still sent as a non-empty text.
 */
final class DataFiles {
  /** The client build this stand-in serves; the client reports "up to date" at 38030. */
  static final int VERSION = 38030;

  private final ServerList servers;
  private final Accounts accounts;

  DataFiles(ServerList servers, Accounts accounts) {
    this.servers = servers;
    this.accounts = accounts;
  }

  /** The text of a file (name after engine/formobile/), or null if there is no such file. */
  String get(String name) {
    switch (name) {
      case "serversnew_full_en.txt": return serverList("players");
      case "serversnew_full_fr.txt": return serverList("joueurs");
      case "serversnew_full_ru.txt": return serverList("игроков");
      case "serversnew_full_nl.txt": return serverList("spelers");
      case "gamemodes_en.txt":
      case "gamemodes_fr.txt":
      case "gamemodes_ru.txt":
      case "gamemodes_nl.txt": return modes();
      case "domains.txt": return domains();
      case "version.txt":
      case "version-ios.txt": return String.valueOf(VERSION);
      case "dqjson.txt": return dailyQuests();
      case "nicksidsmobile.txt": return nameLines(packs("nickskin", "nickskinhd"), true);
      case "sticker_management.txt": return stickerManagement();
      case "serverskinsHD_pers_nocode.txt": return nameLines(packs("nickskinhd"), true);
      case "serverskins_pers_nocode.txt": return nameLines(packs("nickskin"), true);
      case "animated.js": return quotedList("animated", new ArrayList<>());
      case "invisiblenicks.js": return quotedList("invisiblenicks", titles(true, false));
      case "transparentnicks.js": return quotedList("transparentnicks", new ArrayList<>());
      case "rotatingskins.js": return quotedList("rotatingskins", titles(false, true));
      case "battleratingservers.txt": return jointConfig();
      case "squareskins_json.txt": return "[]";
      case "sticker_sets.txt": return stickerSets();
      case "sticker_sets_tags.txt": return stickerTags();
      case "sticker_sets_extended.txt": return stickerSetsExtended();
      case "clansidsmobile.txt": return nameLines(packs("clanskin"), false);
      case "serverskins_clan_nocode.txt": return nameLines(packs("clanskin"), true);
      case "clantransparentnicks.js": return quotedList("clantransparentnicks", new ArrayList<>());
      case "coloredchatnicks.txt": return "{}";
      default: return null;
    }
  }

  /** Every element with an id is one server: value is host:port, online/connectlimit integers. */
  private String serverList(String playersWord) {
    StringBuilder out = new StringBuilder();
    int number = 1;
    for (ServerList.Entry e : servers.entries()) {
      int online = e.online();
      out.append("<option id=\"").append(e.id)
          .append("\" value=\"").append(e.host).append(':').append(e.port)
          .append("\" online=\"").append(online)
          .append("\" connectlimit=\"").append(e.limit)
          .append("\" mode=\"").append(e.mode)
          .append("\" status=\"on\" location=\"Local\" descr=\"Stand-in ").append(e.mode)
          .append(" server on this machine\" stats=\"").append(e.id)
          .append("\" sname=\"").append(e.sname)
          .append("\" modenumber=\"").append(number++)
          .append("\">").append(e.sname).append(": ").append(online).append('/').append(e.limit)
          .append(' ').append(playersWord).append("</option>\n");
    }
    return out.toString();
  }

  /** One element per mode that has a server: id = the mode id, text = its title. */
  private String modes() {
    Set<String> modes = new LinkedHashSet<>();
    for (ServerList.Entry e : servers.entries()) {
      modes.add(e.mode);
    }
    StringBuilder out = new StringBuilder();
    for (String mode : modes) {
      out.append("<option id=\"").append(mode).append("\">").append(mode).append("</option>\n");
    }
    return out.toString();
  }

  /**
   * JSON object: server ip -> domain, for the servers that have a domain. The skin-test server
   * that the game lists by itself (host skintest.host.example, port 8080) is this machine's game
   * server.
   */
  private String domains() {
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("skintest.host.example", Main.HOST);
    for (ServerList.Entry e : servers.entries()) {
      if (e.domain != null) {
        map.put(e.host, e.domain);
      }
    }
    return Json.write(map);
  }

  /**
   * The next two daily quests: one starts every full hour, on the listed servers (not PvP, not the
   * jail) in turn. Each message is "SERVER daily quest starts in MINUTES minutes" (the client reads
   * words 0 and 5).
   */
  private String dailyQuests() {
    List<ServerList.Entry> list = servers.entries();
    list.removeIf(e -> e.mode.equals("PVP") || e.id.equals("clanhousetournament"));
    List<Object> messages = new ArrayList<>();
    if (!list.isEmpty()) {
      LocalTime now = LocalTime.now();
      int minutes = 60 - now.getMinute();
      for (int i = 1; i <= 2; i++) {
        ServerList.Entry e = list.get((now.getHour() + i) % list.size());
        messages.add(e.id + " daily quest starts in " + (minutes + (i - 1) * 60) + " minutes");
      }
    }
    return Json.write(messages);
  }

  private List<Accounts.Pack> packs(String... types) {
    List<Accounts.Pack> out = new ArrayList<>();
    for (Accounts.Account a : accounts.all()) {
      synchronized (accounts) {
        for (Accounts.Pack p : a.packs) {
          for (String t : types) {
            if (p.type.equals(t)) {
              out.add(p);
            }
          }
        }
      }
    }
    return out;
  }

  /** "title:number" lines: the skin id (packs with a skin only) or the pack id. */
  private static String nameLines(List<Accounts.Pack> packs, boolean skins) {
    StringBuilder out = new StringBuilder();
    for (Accounts.Pack p : packs) {
      if (!skins || p.skinId != 0) {
        out.append(p.title).append(':').append(skins ? p.skinId : p.id).append('\n');
      }
    }
    return out.length() == 0 ? "\n" : out.toString();
  }

  /** "title:setId" lines of the nick packs that carry a sticker set. */
  private String stickerManagement() {
    StringBuilder out = new StringBuilder();
    for (Accounts.Pack p : packs("nickskin", "nickskinhd")) {
      if (p.stickerSet != 0) {
        out.append(p.title).append(':').append(p.stickerSet).append('\n');
      }
    }
    return out.length() == 0 ? "\n" : out.toString();
  }

  private List<String> titles(boolean invisible, boolean rotating) {
    List<String> out = new ArrayList<>();
    for (Accounts.Pack p : packs("nickskin", "nickskinhd")) {
      if ((invisible && p.invisible) || (rotating && p.rotating)) {
        out.add(p.title);
      }
    }
    return out;
  }

  /** A script line with a single-quoted list: var NAME=['a','b']; */
  private static String quotedList(String name, List<String> values) {
    StringBuilder out = new StringBuilder("var ").append(name).append("=[");
    for (int i = 0; i < values.size(); i++) {
      if (i > 0) {
        out.append(',');
      }
      out.append('\'').append(values.get(i).replace("'", "")).append('\'');
    }
    return out.append("];\n").toString();
  }

  /** Battle-rating servers ("br"), admins ("a") and moderators ("m"): none on the stand-in. */
  private static String jointConfig() {
    return Json.write(Json.obj("br", "", "a", "", "m", ""));
  }

  /** Records of ten numbers, each followed by ';': set id, then its nine stickers. */
  private String stickerSets() {
    StringBuilder out = new StringBuilder();
    for (Accounts.StickerSet s : accounts.stickerSets.values()) {
      out.append(s.id).append(';');
      for (int sticker : s.stickers) {
        out.append(sticker).append(';');
      }
    }
    return out.append('\n').toString();
  }

  /** {"1":{tagId:name}, "2":{categoryId:name}} */
  private String stickerTags() {
    return Json.write(Json.obj("1", accounts.stickerTags, "2", accounts.stickerCategories));
  }

  /** setId -> {title, price, private, tags:{"1":[tagIds],"2":[categoryIds]}} */
  private String stickerSetsExtended() {
    Map<String, Object> map = new LinkedHashMap<>();
    for (Accounts.StickerSet s : accounts.stickerSets.values()) {
      map.put(String.valueOf(s.id), Json.obj("title", s.title, "price", s.price, "private", 0,
          "tags", Json.obj("1", List.of(s.tag), "2", List.of(s.category))));
    }
    return Json.write(map);
  }
}
