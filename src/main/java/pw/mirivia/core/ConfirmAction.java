package pw.mirivia.core;

/** A click beside an alert with a callback: does nothing (Back still closes the alert). */
final class ConfirmAction implements Runnable {

  /**
   * Left empty, so a click beside the alert leaves it open.
   */
  @Override
  public void run() {
  }
}
