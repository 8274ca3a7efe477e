package pw.mirivia.core;

/** The OK button of the warning popup: closes it. */
final class YesHandler implements Runnable {

  private final OverlayManager manager;

  YesHandler(OverlayManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    // Only hides the warning popup; nothing else follows the click.
    manager.hideWarningPopup();
  }
}
