package pw.mirivia.core;

/** A click beside a plain alert: closes it. */
final class NoAction implements Runnable {

  private final OverlayManager manager;

  NoAction(OverlayManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    // Closes the message box, not the message popup that OkHandler closes.
    manager.hideMessageBox();
  }
}
