package pw.mirivia.core;

/** A click beside the message popup: closes it. */
final class CancelHandler implements Runnable {

  private final OverlayManager manager;

  CancelHandler(OverlayManager manager) {
    // Closes the popup the same way as OK (OkHandler).
    this.manager = manager;
  }

  @Override
  public void run() {
    // Both this and OK close the message popup.
    manager.hideMessagePopup();
  }
}
