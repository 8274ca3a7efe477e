/*
 * Reads and writes the player's options as typed keys in one libGDX Preferences store; each getter
 * passes its own default, so a key never written reads as that default, and each preference setter
 * writes one key, or two for the window modes and the per-server nick. Colours are stored as hex
 * text and parsed once into a Color that stays cached until a write to the same key drops it.
 * Seasonal checks compare today's month and day with fixed ranges. Beside the store, plain fields
 * hold the running game's flags, a shared queue and tournament seeds, which reset() and reload()
 * clear only in part.
 */
package pw.mirivia.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

import java.util.Calendar;

import pw.mirivia.resource.Language;

/**
 * The player's settings, kept in the libGDX preferences {@code game.settings} (the file the
 * launcher reads before the window opens) and flushed on every change; plus the state of the
 * running game that callers keep here, which lives in memory only.
 */
public final class Settings {

  /**
   * Fetched once in the constructor; every getter and setter below goes through this one object,
   * so a read sees any write made through this class before it.
   */
  private final Preferences prefs;
  /**
   * Parsed colours keyed by the same preference key as their hex text; color() fills an entry on
   * its first read and putColor() removes it, so a getter hands back the same Color object until
   * that colour is set again.
   */
  private final ObjectMap<String, Color> colors = new ObjectMap<>();

  // Runtime state of the running game (not saved).
  private boolean inMatch;
  private boolean spectating;
  private boolean frozen;
  private boolean simulating;
  private boolean skinTest;
  private boolean loggedIn;
  private boolean premium;
  private boolean admin;
  private boolean dailyRewardAvailable;
  private boolean hasChallenge;
  private boolean challengeStarted;
  private boolean towerMode;
  private boolean gameOver;
  private boolean lobbyMode;
  private boolean dualMode;
  private boolean arenaMode;
  private boolean goldMode;
  private boolean busy;
  private boolean transferReceived;
  /**
   * The transfer flag and amount are plain fields, unlike lastTransferTime, so they start as false
   * and 0 on every launch.
   */
  private int transferAmount;
  /**
   * The catalog search text is held in memory only, so unlike sortOrder it is not restored on the
   * next launch.
   */
  private String searchQuery = "";
  /**
   * One live list, handed out by both getQueue and getPendingInvites, so an entry added through
   * one is seen through the other; reset() does not empty it.
   */
  private final Array<String> queue = new Array<>();
  /**
   * Seeds keyed by tournament name; a second setTournament for the same name replaces the seed,
   * and reset() leaves this map as it is.
   */
  private final ObjectMap<String, String> tournamentSeeds = new ObjectMap<>();

  /**
   * Gdx.app must already be set, which libGDX does once the application has started; if this runs
   * earlier, the call fails on a null Gdx.app.
   */
  public Settings() {
    prefs = Gdx.app.getPreferences("game.settings");
  }

  /**
   * Returns the default while the key has never been written; nothing is cached, so each call
   * reads the store again.
   */
  private boolean get(String key, boolean defaultValue) {
    return prefs.getBoolean(key, defaultValue);
  }

  /**
   * The flush here also saves any key that a caller wrote with prefs directly just before, which
   * is how setNickForServer, setWindowedMode and setWindowedFullscreen get two keys saved with a
   * single flush.
   */
  private void put(String key, boolean value) {
    prefs.putBoolean(key, value);
    prefs.flush();
  }

  /**
   * Serves the string options and also the colours, which putColor hands in as hex text.
   */
  private void put(String key, String value) {
    prefs.putString(key, value);
    prefs.flush();
  }

  /**
   * Only a cache miss parses: the stored hex text, or defaultHex when the key is absent, goes
   * through Color.valueOf, which takes six or eight hex digits with an optional leading #. For
   * example, a stored ff0000ff gives red 1, green 0, blue 0 and alpha 1, and that object is cached
   * under the key.
   */
  private Color color(String key, String defaultHex) {
    Color color = colors.get(key);
    if (color == null) {
      color = Color.valueOf(prefs.getString(key, defaultHex));
      colors.put(key, color);
    }
    return color;
  }

  /**
   * Drops the cached entry before writing, so the next getter parses the new text; Color.toString
   * gives eight hex digits in red, green, blue, alpha order, the same form as the defaults, so
   * what is written reads back through color().
   */
  private void putColor(String key, Color value) {
    colors.remove(key);
    put(key, value.toString());
  }

  // ---- account ----

  public String getUserId() { return prefs.getString("userId", ""); }
  /**
   * getChallengeId reads this same key, so a new user id also changes the id the challenge
   * requests use.
   */
  public void setUserId(String userId) { put("userId", userId); }
  public String getPassword() { return prefs.getString("password", ""); }
  public void setPassword(String password) { put("password", password); }

  /** The challenge (tower) requests are made with the account's own id and password. */
  public String getChallengeId() { return getUserId(); }
  /**
   * getChallengeKey and getToken both read the password key, so a password set through setPassword
   * is what both of them hand out.
   */
  public String getChallengeKey() { return getPassword(); }
  public String getToken() { return getPassword(); }

  public boolean isLoginSkipped() { return get("loginSkipped", false); }
  public boolean isBackupServer() { return get("backupServer", false); }
  public boolean usesPlayerAuth() { return get("playerAuth", false); }
  public void markFirstRun() { put("firstRunDone", true); }
  /**
   * Stored as an int with 0 while never written; the setter flushes by itself because put has no
   * int form.
   */
  public int getLastTransferTime() { return prefs.getInteger("lastTransferTime", 0); }
  public void setLastTransferTime(int time) { prefs.putInteger("lastTransferTime", time); prefs.flush(); }
  public void setTransferReceived(boolean received) { transferReceived = received; }
  public void setTransferAmount(int amount) { transferAmount = amount; }

  /** Desktop top-ups go through the payment page in the browser. */
  public boolean useWebPayments() { return Platform.isDesktop(); }
  /**
   * Both answers come from Platform.isDesktop on each call rather than from the store, so no
   * setting here can change them.
   */
  public boolean isDesktop() { return Platform.isDesktop(); }

  /**
   * Answered and enabled are separate keys: setConsentAnswered records an answer of either kind,
   * while enableConsent only ever writes true to the other key.
   */
  public boolean isConsentAnswered() { return get("consentAnswered", false); }
  public void setConsentAnswered(boolean value) { put("consentAnswered", value); }
  public boolean isConsentEnabled() { return get("consentEnabled", false); }
  public void enableConsent() { put("consentEnabled", true); }

  // ---- nick and skins ----

  public String getNick() { return prefs.getString("nick", ""); }
  /**
   * Alias of getNick over the same key; in this class setNickForServer is what writes that key.
   */
  public String getNickname() { return getNick(); }
  public String getSkin() { return prefs.getString("skin", ""); }
  /**
   * Builds a new ChatSkin from the stored chatSkin name on every call, so two calls give equal
   * names but different objects.
   */
  public ChatSkin getChatSkin() { return new ChatSkin(prefs.getString("chatSkin", "")); }

  /**
   * Looks up the key nick.<server> and falls back to the general nick; for a server named eu1 the
   * key is nick.eu1, and if that was never set, the nick last stored for any server is returned.
   */
  public String getNickForServer(String server) { return prefs.getString("nick." + server, getNick()); }

  /** Stores the nick used on that server; it becomes the nick sent at login. */
  public void setNickForServer(String server, String nick) {
    // Written without a flush of its own; the put of the general nick just below flushes both keys
    // together.
    prefs.putString("nick." + server, nick);
    put("nick", nick);
  }

  /** In the skin test the own cell shows the picked skin (id -1 of the skin textures) under the nick. */
  public boolean useCustomSkin() { return skinTest || get("useCustomSkin", false); }
  /**
   * skinTest is checked first in all three methods, so during a test the stored choices are
   * ignored; outside it the stored id is used, with 0 when none was saved, and the name comes from
   * the store instead of the current nick.
   */
  public String getCustomSkinId() { return skinTest ? "-1" : prefs.getString("customSkinId", "0"); }
  public String getCustomSkinName() { return skinTest ? getNick() : prefs.getString("customSkinName", ""); }

  /** The skin shown beside the player's lines in chat. */
  public static final class ChatSkin {
    private final String name;

    /**
     * Package-private, so code outside this package gets a ChatSkin only through getChatSkin.
     */
    ChatSkin(String name) {
      this.name = name;
    }

    public String getName() {
      return name;
    }
  }

  // ---- language, cache, catalog ----

  public Language getLanguage() { return Language.valueOf(prefs.getString("language", Language.EN.name())); }
  /**
   * Enums are stored by name(), and getLanguage and getCacheMode turn the text back with valueOf,
   * which throws IllegalArgumentException for text that names no constant; an absent key gives EN
   * and ALL. setColorOption stores its enum the same way.
   */
  public void setLanguage(Language language) { put("language", language.name()); }
  public CacheMode getCacheMode() { return CacheMode.valueOf(prefs.getString("cacheMode", CacheMode.ALL.name())); }
  public void setCacheMode(CacheMode mode) { put("cacheMode", mode.name()); }
  public void setColorOption(ColorOption option) { put("colorOption", option.name()); }
  /**
   * The default newfirst applies while the key is absent; setSortOrder stores any string as given
   * and flushes by itself.
   */
  public String getSortOrder() { return prefs.getString("sortOrder", "newfirst"); }
  public void setSortOrder(String order) { prefs.putString("sortOrder", order); prefs.flush(); }
  public String getSearchQuery() { return searchQuery; }
  public void setSearchQuery(String query) { searchQuery = query; }
  public void setPath(String path) { put("path", path); }
  public void setAlternatePath(String path) { put("alternatePath", path); }

  // ---- display (the launcher reads fullscreen, borderless, vsync and msaa) ----

  public boolean isFullscreen() { return get("fullscreen", false); }
  /**
   * setFullscreen, setFullscreenEnabled and setFullscreenSaved all write the one fullscreen key,
   * so the last call wins; while it is true, isWindowedMode and isWindowedFullscreen both return
   * false whatever borderless holds.
   */
  public void setFullscreen(boolean fullscreen) { put("fullscreen", fullscreen); }
  public void setFullscreenEnabled(boolean fullscreen) { put("fullscreen", fullscreen); }
  public void setFullscreenSaved(boolean fullscreen) { put("fullscreen", fullscreen); }
  public void setBorderless(boolean borderless) { put("borderless", borderless); }

  /** Windowed mode: neither fullscreen nor borderless. */
  public boolean isWindowedMode() { return !isFullscreen() && !get("borderless", false); }

  /**
   * Writes only for true, setting fullscreen and borderless both to false; the first key is not
   * flushed on its own because put flushes both. Passing false leaves both keys unchanged rather
   * than picking another mode.
   */
  public void setWindowedMode(boolean windowed) {
    if (windowed) {
      prefs.putBoolean("fullscreen", false);
      put("borderless", false);
    }
  }

  /** Windowed fullscreen: a borderless window the size of the screen. */
  public boolean isWindowedFullscreen() { return !isFullscreen() && get("borderless", false); }

  /**
   * True clears fullscreen and sets borderless, so isWindowedFullscreen becomes true; false only
   * clears borderless and leaves fullscreen as it was, so if fullscreen was already false the
   * result is windowed mode.
   */
  public void setWindowedFullscreen(boolean windowedFullscreen) {
    if (windowedFullscreen) {
      prefs.putBoolean("fullscreen", false);
    }
    put("borderless", windowedFullscreen);
  }

  /**
   * vsync and vsyncFlag are separate keys that both default to true, as are the msaa and mipmap
   * pairs; each setter writes only its own key, so the two members of a pair can differ.
   */
  public boolean isVerticalSync() { return get("vsync", true); }
  public void setVerticalSync(boolean vsync) { put("vsync", vsync); }
  /**
   * Stored as a number and read as a flag: any value above 0 is true, so a stored 2 reads true and
   * an absent key reads as 4, also true. setMsaa writes only 4 or 0, so after true, false, true
   * the key holds 4 whatever was there before.
   */
  public boolean isMsaa() { return prefs.getInteger("msaa", 4) > 0; }
  public void setMsaa(boolean msaa) { prefs.putInteger("msaa", msaa ? 4 : 0); prefs.flush(); }
  public boolean isVerticalSyncFlag() { return get("vsyncFlag", true); }
  public void setVerticalSyncFlag(boolean value) { put("vsyncFlag", value); }
  public boolean isMsaaFlag() { return get("msaaFlag", true); }
  public void setMsaaFlag(boolean value) { put("msaaFlag", value); }
  public boolean isMipmapFilter() { return get("mipmapFilter", true); }
  public void setMipmapFilter(boolean value) { put("mipmapFilter", value); }
  public boolean isMipmapFilterFlag() { return get("mipmapFilterFlag", true); }
  public void setMipmapFilterFlag(boolean value) { put("mipmapFilterFlag", value); }
  public boolean isWindowMode() { return get("windowMode", false); }
  public void setWindowMode(boolean value) { put("windowMode", value); }
  public boolean isChSize() { return get("chSize", false); }
  public void setChSize(boolean value) { put("chSize", value); }
  public boolean isWideLayout() { return get("wideLayout", false); }
  public int getDisplaySetting() { return prefs.getInteger("displaySetting", 0); }

  // ---- themes and holidays ----

  public boolean isDarkTheme() { return get("darkTheme", false); }
  public boolean isLightTheme() { return get("lightTheme", false); }
  public boolean isCustomTheme() { return get("customTheme", false); }
  public boolean isAnniversary() { return get("anniversary", false); }
  public boolean isGiganticSpecial() { return get("giganticSpecial", false); }

  /**
   * Packs a month and day into month times 100 plus day, so dates compare in calendar order;
   * Calendar.MONTH counts from 0, hence the +1. When from is greater than to, the range wraps past
   * the new year and matching either bound is enough.
   */
  private static boolean isBetween(int fromMonth, int fromDay, int toMonth, int toDay) {
    final Calendar now = DateUtils.getCalendar();
    final int day = (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
    final int from = fromMonth * 100 + fromDay;
    final int to = toMonth * 100 + toDay;
    // For isNewYear, from is 1220 and to is 110, so the wrapped form applies: on January 5 the
    // value 105 is at most 110 and matches, while on March 1 the value 301 fails both tests.
    // Halloween's 1025 to 1103 does not wrap and uses the plain range, and both ends are included.
    return from <= to ? day >= from && day <= to : day >= from || day <= to;
  }

  public boolean isNewYear() { return isBetween(12, 20, 1, 10); }
  /**
   * Same range as isNewYear, from December 20 to January 10 with both days included.
   */
  public boolean isNewYearSpecial() { return isNewYear(); }
  public boolean isHalloween() { return isBetween(10, 25, 11, 3); }
  /**
   * A range within one month, March 7 to March 9, with both ends included.
   */
  public boolean isWomensDay() { return isBetween(3, 7, 3, 9); }

  // ---- colours ----

  public Color getBlobBorderColor() { return color("blobBorderColor", "333333ff"); }
  /**
   * Each colour getter returns the cached object, so changing that object's fields in place alters
   * what later calls see without touching the store; only the matching setter writes new text.
   */
  public Color getButton1Color() { return color("button1Color", "ffffffff"); }
  public Color getButton2Color() { return color("button2Color", "ffffffff"); }
  public Color getButton3Color() { return color("button3Color", "ffffffff"); }
  public Color getButton4Color() { return color("button4Color", "ffffffff"); }
  public Color getButton5Color() { return color("button5Color", "ffffffff"); }
  public Color getButton6Color() { return color("button6Color", "ffffffff"); }
  public Color getButton7Color() { return color("button7Color", "ffffffff"); }
  public Color getButton8Color() { return color("button8Color", "ffffffff"); }
  public Color getButton9Color() { return color("button9Color", "ffffffff"); }
  public Color getButton10Color() { return color("button10Color", "ffffffff"); }
  public Color getButton11Color() { return color("button11Color", "ffffffff"); }
  public Color getChColor() { return color("chColor", "ffffffff"); }
  public Color getCoordinateGridColor() { return color("coordinateGridColor", "808080ff"); }
  public Color getCustomBackgroundColor() { return color("customBackgroundColor", "f2fbffff"); }
  public Color getCustomBombsColor() { return color("customBombsColor", "33ff33ff"); }
  public Color getCustomFoodColor() { return color("customFoodColor", "ff9900ff"); }
  public Color getCustomGridColor() { return color("customGridColor", "c8c8c8ff"); }
  public Color getCustomWColor() { return color("customWColor", "ffcc00ff"); }
  public Color getDualSelectedColor() { return color("dualSelectedColor", "ffff00ff"); }
  public Color getDualTeamColor() { return color("dualTeamColor", "00aaffff"); }
  public Color getEjectColor() { return color("ejectColor", "ffcc00ff"); }
  public Color getFoodColor() { return color("foodColor", "ff9900ff"); }
  public Color getGradientCenterColor() { return color("gradientCenterColor", "ffffffff"); }
  public Color getHighlightColor() { return color("highlightColor", "ffff00ff"); }
  public Color getLineColor() { return color("lineColor", "ffffffff"); }
  public Color getLuchColor() { return color("luchColor", "ffffffff"); }
  public Color getMassFontColor() { return color("massFontColor", "ffffffff"); }
  public Color getNameColor() { return color("nameColor", "ffffffff"); }
  public Color getNameFontColor() { return color("nameFontColor", "ffffffff"); }
  public Color getPlayerNameColor() { return color("playerNameColor", "ffffffff"); }
  public Color getVirusColor() { return color("virusColor", "33ff33ff"); }
  public Color getVirusNameColor() { return color("virusNameColor", "ffffffff"); }
  public Color getWMassFontColor() { return color("wMassFontColor", "ffffffff"); }

  public void setBlobBorderColor(Color color) { putColor("blobBorderColor", color); }
  public void setButton1Color(Color color) { putColor("button1Color", color); }
  public void setButton2Color(Color color) { putColor("button2Color", color); }
  public void setButton3Color(Color color) { putColor("button3Color", color); }
  public void setButton4Color(Color color) { putColor("button4Color", color); }
  public void setButton5Color(Color color) { putColor("button5Color", color); }
  public void setButton6Color(Color color) { putColor("button6Color", color); }
  public void setButton7Color(Color color) { putColor("button7Color", color); }
  public void setButton8Color(Color color) { putColor("button8Color", color); }
  public void setButton9Color(Color color) { putColor("button9Color", color); }
  public void setButton10Color(Color color) { putColor("button10Color", color); }
  public void setButton11Color(Color color) { putColor("button11Color", color); }
  public void setChColor(Color color) { putColor("chColor", color); }
  public void setCoordinateGridColor(Color color) { putColor("coordinateGridColor", color); }
  public void setCustomBackgroundColor(Color color) { putColor("customBackgroundColor", color); }
  public void setCustomBombsColor(Color color) { putColor("customBombsColor", color); }
  public void setCustomFoodColor(Color color) { putColor("customFoodColor", color); }
  public void setCustomGridColor(Color color) { putColor("customGridColor", color); }
  public void setCustomWColor(Color color) { putColor("customWColor", color); }
  public void setDualSelectedColor(Color color) { putColor("dualSelectedColor", color); }
  public void setDualTeamColor(Color color) { putColor("dualTeamColor", color); }
  public void setGradientCenterColor(Color color) { putColor("gradientCenterColor", color); }
  public void setLuchColor(Color color) { putColor("luchColor", color); }
  public void setMassFontColor(Color color) { putColor("massFontColor", color); }
  public void setNameFontColor(Color color) { putColor("nameFontColor", color); }
  public void setWMassFontColor(Color color) { putColor("wMassFontColor", color); }

  /**
   * The line colour flag reads customLineColor, a key apart from lineColor, which holds the colour
   * text; the override flags below are likewise kept apart from the colour keys of the same names.
   */
  public boolean hasCustomLineColor() { return get("customLineColor", false); }
  public boolean isEjectColorOverride() { return get("ejectColorOverride", false); }
  public boolean isFoodColorOverride() { return get("foodColorOverride", false); }
  public boolean isNameColorOverride() { return get("nameColorOverride", false); }
  public boolean isPlayerNameColorOverride() { return get("playerNameColorOverride", false); }
  public boolean isVirusColorOverride() { return get("virusColorOverride", false); }
  public boolean isVirusNameColorOverride() { return get("virusNameColorOverride", false); }

  // ---- drawing ----

  public boolean isAnimateMotion() { return get("animateMotion", true); }
  /**
   * The drawing flags differ in their defaults: motion animation, animated skins, names, outline,
   * rank glow and wobble read true while absent, and the rest read false.
   */
  public boolean isAnimatedSkins() { return get("animatedSkins", true); }
  public boolean isHideOwnName() { return get("hideOwnName", false); }
  public boolean isLowDetail() { return get("lowDetail", false); }
  public boolean isShapeMode() { return get("shapeMode", false); }
  public boolean isShowHighlight() { return get("showHighlight", false); }
  public boolean isShowNames() { return get("showNames", true); }
  public boolean isShowOutline() { return get("showOutline", true); }
  public boolean isShowRankGlow() { return get("showRankGlow", true); }
  public boolean isSimpleDraw() { return get("simpleDraw", false); }
  public boolean isWobble() { return get("wobble", true); }
  public boolean isGradientEdge() { return get("gradientEdge", false); }
  /**
   * Read as a float, with 15 while the key is absent.
   */
  public float getNameMinZoom() { return prefs.getFloat("nameMinZoom", 15f); }

  // ---- input ----

  public boolean isKeysSwapped() { return get("keysSwapped", false); }
  /**
   * The click flags read the keys leftClick and rightClick, which do not end in Enabled like the
   * method names, so stored data must use those shorter keys.
   */
  public boolean isLeftClickEnabled() { return get("leftClick", true); }
  public boolean isRightClickEnabled() { return get("rightClick", true); }
  public boolean isNumberKeysHeld() { return get("numberKeysHeld", false); }
  public boolean isPinchZoomEnabled() { return get("pinchZoom", true); }
  public boolean isTapControl() { return get("tapControl", false); }
  public boolean isTouchMoveEnabled() { return get("touchMove", true); }
  public boolean isTouchReleaseEnabled() { return get("touchRelease", false); }
  public boolean isInGameChat() { return get("inGameChat", true); }
  public boolean isChatOverlayDisabled() { return get("chatOverlayDisabled", false); }
  public boolean isChatVisible() { return get("chatVisible", true); }
  public boolean isSignEnabled() { return get("signButton", true); }
  /**
   * Reads the signButton key through isSignEnabled, so it is true until that key is written as
   * false.
   */
  public boolean showSignButton() { return isSignEnabled(); }
  public boolean isPlusOneFixAvailable() { return get("plusOneFixAvailable", true); }

  // ---- the options of the settings window ----

  public boolean isAccountSettings() { return get("accountSettings", false); }
  /**
   * Every option of this window is a boolean written through put; most default to false, but
   * chatBottom, fastInput, infoTop, interactiveChat, levelsClickable, the five language message
   * filters, showPlayerEnters, skinCaching, solidBackground, splitRight, touchMovement,
   * wButtonLeft, both downloads and showAnimatedSkins default to true.
   */
  public void setAccountSettings(boolean value) { put("accountSettings", value); }
  public boolean isAzertyFix() { return get("azertyFix", false); }
  public void setAzertyFix(boolean value) { put("azertyFix", value); }
  public boolean isAzertyFixFlag() { return get("azertyFixFlag", false); }
  public void setAzertyFixFlag(boolean value) { put("azertyFixFlag", value); }
  public boolean isBackgroundType() { return get("backgroundType", false); }
  public void setBackgroundType(boolean value) { put("backgroundType", value); }
  public boolean isBetaTest() { return get("betaTest", false); }
  public void setBetaTest(boolean value) { put("betaTest", value); }
  public boolean isChTypes() { return get("chTypes", false); }
  public void setChTypes(boolean value) { put("chTypes", value); }
  public boolean isChatBottom() { return get("chatBottom", true); }
  public void setChatBottom(boolean value) { put("chatBottom", value); }
  public boolean isChatDisabled() { return get("chatDisabled", false); }
  public void setChatDisabled(boolean value) { put("chatDisabled", value); }
  public boolean isChatLocation() { return get("chatLocation", false); }
  public void setChatLocation(boolean value) { put("chatLocation", value); }
  public boolean isChatSettings() { return get("chatSettings", false); }
  public void setChatSettings(boolean value) { put("chatSettings", value); }
  public boolean isChatTop() { return get("chatTop", false); }
  public void setChatTop(boolean value) { put("chatTop", value); }
  public boolean isConnectionSettings() { return get("connectionSettings", false); }
  public void setConnectionSettings(boolean value) { put("connectionSettings", value); }
  public boolean isControlType() { return get("controlType", false); }
  public void setControlType(boolean value) { put("controlType", value); }
  public boolean isCoordinateGrid() { return get("coordinateGrid", false); }
  public void setCoordinateGrid(boolean value) { put("coordinateGrid", value); }
  public boolean isCrosshairSettings() { return get("crosshairSettings", false); }
  public void setCrosshairSettings(boolean value) { put("crosshairSettings", value); }
  public boolean isCustomBackground() { return get("customBackground", false); }
  public void setCustomBackground(boolean value) { put("customBackground", value); }
  public boolean isCustomBackgroundOption() { return get("customBackgroundOption", false); }
  public void setCustomBackgroundOption(boolean value) { put("customBackgroundOption", value); }
  public boolean isCustomColors() { return get("customColors", false); }
  public void setCustomColors(boolean value) { put("customColors", value); }
  public boolean isCustomFood() { return get("customFood", false); }
  public void setCustomFood(boolean value) { put("customFood", value); }
  public boolean isCustomInterface() { return get("customInterface", false); }
  public void setCustomInterface(boolean value) { put("customInterface", value); }
  public boolean isCustomW() { return get("customW", false); }
  public void setCustomW(boolean value) { put("customW", value); }
  public boolean isDisableAnything() { return get("disableAnything", false); }
  public void setDisableAnything(boolean value) { put("disableAnything", value); }
  public boolean isDontShowMine() { return get("dontShowMine", false); }
  public void setDontShowMine(boolean value) { put("dontShowMine", value); }
  public boolean isFastInput() { return get("fastInput", true); }
  public void setFastInput(boolean value) { put("fastInput", value); }
  public boolean isFastLogin() { return get("fastLogin", false); }
  public void setFastLogin(boolean value) { put("fastLogin", value); }
  public boolean isFastLoginFlag() { return get("fastLoginFlag", false); }
  public void setFastLoginFlag(boolean value) { put("fastLoginFlag", value); }
  public boolean isFastOverlayInput() { return get("fastOverlayInput", false); }
  public void setFastOverlayInput(boolean value) { put("fastOverlayInput", value); }
  public boolean isFeedByMouse() { return get("feedByMouse", false); }
  public void setFeedByMouse(boolean value) { put("feedByMouse", value); }
  public boolean isFixedJoystick() { return get("fixedJoystick", false); }
  public void setFixedJoystick(boolean value) { put("fixedJoystick", value); }
  public boolean isGamepad() { return get("gamepad", false); }
  public void setGamepad(boolean value) { put("gamepad", value); }
  public boolean isGradientBackground() { return get("gradientBackground", false); }
  public void setGradientBackground(boolean value) { put("gradientBackground", value); }
  public void setHudOption(boolean value) { put("hudOption", value); }
  public boolean isInfoBottom() { return get("infoBottom", false); }
  public void setInfoBottom(boolean value) { put("infoBottom", value); }
  public boolean isInfoLine() { return get("infoLine", false); }
  public void setInfoLine(boolean value) { put("infoLine", value); }
  public boolean isInfoTop() { return get("infoTop", true); }
  public void setInfoTop(boolean value) { put("infoTop", value); }
  public boolean isInteractiveChat() { return get("interactiveChat", true); }
  public void setInteractiveChat(boolean value) { put("interactiveChat", value); }
  /**
   * Writes the same interactiveChat key as setInteractiveChat, so both feed isInteractiveChat;
   * setShowPlayerEntersStatus likewise shares showPlayerEnters with setShowPlayerEnters.
   */
  public void setInteractiveChatStatus(boolean value) { put("interactiveChat", value); }
  public boolean isJoystick() { return get("joystick", false); }
  public void setJoystick(boolean value) { put("joystick", value); }
  public boolean isLevelsClickable() { return get("levelsClickable", true); }
  public void setLevelsClickable(boolean value) { put("levelsClickable", value); }
  public boolean isMouseSettings() { return get("mouseSettings", false); }
  public void setMouseSettings(boolean value) { put("mouseSettings", value); }
  public boolean isOldInput() { return get("oldInput", false); }
  public void setOldInput(boolean value) { put("oldInput", value); }
  public boolean isPlusOneFixFlag() { return get("plusOneFixFlag", false); }
  public void setPlusOneFixFlag(boolean value) { put("plusOneFixFlag", value); }
  public void setPrimaryOption(boolean value) { put("primaryOption", value); }
  public void setSecondaryOption(boolean value) { put("secondaryOption", value); }
  public boolean isShowEnglishMessages() { return get("showEnglishMessages", true); }
  public void setShowEnglishMessages(boolean value) { put("showEnglishMessages", value); }
  public boolean isShowFrenchMessages() { return get("showFrenchMessages", true); }
  public void setShowFrenchMessages(boolean value) { put("showFrenchMessages", value); }
  /**
   * The Russian setter sits here while its getter, isShowRussianMessages, sits further down; both
   * use showRussianMessages, which defaults to true.
   */
  public void setShowRussianMessages(boolean value) { put("showRussianMessages", value); }
  public boolean isShowInfection() { return get("showInfection", false); }
  public void setShowInfection(boolean value) { put("showInfection", value); }
  public boolean isShowInfectionFlag() { return get("showInfectionFlag", false); }
  public void setShowInfectionFlag(boolean value) { put("showInfectionFlag", value); }
  public boolean isShowPlayerEnters() { return get("showPlayerEnters", true); }
  public void setShowPlayerEnters(boolean value) { put("showPlayerEnters", value); }
  public void setShowPlayerEntersStatus(boolean value) { put("showPlayerEnters", value); }
  public boolean isSkinCaching() { return get("skinCaching", true); }
  public void setSkinCaching(boolean value) { put("skinCaching", value); }
  public boolean isSolidBackground() { return get("solidBackground", true); }
  public void setSolidBackground(boolean value) { put("solidBackground", value); }
  public boolean isSplitButtonPos() { return get("splitButtonPos", false); }
  public void setSplitButtonPos(boolean value) { put("splitButtonPos", value); }
  public boolean isSplitByMouse() { return get("splitByMouse", false); }
  public void setSplitByMouse(boolean value) { put("splitByMouse", value); }
  public boolean isSplitLeft() { return get("splitLeft", false); }
  public void setSplitLeft(boolean value) { put("splitLeft", value); }
  public boolean isSplitRight() { return get("splitRight", true); }
  public void setSplitRight(boolean value) { put("splitRight", value); }
  public boolean isTouchMovement() { return get("touchMovement", true); }
  public void setTouchMovement(boolean value) { put("touchMovement", value); }
  public boolean isViewOfflineServers() { return get("viewOfflineServers", false); }
  public void setViewOfflineServers(boolean value) { put("viewOfflineServers", value); }
  public boolean isViewOfflineServersFlag() { return get("viewOfflineServersFlag", false); }
  public void setViewOfflineServersFlag(boolean value) { put("viewOfflineServersFlag", value); }
  public boolean isWButtonLeft() { return get("wButtonLeft", true); }
  public void setWButtonLeft(boolean value) { put("wButtonLeft", value); }
  public boolean isWButtonPos() { return get("wButtonPos", false); }
  public void setWButtonPos(boolean value) { put("wButtonPos", value); }
  public boolean isWButtonRight() { return get("wButtonRight", false); }
  public void setWButtonRight(boolean value) { put("wButtonRight", value); }
  public boolean isShowRussianMessages() { return get("showRussianMessages", true); }
  public boolean isShowDutchMessages() { return get("showDutchMessages", true); }
  public void setShowDutchMessages(boolean value) { put("showDutchMessages", value); }
  public boolean isShowChineseMessages() { return get("showChineseMessages", true); }
  public void setShowChineseMessages(boolean value) { put("showChineseMessages", value); }
  public boolean isShowArabicMessages() { return get("showArabicMessages", true); }
  public void setShowArabicMessages(boolean value) { put("showArabicMessages", value); }
  public boolean isGradientCenter() { return get("gradientCenter", false); }
  public void setGradientCenter(boolean value) { put("gradientCenter", value); }
  public boolean isCustomBombs() { return get("customBombs", false); }
  public void setCustomBombs(boolean value) { put("customBombs", value); }
  public boolean isCustomGrid() { return get("customGrid", false); }
  public void setCustomGrid(boolean value) { put("customGrid", value); }
  /**
   * From here down, the boolean overloads share their method names with the Color setters but use
   * keys with a custom prefix, such as customCoordinateGridColor, so switching a custom colour on
   * or off never overwrites its colour text.
   */
  public boolean isCoordinateGridColor() { return get("customCoordinateGridColor", false); }
  public void setCoordinateGridColor(boolean value) { put("customCoordinateGridColor", value); }
  public boolean isCustomBlobBorder() { return get("customBlobBorder", false); }
  public void setCustomBlobBorder(boolean value) { put("customBlobBorder", value); }
  public boolean isDualSelectedColor() { return get("customDualSelectedColor", false); }
  public void setDualSelectedColor(boolean value) { put("customDualSelectedColor", value); }
  public boolean isDualTeamColor() { return get("customDualTeamColor", false); }
  public void setDualTeamColor(boolean value) { put("customDualTeamColor", value); }
  public boolean isLuchColor() { return get("customLuchColor", false); }
  public void setLuchColor(boolean value) { put("customLuchColor", value); }
  public boolean isNameFontColor() { return get("customNameFontColor", false); }
  public void setNameFontColor(boolean value) { put("customNameFontColor", value); }
  public boolean isMassFontColor() { return get("customMassFontColor", false); }
  public void setMassFontColor(boolean value) { put("customMassFontColor", value); }
  public boolean isWMassFontColor() { return get("customWMassFontColor", false); }
  public void setWMassFontColor(boolean value) { put("customWMassFontColor", value); }
  public boolean isChCustomColor() { return get("chCustomColor", false); }
  public void setChCustomColor(boolean value) { put("chCustomColor", value); }
  public boolean isButton1Color() { return get("customButton1Color", false); }
  public void setButton1Color(boolean value) { put("customButton1Color", value); }
  public boolean isButton2Color() { return get("customButton2Color", false); }
  public void setButton2Color(boolean value) { put("customButton2Color", value); }
  public boolean isButton3Color() { return get("customButton3Color", false); }
  public void setButton3Color(boolean value) { put("customButton3Color", value); }
  public boolean isButton4Color() { return get("customButton4Color", false); }
  public void setButton4Color(boolean value) { put("customButton4Color", value); }
  public boolean isButton5Color() { return get("customButton5Color", false); }
  public void setButton5Color(boolean value) { put("customButton5Color", value); }
  public boolean isButton6Color() { return get("customButton6Color", false); }
  public void setButton6Color(boolean value) { put("customButton6Color", value); }
  public boolean isButton7Color() { return get("customButton7Color", false); }
  public void setButton7Color(boolean value) { put("customButton7Color", value); }
  public boolean isButton8Color() { return get("customButton8Color", false); }
  public void setButton8Color(boolean value) { put("customButton8Color", value); }
  public boolean isButton9Color() { return get("customButton9Color", false); }
  public void setButton9Color(boolean value) { put("customButton9Color", value); }
  public boolean isButton10Color() { return get("customButton10Color", false); }
  public void setButton10Color(boolean value) { put("customButton10Color", value); }
  public boolean isButton11Color() { return get("customButton11Color", false); }
  public void setButton11Color(boolean value) { put("customButton11Color", value); }
  public boolean isShowBlobBorders() { return get("showBlobBorders", false); }
  public void setShowBlobBorders(boolean value) { put("showBlobBorders", value); }
  public boolean isStickersPermanent() { return get("stickersPermanent", false); }
  public void setStickersPermanent(boolean value) { put("stickersPermanent", value); }
  public boolean isDownloadSkins() { return get("downloadSkins", true); }
  public void setDownloadSkins(boolean value) { put("downloadSkins", value); }
  public boolean isDownloadStickers() { return get("downloadStickers", true); }
  public void setDownloadStickers(boolean value) { put("downloadStickers", value); }
  public boolean isDisableGrid() { return get("disableGrid", false); }
  public void setDisableGrid(boolean value) { put("disableGrid", value); }
  public boolean isStopOnRelease() { return get("stopOnRelease", false); }
  public void setStopOnRelease(boolean value) { put("stopOnRelease", value); }
  public boolean isNightMode() { return get("nightMode", false); }
  public void setNightMode(boolean value) { put("nightMode", value); }
  public boolean isSmallInterface() { return get("smallInterface", false); }
  public void setSmallInterface(boolean value) { put("smallInterface", value); }
  public boolean isRoundFood() { return get("roundFood", false); }
  public void setRoundFood(boolean value) { put("roundFood", value); }
  public boolean isFoodAnimation() { return get("foodAnimation", false); }
  public void setFoodAnimation(boolean value) { put("foodAnimation", value); }
  public boolean isFoodRotation() { return get("foodRotation", false); }
  public void setFoodRotation(boolean value) { put("foodRotation", value); }
  public boolean isBombRotation() { return get("bombRotation", false); }
  public void setBombRotation(boolean value) { put("bombRotation", value); }
  public boolean isSmoothBlobs() { return get("smoothBlobs", false); }
  public void setSmoothBlobs(boolean value) { put("smoothBlobs", value); }
  public boolean isTwoFingersZoom() { return get("twoFingersZoom", false); }
  public void setTwoFingersZoom(boolean value) { put("twoFingersZoom", value); }
  public boolean isShowInvisibleNicks() { return get("showInvisibleNicks", false); }
  public void setShowInvisibleNicks(boolean value) { put("showInvisibleNicks", value); }
  public boolean isShowAnimatedSkins() { return get("showAnimatedSkins", true); }
  public void setShowAnimatedSkins(boolean value) { put("showAnimatedSkins", value); }

  /** The crosshair type, 1 to 3: one choice of three. */
  public int getChType() { return prefs.getInteger("chType", 1); }
  /**
   * The value is stored as given, with no range check here, and 1 is read while the key is absent.
   */
  public void setChType(int type) { prefs.putInteger("chType", type); prefs.flush(); }

  /** Set means rotating skins are switched off (the option reads "disable rotating skins"). */
  public boolean isRotatingSkins() { return get("rotatingSkins", false); }
  /**
   * setRotatingSkins and setDisableRotatingSkins write the same key, so either call sets the one
   * value that isRotatingSkins reads back.
   */
  public void setRotatingSkins(boolean value) { put("rotatingSkins", value); }
  public void setDisableRotatingSkins(boolean value) { put("rotatingSkins", value); }

  /** Set means transparent skins are switched off (the option reads "disable transparent skins"). */
  public boolean isTransparentSkins() { return get("transparentSkins", false); }
  /**
   * As with rotating skins, both setters write transparentSkins, the key isTransparentSkins reads.
   */
  public void setTransparentSkins(boolean value) { put("transparentSkins", value); }
  public void setDisableTransparentSkins(boolean value) { put("transparentSkins", value); }

  /**
   * Each of these options uses a key spelled like its method, for example displayOptionTwo, and
   * reads false while absent.
   */
  public boolean isDisplayOptionTwo() { return get("displayOptionTwo", false); }
  public boolean isDisplayOptionThree() { return get("displayOptionThree", false); }
  public boolean isDisplayOptionFour() { return get("displayOptionFour", false); }
  public boolean isDisplayOptionFive() { return get("displayOptionFive", false); }
  public boolean isDisplayOptionSix() { return get("displayOptionSix", false); }
  public boolean isDisplayOptionSeven() { return get("displayOptionSeven", false); }
  public boolean isDisplayOptionEight() { return get("displayOptionEight", false); }
  public boolean isDisplayOptionNine() { return get("displayOptionNine", false); }
  public boolean isMiscOptionOne() { return get("miscOptionOne", false); }
  public boolean isMiscOptionTwo() { return get("miscOptionTwo", false); }
  public boolean isDisplayOptionOne() { return get("displayOptionOne", false); }
  public void setDisplayOptionOne(boolean value) { put("displayOptionOne", value); }
  public void setDisplayOptionTwo(boolean value) { put("displayOptionTwo", value); }
  public void setDisplayOptionThree(boolean value) { put("displayOptionThree", value); }
  public void setDisplayOptionFour(boolean value) { put("displayOptionFour", value); }
  public void setDisplayOptionFive(boolean value) { put("displayOptionFive", value); }
  public void setDisplayOptionSix(boolean value) { put("displayOptionSix", value); }
  public void setDisplayOptionSeven(boolean value) { put("displayOptionSeven", value); }
  public void setDisplayOptionEight(boolean value) { put("displayOptionEight", value); }
  public void setDisplayOptionNine(boolean value) { put("displayOptionNine", value); }
  public void setMiscOptionOne(boolean value) { put("miscOptionOne", value); }
  public void setMiscOptionTwo(boolean value) { put("miscOptionTwo", value); }

  // ---- state of the running game (memory only) ----

  public boolean isInMatch() { return inMatch; }
  /**
   * isMultiplayer reads the same inMatch field as isInMatch, and isRestartRequired the same
   * spectating field as isSpectating, so each pair always agrees.
   */
  public boolean isMultiplayer() { return inMatch; }
  public boolean isSpectating() { return spectating; }
  public boolean isRestartRequired() { return spectating; }
  public boolean isFrozen() { return frozen; }
  public boolean isSimulating() { return simulating; }
  public boolean isSkinTest() { return skinTest; }
  /**
   * These fields start false on each launch, and reset() does not touch loggedIn, premium, admin
   * or dailyRewardAvailable.
   */
  public boolean isLoggedIn() { return loggedIn; }
  public boolean isPremium() { return premium; }
  public boolean isAdmin() { return admin; }
  public boolean isDailyRewardAvailable() { return dailyRewardAvailable; }
  public boolean hasChallenge() { return hasChallenge; }
  public boolean isChallengeStarted() { return challengeStarted; }
  public Array<String> getQueue() { return queue; }
  public Array<String> getPendingInvites() { return queue; }
  public void setGameOver(boolean value) { gameOver = value; }
  public void setLobbyMode(boolean value) { lobbyMode = value; }
  public boolean isLobbyMode() { return lobbyMode; }
  public void setDualMode(boolean value) { dualMode = value; }
  public void setArenaMode(boolean value) { arenaMode = value; }
  public void setGoldMode(boolean value) { goldMode = value; }
  public void setBusy(boolean value) { busy = value; }
  public void setTowerMode(boolean value) { towerMode = value; }
  /**
   * The skin getters check skinTest on every call, so this switch takes effect at once; reset()
   * leaves it as set.
   */
  public void setSkinTest(boolean value) { skinTest = value; }

  /** A challenge (tower level) is about to be played. */
  public void enterTowerMode() {
    // towerMode and hasChallenge are raised together; clearTowerState lowers hasChallenge and
    // challengeStarted but keeps towerMode, which only reset() or setTowerMode lowers.
    towerMode = true;
    hasChallenge = true;
  }

  public void clearTowerState() {
    hasChallenge = false;
    challengeStarted = false;
  }

  /**
   * Has the same effect as clearTowerState, towerMode included, which stays as it was.
   */
  public void resetChallenge() {
    clearTowerState();
  }

  /**
   * An unknown tournament gives the supplied default rather than null, so callers need no null
   * check.
   */
  public String getTournamentSeed(String tournament) { return tournamentSeeds.get(tournament, ""); }
  public void setTournament(String tournament, String seed) { tournamentSeeds.put(tournament, seed); }

  /** Forgets the state of the last server: its modes, the tower and the busy flag. */
  public void reset() {
    // Clears the mode flags, busy and towerMode, then the challenge state through clearTowerState;
    // skinTest, the login flags, the queue, the seeds, the search text, the transfer values and
    // everything in the store are among what stays.
    gameOver = false;
    lobbyMode = false;
    dualMode = false;
    arenaMode = false;
    goldMode = false;
    busy = false;
    towerMode = false;
    clearTowerState();
  }

  /** Called when the server list is read again: the state kept for the old list goes. */
  public void reload() {
    // Delegates entirely to reset(), so both calls leave the same fields untouched.
    reset();
  }
}
