package pw.mirivia.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The screen manager: shows one screen at a time, and keeps the game screen that
 * {@code ResumeTask} returns to while other screens are shown over it.
 */
public final class ScreenManager {

  /** The game screen to return to; null when no game is going on. */
  AppScreen currentScreen;
  /**
   * The screen drawn now; it may be the same object as currentScreen.
   */
  private AppScreen shown;

  /**
   * Shows the screen and builds its UI. The screen shown before is disposed, unless it is the
   * game screen kept to return to.
   */
  static void showScreen(ScreenManager manager, AppScreen screen) {
    // The previous screen is kept if it is the same screen again or the kept game, which must
    // survive being hidden.
    if (manager.shown != null && manager.shown != screen && manager.shown != manager.currentScreen) {
      manager.shown.dispose();
    }
    manager.shown = screen;
    // The UI is built first, so the resize lays out what was just built.
    screen.initUi();
    screen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
  }

  /** Takes the shown screen down and disposes it. */
  static void clearCurrentScreen(ScreenManager manager) {
    // Disposes only the shown screen; a kept game behind it stays alive.
    if (manager.shown != null) {
      manager.shown.dispose();
      manager.shown = null;
    }
  }

  /** Shows the start screen. */
  public void showStart() {
    showScreen(this, new pw.mirivia.listeners.MainMenuScreen());
  }

  /** Builds the shown screen's UI again; the main menu calls it once the game is ready. */
  public static void init() {
    final ScreenManager manager = Game.screens();
    if (manager.shown != null) {
      // initUi runs again on a screen that is already built.
      manager.shown.initUi();
    }
  }

  /** The screen shown now. */
  public AppScreen getCurrent() {
    return shown;
  }

  void render(float delta) {
    if (shown != null) {
      shown.render(delta);
    }
  }

  void resize(int width, int height) {
    if (shown != null) {
      shown.resize(width, height);
    }
  }

  void pause() {
    if (shown != null) {
      shown.pause();
    }
  }

  void dispose() {
    // The kept game is disposed here only when it is hidden; when it is shown, clearCurrentScreen
    // disposes it, so it is never disposed twice.
    if (currentScreen != null && currentScreen != shown) {
      currentScreen.dispose();
    }
    clearCurrentScreen(this);
  }

  // ---- pvp and features ----

  /** The stake dialog of the PvP lobby, over the screen; null when none. */
  private Actor stakeDialog;

  /** The challenges of the tower: the steps of the player's level, or the level he has just won. */
  public void showChallenges() {
    show(new pw.mirivia.listeners.ChallengeScreen());
  }

  /** Closes the stake dialog. */
  public void closeDialog() {
    if (stakeDialog != null) {
      stakeDialog.remove();
      // Nulled, so a second call does nothing.
      stakeDialog = null;
    }
  }

  // ---- navigation: the whole tree (integration) ----

  /** Back in game opened the menu (the panel over the game); playing or spectating closes it. */
  private boolean menuOpen;

  /** The game screen kept to return to; null when no game is going on. */
  public pw.mirivia.listeners.ConnectionScreen getConnectionScreen() {
    // Null passes the cast; anything other than a ConnectionScreen here throws ClassCastException.
    return (pw.mirivia.listeners.ConnectionScreen) currentScreen;
  }

  public pw.mirivia.listeners.ConnectionScreen getGameScreen() {
    return getConnectionScreen();
  }

  /** The world of the game; null when no game is going on. */
  public pw.mirivia.cell.CellWorld getCellWorld() {
    return currentScreen != null ? getConnectionScreen().getCellWorld() : null;
  }

  /** The HUD of the game; null when no game is going on. */
  public pw.mirivia.chat.GameHud getSession() {
    return currentScreen != null ? getConnectionScreen().getHud() : null;
  }

  /** The game screen is the one shown. */
  public boolean isInGame() {
    // A game kept behind another screen does not count.
    return currentScreen != null && shown == currentScreen;
  }

  /** The main menu, when it is the screen shown. */
  public AppScreen getMainScreen() {
    return shown instanceof pw.mirivia.listeners.MainMenuScreen ? shown : null;
  }

  public void show() {
    refresh();
  }

  public boolean isOpen() {
    return menuOpen;
  }

  public void setMenuOpen(boolean open) {
    menuOpen = open;
  }

  /** The server being played is a challenge step. */
  public boolean isChallengeMode() {
    return Game.settings().hasChallenge();
  }

  /**
   * Builds the shown screen again on the main thread, so it shows the new balance, language or
   * challenge; not the game, which would connect again. The site's answers call it from their
   * own thread.
   */
  public void refresh() {
    // Posted because callers may be off the render thread; isInGame is read when the task runs,
    // not when it is posted.
    MainThread.post(() -> {
      if (!isInGame()) {
        init();
      }
    });
  }

  public void rebuild() {
    refresh();
  }

  /** Ends the loading of {@link #setLoading(boolean)} and shows the screen anew. */
  public void reload() {
    // Both calls post their task, so the popup is hidden before the screen is rebuilt.
    setLoading(false);
    refresh();
  }

  public void update() {
    refresh();
  }

  /** Lays the shown screen out again for the window. */
  public void relayout() {
    // Uses the window's size at the time of the call.
    resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
  }

  /** The overlay's loading popup while the menu waits for the site (called from its thread). */
  public void setLoading(boolean loading) {
    // Posted, so calls from any thread take effect in the order they were made.
    MainThread.post(() -> {
      if (loading) {
        Game.ui().showPopup();
      } else {
        Game.ui().hidePopup();
      }
    });
  }

  /** Connects to the server and shows its game; retry keeps the scores. */
  public void play(com.badlogic.gdx.c.a.b.ServerInfo server, boolean retry) {
    // Runs on the render thread at the next frame.
    MainThread.post(new LoadGameTask(this, server, retry));
  }

  public void play(com.badlogic.gdx.c.a.b.ServerInfo server) {
    play(server, false);
  }

  public void open(com.badlogic.gdx.c.a.b.ServerInfo server, boolean retry) {
    play(server, retry);
  }

  /** Back to the game kept (reset: its connection stopped), or to the start screen. */
  public void goBack(boolean reset) {
    MainThread.post(new ResumeTask(this, reset));
  }

  public void goBack() {
    goBack(false);
  }

  /** Shows the screen when the main thread next runs its tasks. */
  public void show(AppScreen screen) {
    // The screen object is built on the caller's thread but shown only on the render thread.
    MainThread.post(new ShowScreenTask(this, screen));
  }

  /** The mode list of the main menu's Play. */
  public void showServerSelect() {
    show(new pw.mirivia.listeners.ServerSelectScreen());
  }

  /** The servers of a mode; the game, if any, is kept behind. PvP is played from its lobby. */
  public void showServerGroup(com.badlogic.gdx.c.a.b.ServerGroup group) {
    // An exact, case-sensitive match on the group id.
    if (group.getId().equals("PVP")) {
      openPvpSpending();
      return;
    }
    show(new pw.mirivia.listeners.GameServerScreen(group, true));
  }

  /** Leaves the game for the servers of its mode; the game is kept to come back to. */
  public void startMatch(com.badlogic.gdx.c.a.b.ServerInfo server) {
    if (getConnectionScreen() != null) {
      // Runs only when a game is kept; the game is hidden, not left.
      getConnectionScreen().hidePanel();
    }
    showServerGroup(server.getMode());
  }

  public void joinMatch(com.badlogic.gdx.c.a.b.ServerInfo server) {
    startMatch(server);
  }

  public void openLobby() {
    MainThread.post(new ShowLobbyTask(this));
  }

  public void cancelMatch() {
    openLobby();
  }

  /** Leaves a PvP battle for good, back to the PvP lobby; the socket does not come back by itself. */
  public void exitBattle() {
    MainThread.post(() -> {
      // Needs a kept game; with none, getConnectionScreen returns null and this throws.
      getConnectionScreen().hidePanel();
      // The flag is cleared before the disconnect, as clearSkinTest also does.
      Game.getConnection().setFlagged(false);
      Game.getConnection().disconnect();
      // Cleared before showScreen, so a shown game screen is no longer kept and gets disposed
      // there.
      currentScreen = null;
      showScreen(this, new pw.mirivia.listeners.PvpMenuScreen());
    });
  }

  public void leaveMatch() {
    exitBattle();
  }

  /** Play (false) or spectate (true) from the panel over the game. */
  public void setSpectating(boolean spectating) {
    // Closes the menu state first; needs a kept game.
    menuOpen = false;
    getConnectionScreen().setSpectating(spectating);
  }

  public void setSpectatorMode(boolean spectating) {
    setSpectating(spectating);
  }

  /** The gear of the screens: the settings window. */
  public void showMenu() {
    Game.ui().showSettings();
  }

  public void showError(String message) {
    Game.ui().showAlert(message);
  }

  public void showRatings() {
    Game.ui().showOverlayPanel(new pw.mirivia.ui.popup.RatingsHub());
  }

  /** The shop's hub. */
  public void showShop() {
    MainThread.post(new ShowMenuTask(this));
  }

  public void showDonateMenu() {
    showShop();
  }

  /** A new nick pack. */
  public void showDonate() {
    MainThread.post(new ShowDonateTask(this));
  }

  /** The player's nick packs. */
  public void showPackList() {
    MainThread.post(new ShowAccountTask(this));
  }

  /** The balance top-up. */
  public void openSpending() {
    MainThread.post(new ShowBalanceTask(this));
  }

  /** The PvP lobby. */
  public void openPvpSpending() {
    show(new pw.mirivia.listeners.PvpMenuScreen());
  }

  public void showOffers() {
    MainThread.post(new ShowOffersTask(this));
  }

  public void showRewards() {
    MainThread.post(new ShowRewardsTask(this));
  }

  /** The sticker-set categories of the shop. */
  public void showCategories() {
    show(new pw.mirivia.donate.StickerPackListScreen());
  }

  public void showCatalog(pw.mirivia.remotelists.StickerCategory category) {
    show(new pw.mirivia.donate.CatalogScreen(category));
  }

  /** The "..." of the sticker picker: more sticker sets in the shop. */
  public void onConfirmSticker() {
    showCategories();
  }

  /** The PvP lobby's search for a staked match. */
  public void showStakeDialog() {
    // Kept so that closeDialog can take it off the stage.
    Game.ui().getStage().addActor(stakeDialog = new pw.mirivia.ui.popup.StakeDialog());
  }

  /** Closes the PvP challenge window. */
  public void closePopup() {
    Game.ui().hidePvpChallenge();
  }

  /** Takes the keyboard from the overlay's text fields, and closes the question over them. */
  public void clearInput() {
    // Focus is dropped before the prompt closes.
    Game.ui().getStage().setKeyboardFocus(null);
    Game.ui().hidePrompt();
  }

  /** The picture of the skin test (engine/testskins/NICK.png), until it is bought. */
  private com.badlogic.gdx.graphics.Texture testSkin;

  /**
   * Test skin: the player picks a picture (on a worker thread, as the chooser blocks) and plays
   * with it on the skin-test server, where his cell shows it.
   */
  public void showTestSkin() {
    // Runs on a worker thread because the file chooser blocks until the user answers.
    MainThread.runInBackground(() -> {
      final PickedFile file = Game.getDeviceInfo().chooseSaveFile();
      // Nothing happens when the user picks nothing or the file could not be read.
      if (file != null && file.isValid()) {
        // Back on the render thread, because textures need the GL context.
        MainThread.post(() -> {
          // This is the same path that Game.deleteTestSkin removes, named after the current nick.
          Game.getInstance().getFileCache().resolve("engine/testskins/" + Game.settings().getNick() + ".png")
              .writeBytes(file.getData(), false);
          testSkin = new com.badlogic.gdx.graphics.Texture(
              new com.badlogic.gdx.graphics.Pixmap(file.getData(), 0, file.getData().length));
          Game.getSkinTextures().putRegion(-1, pw.mirivia.net2.SkinTextures.toRegion(testSkin));
          // The flag is set before play is posted.
          Game.settings().setSkinTest(true);
          // A server with exactly this name must be in the list.
          play(Game.servers().getServerByName("clanhouseskintest"));
        });
      }
    });
  }

  /** Back from the skin test: the tested skin is offered in the shop, for the nick. */
  public void startSkinTest() {
    // Needs the testSkin that showTestSkin set; the nick is read now, not when the task runs.
    MainThread.post(new ShowDonateDialogTask(this, Game.settings().getNick(), testSkin,
        pw.mirivia.net2.SkinTextures.toRegion(testSkin), Game.settings().getNick()));
  }

  public void openSkinTest() {
    startSkinTest();
  }

  /** Ends the skin test: its game is left, and its socket does not come back by itself. */
  public void clearSkinTest() {
    // Runs at once on the caller's thread rather than being posted; needs a kept game.
    getConnectionScreen().hidePanel();
    Game.settings().setSkinTest(false);
    Game.getConnection().setFlagged(false);
    Game.getConnection().disconnect();
    currentScreen = null;
  }

  public void closeSkinTest() {
    clearSkinTest();
  }
}
