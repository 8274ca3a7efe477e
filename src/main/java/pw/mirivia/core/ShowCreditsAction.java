/*
 * Runnable click action that has the overlay manager show its info panel when run.
 */
package pw.mirivia.core;

/** Shows the credits panel. */
final class ShowCreditsAction implements Runnable {

  private final OverlayManager manager;

  ShowCreditsAction(OverlayManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    manager.showInfoPanel();
  }
}
