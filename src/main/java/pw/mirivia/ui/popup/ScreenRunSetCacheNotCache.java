package pw.mirivia.ui.popup;

import pw.mirivia.core.CacheMode;

/**
 * Selects the NOT_CACHE mode through the window's applyCacheMode, paired with
 * ConditionCacheNotCache.
 */
final class ScreenRunSetCacheNotCache implements Runnable {
	private SettingsWindow screen;
	ScreenRunSetCacheNotCache(SettingsWindow screen) {
		this.screen = screen;
	}
	@Override
	public final void run() {
		screen.applyCacheMode(CacheMode.NOT_CACHE);
	}
}
