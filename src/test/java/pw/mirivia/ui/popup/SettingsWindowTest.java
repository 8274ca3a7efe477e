/*
 * Drives settings actions in a game started with GameRunner.standInSettings(). It checks their
 * effect on the settings object, the display, the saved preferences file and the skin folder under
 * the home directory. Each test builds a new SettingsWindow on the render thread and runs one
 * listener or runnable against it directly, with no clicks. The tests share one running game, so a
 * fullscreen or cache mode set by one test remains for the others.
 */
package pw.mirivia.ui.popup;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3FileHandle;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pw.mirivia.GameRunner;
import pw.mirivia.core.Game;

/**
 * The settings window's option rows, colour swatches, skin cache and window
 * modes, in the running game.
 */
class SettingsWindowTest {

  /**
   * Folder under the home directory holding game.settings and engine/serverskins.
   */
  private static final File DATA = new File(System.getProperty("user.home"), "mirivia_data");

  @BeforeAll
  static void start() throws Exception {
    GameRunner.start(GameRunner.standInSettings());
  }

  @AfterAll
  static void stop() throws Exception {
    GameRunner.stop();
  }

  @Test
  void aToggleRowFlipsItsSettingAndTheNextStartReadsIt() throws Exception {
    // The value before the flip is kept so the saved value can be compared with its negation.
    final boolean before = GameRunner.onRenderThread(() -> {
      final boolean vsync = Game.settings().isVerticalSync();
      new VerticalSyncOwnerListener(new SettingsWindow()).run();
      return vsync;
    });
    // The launcher reads "vsync" from this file before the window opens.
    final Preferences saved = new Lwjgl3Preferences(new Lwjgl3FileHandle(new File(DATA, "game.settings"),
      FileType.Absolute));
    // Read from disk through a separate Preferences object. If the key was never saved, the
    // default before makes the check fail.
    assertEquals(!before, saved.getBoolean("vsync", before));
  }

  @Test
  void theWindowModeChoicesSwitchTheDisplay() throws Exception {
    GameRunner.onRenderThread(() -> {
      new FullscreenOwnerListener(new SettingsWindow()).run();
      return true;
    });
    // The display switch can land some frames later, so both the display and the setting are
    // polled.
    GameRunner.waitFor(() -> Gdx.graphics.isFullscreen() && Game.settings().isFullscreen());
    GameRunner.onRenderThread(() -> {
      new WindowedModeOwnerListener(new SettingsWindow()).run();
      return true;
    });
    GameRunner.waitFor(() -> !Gdx.graphics.isFullscreen() && Game.settings().isWindowedMode());
  }

  @Test
  void aColourPickedInThePickerLandsOnTheSettingThatAsked() throws Exception {
    final Color[] colors = GameRunner.onRenderThread(() -> {
      final ColorPickerWindow picker = new ColorPickerWindow(new PickFoodColorRunnable(new SettingsWindow()), true);
      // The picker's children are the backdrop, the title and the panel that holds the blobs.
      final Actor blob = ((Group) picker.getChildren().get(2)).getChildren().get(10);
      // Every ColorSwatchListener on child 10 of the panel is called directly with a null event.
      for (EventListener listener : blob.getListeners()) {
        if (listener instanceof ColorSwatchListener) {
          ((ColorSwatchListener) listener).clicked(null, 0, 0);
        }
      }
      // new Color copies both values, so later changes to either object cannot alter the
      // comparison.
      return new Color[] {new Color(blob.getColor()), new Color(Game.settings().getCustomFoodColor())};
    });
    assertEquals(colors[0], colors[1]);
  }

  @Test
  void aCacheModeChoiceIsTheOnlyOneShownChosen() throws Exception {
    final boolean[] shown = GameRunner.onRenderThread(() -> {
      // After choosing players-only, exactly one of the three conditions must hold.
      new ScreenRunSetCachePlayersOnly(new SettingsWindow()).run();
      return new boolean[] {new ConditionCacheNotCache().isMet(), new ConditionCachePlayersOnly().isMet(),
        new ConditionCacheAll().isMet()};
    });
    assertArrayEquals(new boolean[] {false, true, false}, shown);
  }

  @Test
  void clearingTheCacheDeletesTheSavedSkins() throws Exception {
    // A one-byte file in the skin folder, created with its parent folders, gives the reset
    // something to delete.
    final File skin = new File(DATA, "engine/serverskins/7.png");
    skin.getParentFile().mkdirs();
    Files.write(skin.toPath(), new byte[] {1});
    final boolean disabled = GameRunner.onRenderThread(() -> {
      final SettingsWindow window = new SettingsWindow();
      new ScreenRunCheckAndReset(window).run();
      // The button must be disabled right after the reset, with nothing left to clear.
      return window.clearCacheButton.isDisabled();
    });
    assertFalse(skin.exists());
    assertTrue(disabled);
  }
}
