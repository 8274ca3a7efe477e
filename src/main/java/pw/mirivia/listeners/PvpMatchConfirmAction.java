package pw.mirivia.listeners;

import pw.mirivia.core.Game;

/** Yes to a free match: invites the chosen player of the PvP lobby. */
final class PvpMatchConfirmAction implements Runnable {

  private final FreePvpClickListener listener;

  PvpMatchConfirmAction(FreePvpClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    // listener.player is read when Yes is clicked. The request goes out before the opponent is
    // stored and the prompt closes.
    Game.getConnection().getPvpSocket().requestMatch(listener.player.getDonId(), listener.player.getDisplayName());
    Game.getSession().getPvpState().setOpponent(listener.player);
    Game.ui().hidePrompt();
  }
}
