package pw.mirivia.listeners;

import pw.mirivia.core.Services;
import pw.mirivia.resource.Strings;

/**
 * Posted by the main menu a second after it opens when the server reports a newer version that
 * is not required: offers the download; a click beside the notice closes it.
 */
final class DelayedStartTask implements Runnable {
  @Override
  public void run() {
    // Download gets UpdateDownloadListener; the last listener handles a click beside the notice.
    Services.ui().showAlertWithActions(Strings.NEW_VERSION_DESCRIPTION_ANDROID.get(), null,
        Strings.DOWNLOAD.get(), new UpdateDownloadListener(), new UpdateLaterListener());
  }
}
