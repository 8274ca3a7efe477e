package pw.mirivia;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Array;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import org.junit.jupiter.api.Test;

import pw.mirivia.core.Game;
import pw.mirivia.core.Services;

/** SCRATCH (not for the repo): opens the overlay's windows from their callers, takes screenshots. */
class ShotsOv2Test {

  static Object make(String cls, Object... args) throws Exception {
    final Class<?> c = Class.forName(cls);
    for (Constructor<?> k : c.getDeclaredConstructors()) {
      if (k.getParameterCount() == args.length) {
        k.setAccessible(true);
        return k.newInstance(args);
      }
    }
    throw new IllegalArgumentException(cls);
  }

  static Object fire(Object o) throws Exception {
    if (o instanceof Runnable) {
      ((Runnable) o).run();
      return 1;
    }
    final Method m = o.getClass().getMethod("clicked", InputEvent.class, float.class, float.class);
    m.setAccessible(true);
    m.invoke(o, null, 0f, 0f);
    return 1;
  }

  static String top() {
    final Array<Actor> actors = Game.ui().getStage().getActors();
    final StringBuilder b = new StringBuilder();
    for (Actor a : actors) {
      b.append(a.getClass().getSimpleName()).append(' ');
    }
    return b.toString();
  }

  static void shot(String name) throws Exception {
    Thread.sleep(800);
    new ProcessBuilder("import", "-window", "root", "/tmp/ov2shots/" + name + ".png").inheritIO().start().waitFor();
    System.out.println("SHOT " + name + ": " + GameRunner.onRenderThread(ShotsOv2Test::top));
  }

  static void step(String name, Callable<Object> open, Callable<Object> close) {
    try {
      GameRunner.onRenderThread(() -> { open.call(); return 1; });
      shot(name);
      GameRunner.onRenderThread(() -> { close.call(); return 1; });
      Thread.sleep(400);
      System.out.println("CLOSED " + name + ": " + GameRunner.onRenderThread(ShotsOv2Test::top));
    } catch (Throwable e) {
      System.out.println("FAIL " + name + ": " + e);
      e.printStackTrace(System.out);
    }
  }

  @Test
  void shots() throws Exception {
    GameRunner.start(GameRunner.standInSettings());
    Thread.sleep(3000);
    shot("00-start");
    GameRunner.onRenderThread(() -> { Game.ui().hidePopup(); Game.ui().clearActors(); return 1; });
    step("01-version", () -> fire(make("pw.mirivia.listeners.VersionLabelListener")), () -> Game.ui().hideMessageBox());
    step("02-console", () -> fire(make("pw.mirivia.core.InfoAction")), () -> { Game.console().hide(); return 1; });
    step("03-settings", () -> fire(make("pw.mirivia.listeners.SettingsClickHandler")), () -> 1);
    step("04-colorpicker", () -> {
      Object window = null;
      for (Actor a : Game.ui().getStage().getActors()) {
        if (a.getClass().getSimpleName().equals("SettingsWindow")) window = a;
      }
      Game.ui().showColorPicker((pw.mirivia.ui.popup.ColorCallback) make("pw.mirivia.ui.popup.PickFoodColorRunnable", window), true);
      return 1;
    }, () -> Game.ui().isPopupShown());
    step("05-settings-closed", () -> 1, () -> { Game.ui().hideSettings(); return 1; });
    step("06-dq-available", () -> fire(make("pw.mirivia.listeners.DqStarListener")), () -> Game.ui().isPopupShown());
    step("07-year-six", () -> fire(make("pw.mirivia.listeners.LogoListener")), () -> fire(make("pw.mirivia.listeners.YearSixCloseTask")));
    step("08-game-setup", () -> { Game.getServerState().applyChallengeCode(1, 1, 1, 1, 1, 1, 1); return 1; }, () -> Game.ui().isPopupShown());
    step("09-player-list", () -> { Game.getServerState().updateUsers("1 Ann 0\n2 Bob 0", "1"); return 1; }, () -> { Game.ui().hidePlayerList(); return 1; });
    final com.badlogic.gdx.c.a.b.l server = new com.badlogic.gdx.c.a.b.l("ffa1", "127.0.0.1", 9, "FFA1", "", "", 1, 10, "", "", "ffa1", "", "", null, "");
    step("10-battle-rating", () -> fire(make("pw.mirivia.ui.popup.ProfileClickListener", server)), () -> Game.ui().isPopupShown());
    step("11-stats-page", () -> Game.getPopups().showStatsPage(server), () -> Game.ui().hideTooltip());
    step("12-login", () -> Services.ui().showHud(), () -> Game.ui().isPopupShown());
    step("13-registration", () -> Game.ui().showPanel(), () -> Game.ui().isPopupShown());
    step("14-banned", () -> Game.getDialogs().showMessagePopup("Banned"), () -> Game.ui().hideDialogChoice());
    step("15-wrong-master", () -> Game.getDialogs().showWarningPopup("Wrong"), () -> Game.ui().hideChoice());
    step("16-sticker-popup", () -> {
      final pw.mirivia.remotelists.StickerSet set = Game.stickers().getStickerSets().size > 0 ? Game.stickers().getStickerSets().first()
          : new pw.mirivia.remotelists.StickerSet("set", 1, 10);
      return fire(make("pw.mirivia.donate.ItemBuyAction", set, new pw.mirivia.ui.widget.ImageActor(pw.mirivia.resource.TextureAsset.BLOB.getRegion())));
    }, () -> Game.ui().hideProgressBar());
    step("17-sticker-sets", () -> Game.getNotifications().showOverlayWith(set -> { }), () -> Game.ui().isPopupShown());
    step("18-cropper", () -> {
      final Pixmap p = new Pixmap(300, 200, Pixmap.Format.RGBA8888);
      p.setColor(0.2f, 0.6f, 0.9f, 1f);
      p.fill();
      return Game.popups().showTextureView(new Texture(p), region -> { });
    }, () -> Game.ui().hideTextureView());
    step("19-credits", () -> { Game.ui().showCredits(); return 1; }, () -> Game.ui().hideStatsPanel());
    step("20-wait", () -> Game.getDialogs().showPopupText("Wait"), () -> { Game.ui().hidePopup(); return 1; });
    step("21-confirm", () -> Services.ui().showConfirmDialog("Log out?", null, "Yes", "Cancel", null, null, null), () -> Game.ui().hidePrompt());
    // no caller in the tree: opened directly
    step("22-leaderboard", () -> Game.ui().showStats(), () -> Game.ui().isPopupShown());
    step("23-top-donators", () -> Game.ui().showChoice(), () -> Game.ui().isPopupShown());
    step("24-level", () -> Game.ui().showLevelPopup(5, 100, 0), () -> { Game.ui().hideLevelPopup(); return 1; });
    step("25-level2", () -> Game.ui().showLevelPopup2(5, 100, 3), () -> { Game.ui().hideLevelPopup2(); return 1; });
    step("26-dq-active", () -> Game.ui().showMenu(), () -> { Game.ui().hideMenu(); return 1; });
    step("27-exchange", () -> Game.ui().showScorePanel(null), () -> Game.ui().hideScorePanel());
    step("28-pvp-sell", () -> Game.ui().showPvpSell(null), () -> Game.ui().hideProgress());
    step("29-pvp-challenge", () -> Game.ui().showPvpChallenge(new pw.mirivia.net.PlayerEntry(1, 2, "Bob", 3, 0, "1", "Bob", 1, "", 10, 1, ""), "Bob", "10", null, null), () -> Game.ui().hideInfo());
    step("30-toolbar", () -> Game.ui().showToolbar(), () -> Game.ui().isPopupShown());
    step("31-sidebar", () -> Game.ui().showStageOverlay(), () -> Game.ui().hideStageOverlay());
    step("32-score", () -> Game.ui().showScore(), () -> { Game.ui().hideScore(); return 1; });
    step("33-hint", () -> Game.ui().showScoreText("Hint one", "Hint two"), () -> Game.ui().isPopupShown());
    step("34-glow", () -> Game.ui().showGrid(), () -> Game.ui().isPopupShown());
    step("35-spinner", () -> Game.ui().showSpinner(), () -> Game.ui().isPopupShown());
    step("36-label", () -> Game.ui().showLabel("A label"), () -> { Game.ui().hideLabel(); return 1; });
    step("37-backdrop-text", () -> Game.ui().showBackdropText("A message"), () -> { Game.ui().clearActors(); return 1; });
    GameRunner.stop();
  }
}
