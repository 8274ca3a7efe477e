package pw.mirivia.ui.overlays;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The one overlay drawn under the stage of every screen (BaseScreen draws it while it is
 * visible); hidden until something is put on it and shown.
 */
public final class PopupOverlay extends Group {

  /**
   * Created once when the class loads and shared by every screen.
   */
  private static final PopupOverlay instance = new PopupOverlay();

  private PopupOverlay() {
    // Starts hidden, so BaseScreen skips drawing it until it is shown.
    setVisible(false);
  }

  public static PopupOverlay getInstance() {
    return instance;
  }
}
