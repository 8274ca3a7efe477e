package pw.mirivia.core;

/** A click beside the warning popup: closes it. */
final class NoHandler implements Runnable {

  private final OverlayManager manager;

  NoHandler(OverlayManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    // Closes the warning popup; the message popup and the message box have their own handlers.
    manager.hideWarningPopup();
  }
}
