package pw.mirivia.listeners;

import pw.mirivia.core.Services;

/**
 * The main menu's Play button: opens the list of game modes.
 */
final class PlayClickListener implements Runnable {
  @Override
  public void run() {
    // This only opens the list; no server is picked or joined here.
    Services.screens().showServerSelect();
  }
}
