package pw.mirivia.core;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

import pw.mirivia.donate.Prices;
import pw.mirivia.net2.PixmapUtils;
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

  private static Game instance;

  private DeviceInfo deviceInfo;
  private PaymentCallbacks paymentCallbacks;

  public static Game getInstance() {
    if (instance == null) {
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
    return instance.settings;
  }

  public static Settings getSettings() {
    return instance.settings;
  }

  /** The interface language the player chose. */
  public Language getLanguage() {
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

  public static DisplayHelper renderer() {
    return instance.display;
  }

  public static DisplayHelper graphics() {
    return instance.display;
  }

  public static DisplayHelper getGraphics() {
    return instance.display;
  }

  public static DisplayHelper screen() {
    return instance.display;
  }

  public static DisplayHelper getScreen() {
    return instance.display;
  }

  public static DisplayHelper getStage() {
    return instance.display;
  }

  public static DisplayHelper getViewport() {
    return instance.display;
  }

  public static DisplayHelper getViewports() {
    return instance.display;
  }

  public static DisplayHelper getLayout() {
    return instance.display;
  }

  private SaveManager screens;

  /** The screen manager. */
  public static SaveManager screens() {
    return instance.screens;
  }

  public static SaveManager getScreens() {
    return instance.screens;
  }

  public static SaveManager getScreenManager() {
    return instance.screens;
  }

  public static SaveManager navigator() {
    return instance.screens;
  }

  public static SaveManager getNavigator() {
    return instance.screens;
  }

  // ---- accessors: resources ----

  // ---- accessors: HTTP, lists, file cache ----

  private FileCache fileCache;
  private GameServerList serverList;
  private SkinCatalog skinCatalog;
  private PixmapUtils skinTextures;

  /** The game's own files under ~/mirivia_data. */
  public FileCache getFileCache() {
    return fileCache;
  }

  public FileCache getStorage() {
    return fileCache;
  }

  /** The game modes and servers, loaded from the site in the background. */
  public static GameServerList servers() {
    return instance.serverList;
  }

  public static GameServerList getStatList() {
    return instance.serverList;
  }

  public static GameServerList getTournaments() {
    return instance.serverList;
  }

  /** The remote lists of nicks, skins and sticker sets. */
  public static SkinCatalog getPacks() {
    return instance.skinCatalog;
  }

  public static SkinCatalog getRemoteLists() {
    return instance.skinCatalog;
  }

  public static SkinCatalog getPackCatalog() {
    return instance.skinCatalog;
  }

  public static SkinCatalog getItemRegistry() {
    return instance.skinCatalog;
  }

  public static SkinCatalog stickers() {
    return instance.skinCatalog;
  }

  public static SkinCatalog getStickerSets() {
    return instance.skinCatalog;
  }

  public static SkinCatalog getStickerSetRepository() {
    return instance.skinCatalog;
  }

  public static SkinCatalog getStickerStore() {
    return instance.skinCatalog;
  }

  public static SkinCatalog battles() {
    return instance.skinCatalog;
  }

  /** The skin and sticker textures. */
  public static PixmapUtils getSkinTextures() {
    return instance.skinTextures;
  }

  public static PixmapUtils skins() {
    return instance.skinTextures;
  }

  public static PixmapUtils getSkins() {
    return instance.skinTextures;
  }

  public static PixmapUtils getTextures() {
    return instance.skinTextures;
  }

  public static PixmapUtils getPackList() {
    return instance.skinTextures;
  }

  public static PixmapUtils getTextureManager() {
    return instance.skinTextures;
  }

  /** The skin cache that the settings window's clear-cache button empties. */
  public static PixmapUtils getCache() {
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

  public static Prices prices() {
    return instance.prices;
  }

  // ---- accessors: pvp and features ----

  private final Wallet pvpWallet = new Wallet();

  /** The player: his PvP points ({@link #pvpWallet()}). */
  public static Game player() {
    return instance;
  }

  public Wallet pvpWallet() {
    return pvpWallet;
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

  // ---- accessors: end ----

  @Override
  public void create() {
    // ---- create: core services ----
    settings = new Settings();
    display = new DisplayHelper();
    screens = new SaveManager();
    // ---- create: resources ----
    Fonts.loadDefault();
    TextureAsset.reloadAll();
    // ---- create: HTTP, lists, file cache ----
    fileCache = new FileCache();
    serverList = new GameServerList();
    skinCatalog = new SkinCatalog();
    skinTextures = new PixmapUtils();
    // ---- create: overlay and input ----
    Gdx.input.setInputProcessor(stages.getInput());
    // ---- create: end ----
    screens.showStart();
  }

  @Override
  public void resize(int width, int height) {
    display.resize(width, height);
    screens.resize(width, height);
  }

  /** Tasks posted to the main thread have run before this; then the screen, then the overlay. */
  @Override
  public void render() {
    Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    screens.render(Gdx.graphics.getDeltaTime());
    // The overlay stage (OverlayManager: dialogs, HUD, result panels) is acted and drawn here, on
    // top of the screen, once it is in the build.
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
    TextureAsset.disposeAll();
    display.dispose();
  }
}
