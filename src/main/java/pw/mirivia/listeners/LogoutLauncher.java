/*
 * Key-toggle click handler that runs a LogoutTask in the background and keeps the menu screen it
 * was given.
 */
package pw.mirivia.listeners;

import pw.mirivia.core.MainThread;

final class LogoutLauncher implements Runnable {
	LogoutLauncher(MainMenuScreen menu) {
		this.menu = menu;
	}

	@Override
	public void run() {
		MainThread.runInBackground(new LogoutTask(this));
	}
	final MainMenuScreen menu;
}
