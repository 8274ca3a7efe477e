package pw.mirivia.core;

/** The OK button of the message popup: closes it. */
final class OkHandler implements Runnable {

  private final OverlayManager manager;

  OkHandler(OverlayManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    // Does the same as a click beside the popup (CancelHandler).
    manager.hideMessagePopup();
  }
}
