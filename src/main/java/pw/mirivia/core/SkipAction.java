package pw.mirivia.core;

/** A click beside an alert with a button caption: does nothing (Back still closes the alert). */
final class SkipAction implements Runnable {

  /**
   * The empty body swallows the click; the alert stays until Back closes it.
   */
  @Override
  public void run() {
  }
}
