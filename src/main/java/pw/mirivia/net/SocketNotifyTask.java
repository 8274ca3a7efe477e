package pw.mirivia.net;

/** Posted after the game socket is closed; nothing waits for that notice. */
final class SocketNotifyTask implements Runnable {

  /**
   * Empty: posting the task is the whole notice.
   */
  @Override
  public final void run() {
  }
}
