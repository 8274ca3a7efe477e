package pw.mirivia.core;

/** The "~" button of the version dialog: opens the developer console. */
final class OpenConsoleAction implements Runnable {

  @Override
  public void run() {
    // Adds the console to the overlay stage; it keeps drawing until hide removes it.
    Game.console().show();
  }
}
