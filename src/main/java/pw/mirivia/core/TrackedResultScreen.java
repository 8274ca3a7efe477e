package pw.mirivia.core;

import pw.mirivia.chat.GameHud;
import pw.mirivia.ui.popup.ResultScreen;

/** The result screen as the overlay manager shows it: its removal is forgotten by the manager. */
final class TrackedResultScreen extends ResultScreen {

  private final OverlayManager manager;

  TrackedResultScreen(OverlayManager manager, boolean replay, GameHud session) {
    super(replay);
    this.manager = manager;
  }

  @Override
  public boolean remove() {
    // Checked so that removing a replaced screen leaves the manager's newer result screen tracked.
    if (manager.resultScreen == this) {
      manager.resultScreen = null;
    }
    return super.remove();
  }
}
