/*
 * Settings button click handler that opens the settings UI through Services.ui().
 */
package pw.mirivia.listeners;

import pw.mirivia.core.Services;

final class SettingsClickHandler implements Runnable {
	@Override
	public void run() {
		Services.ui().showSettings();
	}
}
