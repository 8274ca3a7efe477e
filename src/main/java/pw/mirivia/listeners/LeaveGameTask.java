package pw.mirivia.listeners;

import pw.mirivia.core.Game;

/**
 * OK of a kick, ban or closed-socket message: closes it and leaves the game screen for the server
 * list.
 */
final class LeaveGameTask implements Runnable {

  private final ConnectionScreen screen;

  LeaveGameTask(ConnectionScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void run() {
    // Closed first; leave then also removes the game's panel.
    Game.ui().hideMessageBox();
    screen.leave();
  }
}
