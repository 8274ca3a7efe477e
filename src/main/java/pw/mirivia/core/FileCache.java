package pw.mirivia.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

/**
 * The game's own files under ~/mirivia_data: the cached copies of the remote lists
 * ("engine/formobile/...") and of downloaded images.
 */
public final class FileCache {

  public FileHandle getFile(String path) {
    // The path is relative to the external root (the user's home on the desktop) and is appended
    // as given.
    return Gdx.files.external("mirivia_data/" + path);
  }

  /** The same file as {@link #getFile(String)}. */
  public FileHandle file(String path) {
    return getFile(path);
  }

  /** The same file as {@link #getFile(String)}. */
  public FileHandle resolve(String path) {
    return getFile(path);
  }
}
