package pw.mirivia.core;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

import pw.mirivia.donate.Prices;
import pw.mirivia.net2.SkinTextures;
import pw.mirivia.payment.PaymentCallbacks;
import pw.mirivia.remotelists.SkinCatalog;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Language;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.servers.GameServerList;

/**
 * The game: the listener the desktop window runs, and the hub through which every part reaches
 * the others.
 */
public final class Game implements ApplicationListener {

  /**
   * Set by getInstance; every static accessor reads it and throws NullPointerException before
   * then.
   */
  private static Game instance;

  private DeviceInfo deviceInfo;
  private PaymentCallbacks paymentCallbacks;

  public static Game getInstance() {
    if (instance == null) {
      // Created on the first call; later calls return the same object.
      instance = new Game();
    }
    return instance;
  }

  /** Runs before the window exists: it only keeps its arguments. */
  public void init(DeviceInfo deviceInfo, PaymentCallbacks paymentCallbacks) {
    this.deviceInfo = deviceInfo;
    this.paymentCallbacks = paymentCallbacks;
  }

  public static DeviceInfo getDeviceInfo() {
    return instance.deviceInfo;
  }

  // ---- accessors: core services (settings, main thread, display, screens) ----

  private Settings settings;

  public static Settings settings() {
    // Null until create runs; settings() and getSettings() return the same object.
    return instance.settings;
  }

  public static Settings getSettings() {
    return instance.settings;
  }

  /** The interface language the player chose. */
  public Language getLanguage() {
    // Throws NullPointerException before create, because settings is set there.
    return settings.getLanguage();
  }

  public boolean isMipMappingEnabled() {
    return settings.isMipmapFilter();
  }

  private DisplayHelper display;

  /** The renderer: cameras, viewport, batch and shape renderer. */
  public static DisplayHelper display() {
    return instance.display;
  }

  public static DisplayHelper getRenderer() {
    return instance.display;
  }

  private ScreenManager screens;

  /** The screen manager. */
  public static ScreenManager screens() {
    return instance.screens;
  }

  public static ScreenManager getScreens() {
    return instance.screens;
  }

  public static ScreenManager navigator() {
    return instance.screens;
  }

  // ---- accessors: resources ----

  // ---- accessors: HTTP, lists, file cache ----

  private FileCache fileCache;
  private GameServerList serverList;
  private SkinCatalog skinCatalog;
  private SkinTextures skinTextures;

  /** The game's own files under ~/mirivia_data. */
  public FileCache getFileCache() {
    return fileCache;
  }

  /** The game modes and servers, loaded from the site in the background. */
  public static GameServerList servers() {
    return instance.serverList;
  }

  /** The remote lists of nicks, skins and sticker sets. */
  public static SkinCatalog getPacks() {
    return instance.skinCatalog;
  }

  public static SkinCatalog getRemoteLists() {
    return instance.skinCatalog;
  }

  public static SkinCatalog getItemRegistry() {
    return instance.skinCatalog;
  }

  /** The skin and sticker textures. */
  public static SkinTextures getSkinTextures() {
    return instance.skinTextures;
  }

  public static SkinTextures getPackList() {
    return instance.skinTextures;
  }

  // ---- accessors: main menu ----

  private final PlatformBridge bridge = new PlatformBridge();

  /** What the main menu asks of the host (the custom background). */
  public static PlatformBridge bridge() {
    return instance.bridge;
  }

  // ---- accessors: shop ----

  private final Prices prices = new Prices();

  /** The shop's prices. */
  public static Prices getPrices() {
    return instance.prices;
  }

  // ---- accessors: pvp and features ----

  private final Wallet pvpWallet = new Wallet();

  /** The player: his PvP points ({@link #pvpWallet()}). */
  public static Game player() {
    // Returns the game itself; the PvP points live in pvpWallet, separate from the coins of
    // wallet().
    return instance;
  }

  public Wallet pvpWallet() {
    return pvpWallet;
  }

  private final Wallet coins = new Wallet();

  /** The coins of the account, as the balance view has them. */
  public static Wallet wallet() {
    // The balance is read again on every call and must be a decimal integer, or parseInt throws
    // NumberFormatException. The same Wallet object is returned each time.
    instance.coins.setBalance(Integer.parseInt(getBalanceView().getBalance()));
    return instance.coins;
  }

  // ---- accessors: overlay and state ----

  private final Platform platform = new Platform();
  private final Events events = new Events();
  private final Stages stages = new Stages();

  public static Platform platform() {
    return instance.platform;
  }

  public static Events events() {
    return instance.events;
  }

  /** The stages that take input, and the back key's flag. */
  public static Stages stages() {
    return instance.stages;
  }

  // ---- accessors: the whole tree (integration) ----

  private pw.mirivia.net.UserAccount account;
  private pw.mirivia.net.GameConnection connection;
  private pw.mirivia.net2.RatingService ratings;
  private OverlayManager overlay;
  private pw.mirivia.input.InputController controller;
  private pw.mirivia.payment.PaymentManager paymentManager;
  private final CameraController camera = new CameraController();
  private final Session session = new Session();
  private final pw.mirivia.net.ServerState serverState = new pw.mirivia.net.ServerState();
  private final DevConsole console = new DevConsole();
  private final pw.mirivia.donate.BalanceView balanceView = new pw.mirivia.donate.BalanceView();

  /** The game server's socket and what it tells of the world. */
  public static pw.mirivia.net.GameConnection getConnection() { return instance.connection; }

  private final Client client = new Client();

  /** The client's link to the game server, as the screens ask it. */
  public static Client client() { return instance.client; }

  /** The overlay: dialogs, HUD and result panels over the screen. */
  public static OverlayManager ui() { return instance.overlay; }

  /** The player's account, shop and challenges on the site. */
  public static pw.mirivia.net.UserAccount getAccount() { return instance.account; }

  /** The keys, mouse and touch of the game, and its chat input. */
  public static pw.mirivia.input.InputController controller() { return instance.controller; }

  /** The ratings and statistics from the site. */
  public static pw.mirivia.net2.RatingService getRatings() { return instance.ratings; }

  /** The world camera of the game screen. */
  public static CameraController getCamera() { return instance.camera; }

  /** The server being played and the HUD over it. */
  public static Session getSession() { return instance.session; }

  /** The player's standing on the game server (own id, bans). */
  public static pw.mirivia.net.ServerState getServerState() { return instance.serverState; }

  /** Deletes the picture of a skin test (engine/testskins/NAME.png). */
  public void deleteTestSkin(String name) { fileCache.resolve("engine/testskins/" + name + ".png").delete(); }

  /** The developer console. */
  public static DevConsole console() { return instance.console; }

  /** The balance the shop screens show. */
  public static pw.mirivia.donate.BalanceView getBalanceView() { return instance.balanceView; }

  /** The store purchases (Android and iOS). */
  public static pw.mirivia.payment.PaymentManager getPaymentManager() { return instance.paymentManager; }

  /**
   * The site has accepted a store receipt. The store's transaction is finished by the next
   * purchase ({@code PaymentManager.buy} consumes the one before); the desktop has no store.
   */
  public static void onPurchaseValidated() {
  }

  // ---- accessors: end ----

  @Override
  public void create() {
    // ---- create: core services ----
    settings = new Settings();
    // These are made here rather than as field initialisers, because DisplayHelper reads the
    // window's size, which exists only once create runs.
    display = new DisplayHelper();
    screens = new ScreenManager();
    // ---- create: resources ----
    Fonts.loadDefault();
    TextureAsset.reloadAll();
    // ---- create: HTTP, lists, file cache ----
    fileCache = new FileCache();
    serverList = new GameServerList();
    skinCatalog = new SkinCatalog();
    skinTextures = new SkinTextures();
    // ---- create: overlay and input ----
    account = new pw.mirivia.net.UserAccount();
    connection = new pw.mirivia.net.GameConnection();
    ratings = new pw.mirivia.net2.RatingService();
    overlay = new OverlayManager();
    controller = new pw.mirivia.input.InputController();
    paymentManager = new pw.mirivia.payment.PaymentManager();
    pw.mirivia.payment.PaymentManager.registerProducts();
    // Input: the overlay first, the screens' stages (Stages.register puts them after it), the game last.
    stages.getInput().addProcessor(overlay.getStage());
    // An InputMultiplexer passes an event on only while processors return false, so an overlay
    // click that is handled never reaches the game.
    stages.getInput().addProcessor(controller.getInputProcessor());
    // Installed after both processors are added; the multiplexer is the window's only processor.
    Gdx.input.setInputProcessor(stages.getInput());
    // ---- create: end ----
    screens.showStart();
  }

  @Override
  public void resize(int width, int height) {
    // The viewport goes first, so the screens lay out against its new world size.
    display.resize(width, height);
    screens.resize(width, height);
  }

  /** Tasks posted to the main thread have run before this; then the screen, then the overlay. */
  @Override
  public void render() {
    // The frame is cleared to black before anything draws.
    Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    screens.render(Gdx.graphics.getDeltaTime());
    // The overlay: dialogs, HUD and result panels over the screen.
    overlay.getStage().act(Gdx.graphics.getDeltaTime());
    overlay.getStage().draw();
  }

  @Override
  public void pause() {
    screens.pause();
  }

  @Override
  public void resume() {
  }

  @Override
  public void dispose() {
    screens.dispose();
    overlay.dispose();
    connection.disconnect();
    connection.stopRealtimeInfo();
    connection.stopPvpSocket();
    paymentManager.dispose();
    TextureAsset.disposeAll();
    // The batch and shape renderer go last, after the screens, the overlay and the textures.
    display.dispose();
  }
}
