package pw.mirivia.resource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import pw.mirivia.GameRunner;

/** The game loads every texture and font when it starts, and a font draws at the size asked. */
class ResourcesLoadTest {

  @Test
  void gameStartLoadsEveryTextureAndFont() throws Exception {
    GameRunner.start();
    GameRunner.onRenderThread(() -> {
      // Counted before any region is asked for, which would load it lazily.
      assertTrue(Texture.getNumManagedTextures() >= TextureAsset.values().length);
      for (final TextureAsset asset : TextureAsset.values()) {
        assertNotNull(asset.getRegion().getTexture(), asset.name());
      }
      for (final Fonts font : Fonts.values()) {
        assertNotNull(font.getFont(), font.name());
      }
      final float small = new GlyphLayout(Fonts.MENU.getFont(20), "Play").height;
      final float large = new GlyphLayout(Fonts.MENU.getFont(40), "Play").height;
      // A font asked at twice the size draws text twice as tall.
      assertEquals(2 * small, large, 0.01f);
      return true;
    });
    GameRunner.stop();
    // Read after stop so the log is complete. A GdxRuntimeException logged anywhere during the run
    // fails the test.
    final String log = Files.readString(Path.of(System.getProperty("user.home"), "mirivia_data", "log.txt"));
    assertFalse(log.contains("GdxRuntimeException"), log);
  }
}
