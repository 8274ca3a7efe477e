package pw.mirivia.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

/**
 * What the main menu asks of the host. On the desktop the custom menu background is the picture
 * the player puts at ~/mirivia_data/background.png.
 */
public final class PlatformBridge {

  /**
   * The path is relative to the external root, the same folder FileCache uses.
   */
  private static final String BACKGROUND = "mirivia_data/background.png";

  /** The custom background's path; empty when there is none. */
  public String getBackgroundPath() {
    final FileHandle file = Gdx.files.external(BACKGROUND);
    // Returns an empty string, not null, when the file is missing.
    return file.exists() ? file.path() : "";
  }

  /** The custom background's bytes (a PNG or JPEG file). */
  public byte[] getBackgroundBytes() {
    // Call this only when getBackgroundPath is not empty: readBytes throws GdxRuntimeException for
    // a missing file.
    return Gdx.files.external(BACKGROUND).readBytes();
  }
}
