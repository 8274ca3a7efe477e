/*
 * Condition that is true only when the global settings' cache mode is CacheMode.PLAYERS_ONLY, read
 * on each call.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.CacheMode;
import pw.mirivia.ui.widget.BooleanCondition;

final class ConditionCachePlayersOnly implements BooleanCondition {
	@Override
	public final boolean isMet() {
		if (pw.mirivia.core.Game.getSettings().getCacheMode() == CacheMode.PLAYERS_ONLY)
			return true;
		return false;
	}
}
