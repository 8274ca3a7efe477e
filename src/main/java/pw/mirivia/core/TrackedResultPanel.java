package pw.mirivia.core;

import pw.mirivia.chat.GameHud;
import pw.mirivia.ui.popup.ResultScreen;

/** The result panel as the overlay manager shows it: the manager is no longer busy once it is removed. */
final class TrackedResultPanel extends ResultScreen {

  private final OverlayManager manager;

  TrackedResultPanel(OverlayManager manager, GameHud session) {
    super(true);
    this.manager = manager;
  }

  @Override
  public boolean remove() {
    // Cleared on every call, even when the panel has no parent and super.remove() returns false.
    manager.busy = false;
    return super.remove();
  }
}
