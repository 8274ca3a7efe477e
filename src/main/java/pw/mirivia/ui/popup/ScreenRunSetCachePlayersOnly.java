package pw.mirivia.ui.popup;

import pw.mirivia.core.CacheMode;

/**
 * Selects the PLAYERS_ONLY cache mode through the window's applyCacheMode, paired with
 * ConditionCachePlayersOnly.
 */
final class ScreenRunSetCachePlayersOnly implements Runnable {
	private SettingsWindow screen;
	ScreenRunSetCachePlayersOnly(SettingsWindow screen) {
		this.screen = screen;
	}
	@Override
	public final void run() {
		screen.applyCacheMode(CacheMode.PLAYERS_ONLY);
	}
}
