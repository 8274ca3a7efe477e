package pw.mirivia.listeners;

import pw.mirivia.chat.LevelData;
import pw.mirivia.core.Platform;

/**
 * The Download button of the update notice: opens where this platform gets the new version (the
 * store page on Android and iOS, the site on the desktop).
 */
final class UpdateDownloadListener implements Runnable {
  @Override
  public void run() {
    // Android is checked first, then iOS. Every other platform gets the site.
    if (Platform.isAndroid()) {
      LevelData.openGooglePlayPage();
    } else if (Platform.isIOS()) {
      LevelData.openAppStorePage();
    } else {
      LevelData.openPcSite();
    }
  }
}
