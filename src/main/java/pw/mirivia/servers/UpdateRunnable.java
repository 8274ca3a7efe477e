package pw.mirivia.servers;

import pw.mirivia.core.ScreenManager;

/**
 * Builds the shown screen's UI again, so the main menu shows the update notice.
 */
final class UpdateRunnable implements Runnable
{
  @Override
  public final void run()
  {
    ScreenManager.init();
  }  
}
