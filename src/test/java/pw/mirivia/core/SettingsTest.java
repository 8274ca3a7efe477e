/*
 * Changes three settings in a running game, stops it, then reads the settings file directly with
 * Lwjgl3Preferences. It then restarts the game to see the values loaded back. The finally block
 * removes the keys so that later runs start without them.
 */
package pw.mirivia.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3FileHandle;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;

import java.io.File;

import org.junit.jupiter.api.Test;

import pw.mirivia.GameRunner;
import pw.mirivia.resource.Language;

/** Settings changed in the running game are in ~/mirivia_data/game.settings after a restart. */
class SettingsTest {

  /**
   * Builds a new Preferences over the absolute path on each call, so the file is read as it is now
   * on disk.
   */
  private static Preferences file() {
    return new Lwjgl3Preferences(new Lwjgl3FileHandle(
      new File(System.getProperty("user.home"), "mirivia_data/game.settings"), Files.FileType.Absolute));
  }

  @Test
  void changedSettingsAreInTheFileTheLauncherReadsAfterARestart() throws Exception {
    GameRunner.start();
    GameRunner.onRenderThread(() -> {
      Game.settings().setVerticalSync(false);
      Game.settings().setMsaa(false);
      Game.settings().setLanguage(Language.FR);
      return true;
    });
    GameRunner.stop();
    // read as the launcher reads its keys
    final Preferences file = file();
    // The defaults, true and 4, are the opposite of the expected values, so an absent key fails
    // the assertion.
    assertFalse(file.getBoolean("vsync", true));
    // MSAA switched off is stored as the integer 0.
    assertEquals(0, file.getInteger("msaa", 4));

    // Reset after stop so that the second GameRunner.start begins with these statics unset, as the
    // first did.
    Gdx.app = null;
    Gdx.graphics = null;
    GameRunner.start();
    try {
      assertEquals(Language.FR, GameRunner.onRenderThread(() -> Game.settings().getLanguage()));
      assertFalse(GameRunner.onRenderThread(() -> Game.settings().isVerticalSync() || Game.settings().isMsaa()));
    } finally {
      GameRunner.stop();
      // Removal plus flush writes the file back without the three keys the test set.
      file.remove("vsync");
      file.remove("msaa");
      file.remove("language");
      file.flush();
    }
  }
}
