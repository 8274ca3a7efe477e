/*
 * Background task that loops until the account is no longer busy. If the account is ready, it
 * shows a log-out confirmation with yes, no and cancel listeners; otherwise it shows the login
 * window. Either branch then calls hidePopup twice.
 */
package pw.mirivia.listeners;

import pw.mirivia.core.Services;
import pw.mirivia.resource.Strings;

final class LogoutTask implements Runnable {
	LogoutTask(LogoutLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		while (Services.account().isBusy()) {
			// Wait until the account is no longer busy
		}

		if (Services.account().isReady()) {
			Services.ui().showConfirmDialog(
					Strings.LOG_OUT.get(),
					null,
					Strings.YES.get(), Strings.CANCEL.get(),
					new LogoutYesListener(this), new LogoutNoListener(),
					new LogoutCancelListener());
			Services.ui().hidePopup();
			Services.ui().hidePopup();
		} else {
			Services.ui().showLoginWindow();
			Services.ui().hidePopup();
			Services.ui().hidePopup();
		}
	}
	final LogoutLauncher launcher;
}
