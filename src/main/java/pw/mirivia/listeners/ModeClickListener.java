package pw.mirivia.listeners;

import com.badlogic.gdx.c.a.b.ServerGroup;

import pw.mirivia.core.MainThread;

/**
 * A mode's picture in the list of game modes: picks the mode, then opens its servers.
 */
final class ModeClickListener implements Runnable {
  private final ServerSelectScreen screen;
  private final ServerGroup mode;

  ModeClickListener(ServerSelectScreen screen, ServerGroup mode) {
    this.screen = screen;
    this.mode = mode;
  }

  @Override
  public void run() {
    screen.selectedServer = mode;
    // Set before posting, so the mode is in place whenever the task runs.
    MainThread.post(new ServerSelectTask(screen));
  }
}
