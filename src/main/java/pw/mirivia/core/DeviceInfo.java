package pw.mirivia.core;

/**
 * What the platform tells the game about its device; the desktop launcher hands in
 * {@code DesktopDeviceInfo}.
 */
public interface DeviceInfo {

  String getMacAddress();

  byte[] getDeviceKey();

  String getUserName();

  String getAccountId();

  String getRegion();

  /** Lets the user pick a file; null when nothing was picked. */
  PickedFile chooseSaveFile();
}
