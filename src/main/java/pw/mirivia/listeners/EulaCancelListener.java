package pw.mirivia.listeners;

/**
 * A click beside the EULA dialog: does nothing, the dialog waits for an answer (Back still closes
 * it, and it is asked again at the next start).
 */
final class EulaCancelListener implements Runnable {
  /**
   * Empty, so a click beside the dialog leaves it open.
   */
  @Override
  public void run() {
  }
}
