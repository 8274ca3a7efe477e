package pw.mirivia.core;

/** Shows the credits panel. */
final class ExitAction implements Runnable {

  private final OverlayManager manager;

  ExitAction(OverlayManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    manager.showInfoPanel();
  }
}
