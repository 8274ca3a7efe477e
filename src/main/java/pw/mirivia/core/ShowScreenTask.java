package pw.mirivia.core;

/**
 * Shows a screen built by the caller when run, so a screen is not replaced while it handles the
 * click that asked for the next one.
 */
final class ShowScreenTask implements Runnable {
	private ScreenManager manager;
	private AppScreen screen;

	/**
	 * The screen is only stored here; nothing is shown until run() is called.
	 */
	ShowScreenTask(ScreenManager manager, AppScreen screen) {
		this.manager = manager;
		this.screen = screen;
	}

	@Override
	public final void run() {
		ScreenManager.showScreen(manager, screen);
	}
}
