package pw.mirivia.ui.popup;

/**
 * Clears and reloads the game cache at most once per button, using the button's disabled state as
 * the guard.
 */
final class ScreenRunCheckAndReset implements Runnable {
	private SettingsWindow screen;
	ScreenRunCheckAndReset(SettingsWindow screen) {
		this.screen = screen;
	}
	@Override
	public final void run() {
		// Clears the cache only once, then disables the button
		if (!screen.clearCacheButton.isDisabled()) {
			// Clear runs before reload so the reload starts from an empty cache.
			pw.mirivia.core.Game.getSkinTextures().clear();
			pw.mirivia.core.Game.getSkinTextures().reload();
			// Disabling makes later runs do nothing until something re-enables the button.
			screen.clearCacheButton.setDisabled(true);
		}
	}
}
