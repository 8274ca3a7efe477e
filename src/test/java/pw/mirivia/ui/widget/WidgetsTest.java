/*
 * Checks the widget rules on the game's render thread. GameRunner is started once before all tests
 * and stopped after them, and each test body runs inside onRenderThread, where it creates its
 * textures, stage and frame buffers. Clicks are a touchDown and touchUp pair at the actor's
 * centre, sent through the stage. Text alignment is checked by drawing the label into an
 * off-screen buffer and scanning its pixels.
 */
package pw.mirivia.ui.widget;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ScreenUtils;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pw.mirivia.GameRunner;
import pw.mirivia.resource.Fonts;

/** The rules the screens and popups rest on: clicks run actions, options follow settings, text wraps and aligns. */
class WidgetsTest {

  @BeforeAll
  static void start() throws Exception {
    GameRunner.start();
  }

  @AfterAll
  static void stop() throws Exception {
    GameRunner.stop();
  }

  @Test
  void toggleOptionShowsItsStateAndRunsItsToggleOnClick() throws Exception {
    GameRunner.onRenderThread(() -> {
      // One-element arrays let the lambdas change the value; the option takes its checked state
      // from the provider, so a click flips it only through the toggle action.
      final boolean[] setting = {false};
      final Stage stage = new Stage();
      final ToggleOption option = new ToggleOption("Option", Fonts.MENU, 40f, Color.WHITE, region(), region(), 10, 10);
      option.setStateProvider(() -> setting[0]);
      option.setToggleAction(() -> setting[0] = !setting[0]);
      stage.addActor(option);
      assertFalse(option.isChecked());
      click(stage, option);
      assertTrue(option.isChecked());
      // A disabled option must ignore the click, so the state stays true.
      option.setDisabled(true);
      click(stage, option);
      assertTrue(option.isChecked());
      // Drawing once makes the test fail if rendering an option with a provider throws.
      stage.draw();
      stage.dispose();
      return true;
    });
  }

  @Test
  void textButtonRunsItsActionOnClickUnlessNotClickable() throws Exception {
    GameRunner.onRenderThread(() -> {
      final int[] runs = {0};
      final Stage stage = new Stage();
      final TextButton button = new TextButton("Go", Fonts.MENU, 30f, Color.WHITE, region(), 50, 50);
      button.setOnClick(() -> runs[0]++);
      stage.addActor(button);
      click(stage, button);
      assertEquals(1, runs[0]);
      button.setClickable(false);
      click(stage, button);
      assertEquals(1, runs[0]);
      stage.dispose();
      return true;
    });
  }

  @Test
  void textLabelWrapsToItsWidthAndTheHeightFollows() throws Exception {
    GameRunner.onRenderThread(() -> {
      final TextLabel label = new TextLabel("one two three four five six seven eight nine ten", Fonts.MENU, 30f,
        Color.WHITE);
      // The height with no width set is the one-line reference.
      final float oneLine = label.getHeight();
      // At 150 wide the ten words must wrap onto at least three lines.
      label.setWidth(150);
      assertTrue(label.getHeight() > 2 * oneLine);
      assertTrue(label.getTextWidth() <= 150);
      label.setWrap(false);
      // With wrapping off, the height goes back to one line even at 150 wide.
      assertEquals(oneLine, label.getHeight(), 0.01f);
      return true;
    });
  }

  @Test
  void textLabelAlignsItsTextInsideItsWidth() throws Exception {
    GameRunner.onRenderThread(() -> {
      final TextLabel label = new TextLabel("right", Fonts.MENU, 30f, Color.WHITE);
      label.setWidth(400);
      label.setPosition(0, 20);
      label.setAlignment(Align.right);
      // The label spans columns 0 to 400, so right alignment must push "right" past column 250.
      assertTrue(leftmostLitColumn(label) > 250);
      label.setAlignment(Align.left);
      final int left = leftmostLitColumn(label);
      // A result of -1 means nothing was drawn, which also fails this check.
      assertTrue(left >= 0 && left < 20);
      return true;
    });
  }

  private static TextureRegion region() {
    final Pixmap pixmap = new Pixmap(100, 40, Pixmap.Format.RGBA8888);
    pixmap.setColor(Color.GRAY);
    pixmap.fill();
    return new TextureRegion(new Texture(pixmap));
  }

  private static void click(Stage stage, Actor actor) {
    // The centre goes from actor to stage to screen coordinates, because Stage.touchDown takes
    // screen coordinates.
    final Vector2 point = stage.stageToScreenCoordinates(
      actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
    stage.touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
    stage.touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
  }

  /** Draws the label alone into a 400x100 buffer and returns the first column with (red) text in it. */
  private static int leftmostLitColumn(Actor label) {
    final FrameBuffer buffer = new FrameBuffer(Pixmap.Format.RGBA8888, 400, 100, false);
    final SpriteBatch batch = new SpriteBatch();
    // A projection the size of the buffer maps stage units one to one onto its pixels.
    batch.getProjectionMatrix().setToOrtho2D(0, 0, 400, 100);
    buffer.begin();
    Gdx.gl.glClearColor(0, 0, 0, 1);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    batch.begin();
    label.draw(batch, 1f);
    batch.end();
    // The pixels are read while the buffer is still bound, before end() switches back to the
    // screen.
    final Pixmap pixels = ScreenUtils.getFrameBufferPixmap(0, 0, 400, 100);
    buffer.end();
    batch.dispose();
    buffer.dispose();
    int leftmost = -1;
    for (int x = 0; x < 400 && leftmost < 0; x++) {
      for (int y = 0; y < 100; y++) {
        // The buffer was cleared to black, so only drawn text lifts the top byte above 128; the
        // outer loop stops at the first such column.
        if ((pixels.getPixel(x, y) >>> 24) > 128) {
          leftmost = x;
          break;
        }
      }
    }
    pixels.dispose();
    return leftmost;
  }
}
