package pw.mirivia.ui.popup;

import pw.mirivia.core.CacheMode;

/**
 * Selects the ALL cache mode through the window's applyCacheMode, paired with ConditionCacheAll.
 */
final class ScreenRunSetCacheAll implements Runnable {
	private SettingsWindow screen;
	ScreenRunSetCacheAll(SettingsWindow screen) {
		this.screen = screen;
	}
	@Override
	public final void run() {
		screen.applyCacheMode(CacheMode.ALL);
	}
}
