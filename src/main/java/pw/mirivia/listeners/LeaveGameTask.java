package pw.mirivia.listeners;

/** OK of a kick, ban or closed-socket message: leaves the game screen for the server list. */
final class LeaveGameTask implements Runnable {

  private final ConnectionScreen screen;

  LeaveGameTask(ConnectionScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void run() {
    screen.leave();
  }
}
