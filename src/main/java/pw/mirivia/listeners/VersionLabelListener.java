package pw.mirivia.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.core.Game;

/**
 * Clicking the version label of a screen opens the version popup.
 */
final class VersionLabelListener extends ClickListener {
  @Override
  public void clicked(InputEvent event, float x, float y) {
    // The click position is unused. Any click on the label opens the same dialog.
    Game.ui().showVersionDialog();
  }
}
