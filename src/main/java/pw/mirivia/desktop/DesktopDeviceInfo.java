/*
 * Answers device queries on desktop. The MAC address comes from the network interface that holds
 * the local host address, and the user name comes from the OS account. A save file is picked
 * through a Swing dialog, and the key, account and region queries return null or empty values.
 */
package pw.mirivia.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;

import javax.swing.JFileChooser;

import pw.mirivia.core.DeviceInfo;
import pw.mirivia.core.PickedFile;

public final class DesktopDeviceInfo implements DeviceInfo {

	@Override
	public final String getMacAddress() {
    try {
      // If no interface holds that address, or it has no hardware address, the resulting exception
      // goes to the catch and the method returns null.
      final NetworkInterface network = NetworkInterface.getByInetAddress(InetAddress.getLocalHost());

      final byte[] mac = network.getHardwareAddress();

      final StringBuilder sb = new StringBuilder();
      for (int i = 0; i < mac.length; i++) {
        // Each byte prints as two upper-case hex digits, with a dash after every byte but the
        // last; for example, six bytes give 00-1A-2B-3C-4D-5E.
        sb.append(String.format("%02X%s", mac[i], (i < mac.length - 1) ? "-" : ""));
      }

      return sb.toString();
    } catch (Exception e) {
      Gdx.app.error("getPhoneNumber", "failed to find MAC address", e);
      return null;
    }
  }

	@Override
	public final byte[] getDeviceKey() {
		return null;
	}

	@Override
	public final String getUserName() {
		return System.getProperty("user.name");
	}

	@Override
	public final String getAccountId() {
		return "";
	}

	@Override
	public final String getRegion() {
		return "";
	}

	@Override
	public final PickedFile chooseSaveFile() {

		final JFileChooser chooser = new JFileChooser(System.getProperty("user.home"));

		// Cancelling the dialog, or naming a file that does not exist, returns null rather than an
		// invalid PickedFile.
		if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {

			final File file = chooser.getSelectedFile();

			if (file.exists()) {
				final PickedFile save = new PickedFile();
				// The whole file is read into memory in one call.
				save.setData(new FileHandle(file).readBytes());
				save.setValid(true);
				return save;
			}
		}

		return null;
	}

}
