package pw.mirivia.listeners;

import pw.mirivia.core.Game;

/** No to a free match: only closes the question. */
final class DeclineFreePvpAction implements Runnable {

  @Override
  public void run() {
    // No match request is sent, unlike in PvpMatchConfirmAction.
    Game.ui().hidePrompt();
  }
}
