package pw.mirivia.core;

/** The button of a plain alert: closes it. */
final class YesAction implements Runnable {

  private final OverlayManager manager;

  YesAction(OverlayManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    // Only hides the message box; nothing else follows the click.
    manager.hideMessageBox();
  }
}
