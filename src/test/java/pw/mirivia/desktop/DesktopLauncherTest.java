package pw.mirivia.desktop;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;

import org.junit.jupiter.api.Test;

import pw.mirivia.GameRunner;

/** The launcher opens the game's window and it renders frames. */
class DesktopLauncherTest {

  @Test
  void launcherOpensTheWindowAndRenders() throws Exception {
    GameRunner.start();
    // Over 30 frames shows the render loop is running, and not only that the window opened.
    GameRunner.waitFor(() -> Gdx.graphics.getFrameId() > 30);
    assertTrue(Gdx.graphics.getWidth() > 0);
    GameRunner.stop();
  }
}
