// Stand-in for the game's account and shop API (form POSTs dispatched on "action") and its purchase validation.
package stubs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Answers the account and shop actions from the accounts kept in {@link Accounts}. Replies are
 * JSON with every number written as a string. Refusals carry a status the client's checkStatus
 * knows: 401 incomplete data, 402 unknown id, 403 wrong password, 4031 banned, 405/406
 * registration failed, 803 skin file missing (the skin comes as the multipart file field
 * "skin"); shop refusals use 701-707 with the reason in "descr".
 */
final class AccountApi {
  /** Levels of the challenge tower and steps (phases) of a level. */
  static final int TOWER_LEVELS = 10;
  static final int TOWER_PHASES = 10;
  /** The mass that wins a challenge on the stand-in's game server. */
  static final int CHALLENGE_MASS = 110;

  /** A refused request: its status and reason. */
  private static final class Refused extends RuntimeException {
    final String status;

    Refused(String status, String descr) {
      super(descr);
      this.status = status;
    }
  }

  private final Accounts accounts;
  private final StatsPages stats;
  private final ServerList servers;

  AccountApi(Accounts accounts, StatsPages stats, ServerList servers) {
    this.accounts = accounts;
    this.stats = stats;
    this.servers = servers;
  }

  String handle(Map<String, String> form) {
    String action = form.getOrDefault("action", "");
    try {
      synchronized (accounts) {
        advanceTowers();
        switch (action) {
          case "firstrun": return firstRun(form);
          case "register": return register(form);
          case "list": return login(form);
          case "tynda": return tynda(form);
          case "balance": return Json.write(Json.obj("status", "200", "balance", auth(form).balance));
          case "mastername": return masterName(form);
          case "create":
          case "edit": return savePack(form, action.equals("edit"));
          case "upgrade": return upgrade(form);
          case "buystickerset": return buyStickerSet(form);
          case "gettowerdata": return Json.write(tower(auth(form), false));
          case "nextlevel": return nextLevel(form);
          case "alltimelevelstop": return stats.levelRating(optionalAuth(form), false);
          case "monthlylevelstop": return stats.levelRating(optionalAuth(form), true);
          case "topdonators": return stats.donatorRating(optionalAuth(form));
          case "accountrating": return stats.battleRating(optionalAuth(form));
          default: throw new Refused("401", "Unknown action: " + action);
        }
      }
    } catch (Refused r) {
      return Json.write(Json.obj("status", r.status, "code", r.status, "descr", r.getMessage()));
    }
  }

  /** Store purchase validation: the stand-in takes no payments, so nothing is ever validated. */
  String validatePurchase(Map<String, String> form) {
    try {
      synchronized (accounts) {
        auth(form);
      }
      throw new Refused("900", "The stand-in takes no payments: the purchase is not validated");
    } catch (Refused r) {
      return Json.write(Json.obj("status", r.status, "descr", r.getMessage()));
    }
  }

  private Accounts.Account auth(Map<String, String> form) {
    if (form.getOrDefault("id", "").isEmpty() || form.getOrDefault("pass", "").isEmpty()) {
      throw new Refused("401", "Complete data not provided");
    }
    Accounts.Account a = accounts.find(form.get("id"));
    if (a == null) {
      throw new Refused("402", "ID not found");
    }
    if (!a.pass.equals(form.getOrDefault("pass", ""))) {
      throw new Refused("403", "Wrong password");
    }
    if (a.banned) {
      throw new Refused("4031", "Account is banned");
    }
    return a;
  }

  /** The requesting account for ratings, or null for a guest (empty id) or a refused login. */
  private Accounts.Account optionalAuth(Map<String, String> form) {
    try {
      return auth(form);
    } catch (Refused r) {
      return null;
    }
  }

  /** A device seen before (same mail and phone as an account) gets its account back (201). */
  private String firstRun(Map<String, String> form) {
    Accounts.Account a = accounts.findByContact(form.get("mail"), form.get("phone"));
    if (a == null || a.banned) {
      return Json.write(Json.obj("status", "453"));
    }
    return Json.write(Json.obj("status", "201", "id", a.id, "pass", a.pass));
  }

  private String register(Map<String, String> form) {
    String login = form.getOrDefault("name", "").trim();
    String pass = form.getOrDefault("pass", "");
    if (login.isEmpty() || pass.isEmpty()) {
      throw new Refused("405", "Not enough data");
    }
    if (accounts.find(login) != null) {
      throw new Refused("406", "User already exists");
    }
    Accounts.Account a = accounts.create(pass, login, form.getOrDefault("mastername", "").trim(),
        form.getOrDefault("mail", ""), form.getOrDefault("phone", ""));
    return Json.write(Json.obj("status", "200", "id", a.id, "mpass", a.mpass));
  }

  /**
   * The login: the account's balance, names, packs, sticker sets, balance log, level, tower and a
   * session token.
   * "items" are the nick packs and "skins" the clan packs, each shaped like the shop's
   * "newobject" plus its "id"; "sets" the ids of the sticker sets owned; "balancelog" entries
   * {tip, title, cost, time}.
   */
  private String login(Map<String, String> form) {
    Accounts.Account a = auth(form);
    a.loginCode = String.valueOf(100000 + (int) (Math.random() * 900000));
    List<Object> items = new ArrayList<>();
    List<Object> skins = new ArrayList<>();
    String clanName = "";
    for (Accounts.Pack p : a.packs) {
      if (p.isClan()) {
        skins.add(packObject(p));
        if (clanName.isEmpty()) {
          clanName = p.title;
        }
      } else {
        items.add(packObject(p));
      }
    }
    Map<String, Object> reply = tower(a, false);
    reply.put("id", a.id);
    // The master name; empty until one is set, which makes the game ask for it.
    reply.put("nickname", a.masterName);
    reply.put("clanname", clanName);
    reply.put("logincode", a.loginCode);
    // The first session token of the game servers; the game renews it hourly with "tynda".
    reply.put("token", accounts.issueToken(a));
    reply.put("level", stats.level(a, false));
    reply.put("items", items);
    reply.put("skins", skins);
    reply.put("sets", new ArrayList<Object>(a.stickerSets));
    reply.put("balancelog", a.log);
    return Json.write(reply);
  }

  private String tynda(Map<String, String> form) {
    return Json.write(Json.obj("token", accounts.issueToken(auth(form)), "code", "200"));
  }

  private String masterName(Map<String, String> form) {
    Accounts.Account a = auth(form);
    String name = form.getOrDefault("mastername", "").trim();
    if (name.isEmpty()) {
      throw new Refused("401", "No name given");
    }
    for (Accounts.Account other : accounts.all()) {
      if (other != a && name.equalsIgnoreCase(other.masterName)) {
        throw new Refused("702", "This name is taken by another account");
      }
    }
    a.masterName = name;
    return Json.write(Json.obj("status", "200", "mastername", name));
  }

  /**
   * create: a new nick or clan pack, paid from the balance (price of the kind plus invisible and
   * rotating). edit: the pack of that title takes the form's state; a new skin and newly turned on
   * features are paid.
   */
  private String savePack(Map<String, String> form, boolean edit) {
    Accounts.Account a = auth(form);
    String type = form.getOrDefault("objecttype", "");
    if (!type.equals("nickskin") && !type.equals("nickskinhd") && !type.equals("clanskin")) {
      throw new Refused("401", "Unknown object type: " + type);
    }
    boolean clan = type.equals("clanskin");
    String title = form.getOrDefault("objecttitle", "").trim();
    if (title.isEmpty()) {
      throw new Refused("401", "No title given");
    }
    boolean skin = "1".equals(form.get("objectskin"));
    if (skin && !form.containsKey("skin")) {
      throw new Refused("803", "The skin file is missing");
    }
    boolean invisible = !clan && "1".equals(form.get("objectinvisible"));
    boolean rotating = !clan && "1".equals(form.get("objectrotating"));
    int setId = clan ? 0 : parse(form.get("setid"));
    if (setId > 0 && !a.stickerSets.contains(setId)) {
      throw new Refused("705", "Sticker set " + setId + " is not bought");
    }
    Accounts.Account owner = accounts.ownerOf(title, clan);
    Accounts.Pack pack = null;
    int cost;
    if (edit) {
      if (owner != a) {
        throw new Refused("704", "You have no pack named " + title);
      }
      for (Accounts.Pack p : a.packs) {
        if (p.isClan() == clan && p.title.equalsIgnoreCase(title)) {
          pack = p;
        }
      }
      cost = (skin ? (pack.skinId != 0 ? Accounts.PRICE_SKIN : Accounts.PRICE_NICK) : 0)
          + (invisible && !pack.invisible ? Accounts.PRICE_INVISIBLE : 0)
          + (rotating && !pack.rotating ? Accounts.PRICE_ROTATING : 0);
    } else {
      if (owner == a) {
        throw new Refused("703", "You already have " + title + "; edit it instead");
      }
      if (owner != null) {
        throw new Refused("702", title + " is taken by another account");
      }
      cost = (clan ? Accounts.PRICE_CLAN : type.equals("nickskinhd") ? Accounts.PRICE_NICK_HD : Accounts.PRICE_NICK)
          + (invisible ? Accounts.PRICE_INVISIBLE : 0) + (rotating ? Accounts.PRICE_ROTATING : 0);
    }
    // A nick pack's password is paid when it is set or changed (the client resends a kept one).
    String pass = form.getOrDefault("objectpass", "");
    if (!clan && !pass.isEmpty() && (pack == null || !pass.equals(pack.pass))) {
      cost += Accounts.PRICE_PASSWORD;
    }
    pay(a, cost, (edit ? "Edit of " : "Pack ") + title);
    if (pack == null) {
      pack = new Accounts.Pack(accounts.newPackId(), type, title);
      a.packs.add(pack);
    }
    pack.pass = pass;
    pack.invisible = invisible;
    pack.rotating = rotating;
    pack.stickerSet = setId;
    if (skin) {
      pack.skinId = accounts.newSkinId();
    }
    return Json.write(Json.obj("status", "200", "newbalance", a.balance, "newobject", packObject(pack)));
  }

  /** A nick pack (by pack id or skin id) becomes HD. */
  private String upgrade(Map<String, String> form) {
    Accounts.Account a = auth(form);
    int id = parse(form.get("objectid"));
    Accounts.Pack pack = null;
    for (Accounts.Pack p : a.packs) {
      if (!p.isClan() && (p.id == id || (p.skinId != 0 && p.skinId == id))) {
        pack = p;
      }
    }
    if (pack == null) {
      throw new Refused("704", "You have no pack with id " + id);
    }
    if ("1".equals(form.get("objectskin")) && !form.containsKey("skin")) {
      throw new Refused("803", "The skin file is missing");
    }
    if (pack.type.equals("nickskinhd")) {
      throw new Refused("707", pack.title + " is HD already");
    }
    pay(a, Accounts.PRICE_UPGRADE, "HD upgrade of " + pack.title);
    pack.type = "nickskinhd";
    if ("1".equals(form.get("objectskin")) || pack.skinId == 0) {
      pack.skinId = accounts.newSkinId();
    }
    return Json.write(Json.obj("status", "200", "newbalance", a.balance, "objecttype", pack.type,
        "newskinid", pack.skinId));
  }

  private String buyStickerSet(Map<String, String> form) {
    Accounts.Account a = auth(form);
    int id = parse(form.get("setid"));
    Accounts.StickerSet set = accounts.stickerSets.get(id);
    if (set == null) {
      throw new Refused("705", "No sticker set " + id);
    }
    if (a.stickerSets.contains(id)) {
      throw new Refused("706", "Sticker set " + set.title + " is bought already");
    }
    pay(a, set.price, "Sticker set " + set.title);
    a.stickerSets.add(id);
    return Json.write(Json.obj("status", "200", "newbalance", a.balance, "setid", id));
  }

  /**
   * Each challenge won on the game server moves its account a step up; after the last step the
   * level is won: the next level, step 0, until the player asks for it ("nextlevel").
   */
  private void advanceTowers() {
    for (String token : Scores.takeChallenges()) {
      Accounts.Account a = accounts.byToken(token);
      if (a != null && a.towerPhase > 0 && a.towerLevel <= TOWER_LEVELS) {
        a.towerLastPlay = System.currentTimeMillis() / 1000;
        if (++a.towerPhase > TOWER_PHASES) {
          a.towerLevel++;
          a.towerPhase = 0;
        }
      }
    }
  }

  /** Starts the next level after a won one; otherwise the tower stays as it is. */
  private String nextLevel(Map<String, String> form) {
    Accounts.Account a = auth(form);
    if (a.towerPhase == 0 && a.towerLevel <= TOWER_LEVELS) {
      a.towerPhase = 1;
    }
    return Json.write(tower(a, true));
  }

  /** The tower reply: progress, the steps of the current level with their targets, the rewards, the balances. */
  private Map<String, Object> tower(Accounts.Account a, boolean cashback) {
    List<Object> levels = new ArrayList<>();
    List<Object> rewards = new ArrayList<>();
    // The tower is played on the first listed server.
    String towerServer = servers.entries().stream().filter(e -> !e.mode.equals("PVP")).map(e -> e.id).findFirst().orElse("");
    for (int phase = 1; phase <= TOWER_PHASES; phase++) {
      levels.add(Json.obj("level", a.towerLevel, "phase", phase, "value", CHALLENGE_MASS,
          "title", "Reach a mass of " + CHALLENGE_MASS, "info", "Reach a mass of " + CHALLENGE_MASS + " on " + towerServer,
          "info_ru", "Набери массу " + CHALLENGE_MASS + " на " + towerServer,
          "parameter", "mass", "server", towerServer));
    }
    for (int level = 1; level <= TOWER_LEVELS; level++) {
      rewards.add(Json.obj("level", level, "info", "Finish level " + level, "info_ru", "Пройди уровень " + level,
          "reward", "Level " + level + " badge", "reward_ru", "Значок уровня " + level));
    }
    Map<String, Object> reply = Json.obj("status", "200",
        "tower", Json.obj("level", a.towerLevel, "phase", a.towerPhase, "lastplaytime", a.towerLastPlay),
        "towerlevelinfo", levels, "towerrewardinfo", rewards,
        "balance", a.balance, "balance_pvp", a.pvpBalance);
    if (cashback) {
      // The stand-in pays no cashback.
      reply.put("cashback_stickers_global", 0);
      reply.put("cashback_stickers_user", 0);
    }
    return reply;
  }

  /** Takes cost from the balance, or refuses with 701; spending is logged and counted. */
  private static void pay(Accounts.Account a, int cost, String what) {
    if (a.balance < cost) {
      throw new Refused("701", "Not enough points: " + what + " costs " + cost + ", the balance is " + a.balance);
    }
    if (cost > 0) {
      a.balance -= cost;
      a.spent += cost;
      a.log.add(0, Json.obj("tip", "buy", "title", what, "cost", -cost, "time", System.currentTimeMillis() / 1000));
    }
  }

  private static Map<String, Object> packObject(Accounts.Pack p) {
    return Json.obj("id", p.id, "title", p.title, "type", p.type, "invisible", p.invisible, "rotating", p.rotating,
        "publicinvisiblenick", false, "transparent", false, "stickerset", p.stickerSet, "actualpass", p.pass,
        "actualskin", p.skinId, "pass", p.pass.isEmpty() ? 0 : 1);
  }

  private static int parse(String text) {
    try {
      return text == null ? 0 : Integer.parseInt(text.trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }
}
