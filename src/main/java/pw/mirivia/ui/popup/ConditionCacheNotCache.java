/*
 * Condition that is true only when the global settings' cache mode is CacheMode.NOT_CACHE, read on
 * each call.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.CacheMode;
import pw.mirivia.ui.widget.BooleanCondition;

final class ConditionCacheNotCache implements BooleanCondition {
	@Override
	public final boolean isMet() {
		if (pw.mirivia.core.Game.getSettings().getCacheMode() == CacheMode.NOT_CACHE)
			return true;
		return false;
	}
}
