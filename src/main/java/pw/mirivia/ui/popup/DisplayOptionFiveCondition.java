/*
 * Reports display option five from the global settings, read fresh on each isMet call.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.ui.widget.BooleanCondition;

final class DisplayOptionFiveCondition implements BooleanCondition {
	@Override
	public final boolean isMet() {
		return pw.mirivia.core.Game.getSettings().isDisplayOptionFive();
	}
}
