package pw.mirivia.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pw.mirivia.GameRunner;
import pw.mirivia.ui.popup.ConfirmDialog;
import pw.mirivia.ui.popup.JailDialog;
import pw.mirivia.ui.popup.Popup;

/** The overlay's wait popup, a confirm dialog's buttons, an alert and the count-down alert, in the running game. */
class OverlayManagerTest {

  @BeforeAll
  static void start() throws Exception {
    // The site's addresses point at this machine; nothing here needs the stand-ins running.
    GameRunner.start(GameRunner.standInSettings());
    // The windows of the start (first run, licence) are let come, then cleared away.
    Thread.sleep(3000);
    // Cleared on the render thread because each test reads the stage's actors and expects nothing
    // left over from the start windows.
    GameRunner.onRenderThread(() -> {
      Game.ui().hidePopup();
      Game.ui().clearActors();
      return true;
    });
  }

  @AfterAll
  static void stop() throws Exception {
    GameRunner.stop();
  }

  /** A left click at the middle of the actor, through the window's input. */
  private static void click(Actor actor) {
    // The middle of the actor in its own coordinates, turned into stage coordinates. A 200 by 60
    // button is clicked at (100, 30) of itself.
    click(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
  }

  private static void click(Vector2 onStage) {
    // The input processor takes screen coordinates, whose y runs downward, so the stage point is
    // converted first.
    final Vector2 at = Game.ui().getStage().stageToScreenCoordinates(onStage);
    // Down and then up at the same point with pointer 0 make one click for the button's
    // ClickListener.
    Gdx.input.getInputProcessor().touchDown((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
    Gdx.input.getInputProcessor().touchUp((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
  }

  @Test
  void oneWaitPopupAtATimeAndClearingKeepsIt() throws Exception {
    final List<Class<?>> left = GameRunner.onRenderThread(() -> {
      final OverlayManager ui = Game.ui();
      ui.showPopup();
      ui.showPopupText("wait");
      ui.showAlert("a");
      ui.showConfirmDialog("t", "m", "y", "n", null, null, null);
      // Of the four windows only the wait popup may survive clearActors. The message stack is left
      // out of the count.
      ui.clearActors();
      final List<Class<?>> classes = new ArrayList<>();
      for (Actor actor : ui.getStage().getActors()) {
        if (actor != ui.getMessageStack()) {
          classes.add(actor.getClass());
        }
      }
      // Hidden before returning so the later tests start without the popup.
      ui.hidePopup();
      return classes;
    });
    assertEquals(List.of(Popup.class), left);
  }

  @Test
  void eachButtonOfAConfirmDialogRunsItsOwnAction() throws Exception {
    final List<String> ran = new ArrayList<>();
    GameRunner.onRenderThread(() -> {
      final ConfirmDialog dialog = Game.ui().showConfirmDialog("t", "m", "yes", "no", () -> ran.add("yes"),
          () -> ran.add("no"), () -> ran.add("cancel"));
      // The dialog holds the dimmed backdrop and the panel; the panel holds the title, yes and no.
      final Group panel = (Group) dialog.getChildren().get(1);
      // No is clicked before yes, so the recorded order shows each button ran its own action and
      // not one shared action.
      click(panel.getChildren().get(2));
      click(panel.getChildren().get(1));
      // Beside the panel: the backdrop.
      click(new Vector2(10, 10));
      return Game.ui().hidePrompt();
    });
    assertEquals(List.of("no", "yes", "cancel"), ran);
  }

  @Test
  void aCountDownAlertOffersTheWayBackAtZero() throws Exception {
    final List<String> ran = new ArrayList<>();
    final JailDialog dialog = GameRunner.onRenderThread(() ->
        Game.ui().showAlertDelayed("jail", (short) 1, () -> ran.add("back")));
    // The count-down starts at 1 second, and 1600 ms leaves margin for it to reach zero before the
    // button is clicked.
    Thread.sleep(1600);
    GameRunner.onRenderThread(() -> {
      // The panel holds the time left, the jail text and the jail button.
      click(((Group) dialog.getChildren().get(1)).getChildren().get(2));
      return Game.ui().hideMessageBox();
    });
    assertEquals(List.of("back"), ran);
  }

  @Test
  void anAlertAdvancesItsActionsOncePerFrame() throws Exception {
    final float[] advanced = new float[1];
    GameRunner.onRenderThread(() -> {
      final JailDialog alert = Game.ui().showAlert("a");
      alert.addAction(new Action() {
        @Override
        public boolean act(float delta) {
          advanced[0] += delta;
          return false;
        }
      });
      // One call with 0.25 s. The action sums its deltas and returns false to stay attached, so a
      // sum of 0.25 means it was advanced once.
      alert.act(0.25f);
      return Game.ui().hideMessageBox();
    });
    assertEquals(0.25f, advanced[0]);
  }

  @Test
  void closingACountDownAlertStopsItsCountDown() throws Exception {
    final JailDialog dialog = GameRunner.onRenderThread(() -> {
      final JailDialog alert = Game.ui().showAlertDelayed("jail", (short) 30, null);
      Game.ui().hideMessageBox();
      return alert;
    });
    assertNull(dialog.getStage());
    // A cancelled timer takes no more tasks.
    assertThrows(IllegalStateException.class, () -> dialog.getTimer().schedule(new TimerTask() {
      @Override
      public void run() {
      }
    }, 0));
  }
}
