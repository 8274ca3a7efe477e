package pw.mirivia.ui.popup.view;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** Removes a view from the stage; the click action of a view's backdrop. */
final class CloseViewAction implements Runnable {

  private final Actor view;

  CloseViewAction(Actor view) {
    this.view = view;
  }

  @Override
  public void run() {
    // Only removes the view from its parent; nothing is disposed.
    view.remove();
  }
}
