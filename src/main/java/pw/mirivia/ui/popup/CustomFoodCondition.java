/*
 * Reports the custom food flag from the global settings, read fresh on each call.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.ui.widget.BooleanCondition;

final class CustomFoodCondition implements BooleanCondition {
	@Override
	public final boolean isMet() {
		return pw.mirivia.core.Game.getSettings().isCustomFood();
	}
}
