// Stand-in for the game's account database: accounts, balances, nick and clan packs, sticker sets.
package stubs;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Accounts kept in memory for one run. Every account starts with balance 0 and nothing the
 * servers do adds to it: only a test's own call of {@link #setBalance} can.
 */
public final class Accounts {
  /** Price list of the stand-in's shop, in balance points. */
  static final int PRICE_NICK = 100;
  static final int PRICE_NICK_HD = 200;
  static final int PRICE_CLAN = 300;
  static final int PRICE_SKIN = 50;
  static final int PRICE_INVISIBLE = 150;
  static final int PRICE_ROTATING = 150;
  static final int PRICE_PASSWORD = 50;
  static final int PRICE_UPGRADE = 100;

  /** One account. */
  static final class Account {
    final int id;
    String pass;
    final String login;
    final String mpass;
    String masterName;
    final String mail;
    final String phone;
    int balance;
    int pvpBalance;
    int spent;
    boolean banned;
    int towerLevel = 1;
    int towerPhase = 1;
    long towerLastPlay;
    String loginCode = "";
    final List<Pack> packs = new ArrayList<>();
    final Set<Integer> stickerSets = new LinkedHashSet<>();
    final List<Map<String, Object>> log = new ArrayList<>();

    Account(int id, String pass, String login, String mpass, String masterName, String mail, String phone) {
      this.id = id;
      this.pass = pass;
      this.login = login;
      this.mpass = mpass;
      this.masterName = masterName;
      this.mail = mail;
      this.phone = phone;
    }

    String displayName() {
      if (masterName != null && masterName.length() > 0) {
        return masterName;
      }
      return login != null && login.length() > 0 ? login : "ID " + id;
    }
  }

  /** A nick pack (nickskin, nickskinhd) or a clan pack (clanskin). */
  static final class Pack {
    final int id;
    String type;
    final String title;
    String pass = "";
    int skinId;
    boolean invisible;
    boolean rotating;
    int stickerSet;

    Pack(int id, String type, String title) {
      this.id = id;
      this.type = type;
      this.title = title;
    }

    boolean isClan() {
      return type.equals("clanskin");
    }
  }

  /** A sticker set of the shop: 9 stickers. */
  static final class StickerSet {
    final int id;
    final String title;
    final int price;
    final int[] stickers;
    final int tag;
    final int category;

    StickerSet(int id, String title, int price, int[] stickers, int tag, int category) {
      this.id = id;
      this.title = title;
      this.price = price;
      this.stickers = stickers;
      this.tag = tag;
      this.category = category;
    }
  }

  private final Map<Integer, Account> accounts = new LinkedHashMap<>();
  private final Map<String, Integer> tokens = new LinkedHashMap<>();
  final Map<Integer, StickerSet> stickerSets = new LinkedHashMap<>();
  final Map<Integer, String> stickerTags = new LinkedHashMap<>();
  final Map<Integer, String> stickerCategories = new LinkedHashMap<>();
  private final SecureRandom random = new SecureRandom();
  private int nextId = 1001;
  private int nextPackId = 1;
  private int nextSkinId = 100001;

  Accounts() {
    stickerTags.put(1, "Faces");
    stickerTags.put(2, "Signs");
    // The game shows a category's title as "Russian / English" and splits it at " / ".
    stickerCategories.put(1, "Бесплатные / Free");
    stickerCategories.put(2, "Магазин / Shop");
    stickerSets.put(1, new StickerSet(1, "Basic", 0, stickers(1), 1, 1));
    stickerSets.put(2, new StickerSet(2, "Smiles", 50, stickers(2), 1, 2));
    stickerSets.put(3, new StickerSet(3, "Signs", 100, stickers(3), 2, 2));
  }

  private static int[] stickers(int set) {
    int[] ids = new int[9];
    for (int i = 0; i < 9; i++) {
      ids[i] = set * 10 + i + 1;
    }
    return ids;
  }

  /** Test hook: sets an account's balance; no request of the game can do this. */
  public synchronized void setBalance(int id, int balance) {
    accounts.get(id).balance = balance;
  }

  /** Test hook: sets an account's PvP points; no request of the game can do this. */
  public synchronized void setPvpBalance(int id, int points) {
    accounts.get(id).pvpBalance = points;
  }

  /** Test hook: bans or unbans an account; a banned account's login answers 4031. */
  public synchronized void setBanned(int id, boolean banned) {
    accounts.get(id).banned = banned;
  }

  /** The balance of an account, or -1 if there is none with that id. */
  public synchronized int getBalance(int id) {
    Account a = accounts.get(id);
    return a == null ? -1 : a.balance;
  }

  synchronized Account create(String pass, String login, String masterName, String mail, String phone) {
    Account a = new Account(nextId++, pass, login, randomText(8), masterName, mail, phone);
    a.stickerSets.add(1);
    accounts.put(a.id, a);
    return a;
  }

  /** By numeric id or by login name. */
  synchronized Account find(String idOrLogin) {
    if (idOrLogin == null) {
      return null;
    }
    try {
      Account a = accounts.get(Integer.valueOf(idOrLogin.trim()));
      if (a != null) {
        return a;
      }
    } catch (NumberFormatException ignored) {
      // a login name
    }
    for (Account a : accounts.values()) {
      if (a.login != null && a.login.equalsIgnoreCase(idOrLogin.trim())) {
        return a;
      }
    }
    return null;
  }

  /** The account registered with this mail and phone (at least one of them given), or null. */
  synchronized Account findByContact(String mail, String phone) {
    if (eq(mail, "") && eq(phone, "")) {
      return null;
    }
    for (Account a : accounts.values()) {
      if (eq(a.mail, mail) && eq(a.phone, phone)) {
        return a;
      }
    }
    return null;
  }

  private static boolean eq(String a, String b) {
    return (a == null ? "" : a).equals(b == null ? "" : b);
  }

  synchronized List<Account> all() {
    return new ArrayList<>(accounts.values());
  }

  synchronized String issueToken(Account a) {
    String token = randomText(24);
    tokens.put(token, a.id);
    return token;
  }

  /** The account a game-socket token belongs to, or null (guests, unknown tokens). */
  synchronized Account byToken(String token) {
    Integer id = token == null ? null : tokens.get(token);
    return id == null ? null : accounts.get(id);
  }

  /** The owner of a pack title of this kind (nick or clan), or null. */
  synchronized Account ownerOf(String title, boolean clan) {
    for (Account a : accounts.values()) {
      for (Pack p : a.packs) {
        if (p.isClan() == clan && p.title.equalsIgnoreCase(title)) {
          return a;
        }
      }
    }
    return null;
  }

  synchronized int newPackId() {
    return nextPackId++;
  }

  synchronized int newSkinId() {
    return nextSkinId++;
  }

  String randomText(int length) {
    String chars = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    StringBuilder out = new StringBuilder();
    for (int i = 0; i < length; i++) {
      out.append(chars.charAt(random.nextInt(chars.length())));
    }
    return out.toString();
  }
}
