/*
 * Reports display option eight from the global settings, read fresh on each isMet call.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.ui.widget.BooleanCondition;

final class DisplayOptionEightCondition implements BooleanCondition {
	@Override
	public final boolean isMet() {
		return pw.mirivia.core.Game.getSettings().isDisplayOptionEight();
	}
}
