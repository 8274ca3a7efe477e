/*
 * Reports whether the global settings place chat at the top, read fresh on each isMet call.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.ui.widget.BooleanCondition;

final class ChatTopCondition implements BooleanCondition {
	@Override
	public final boolean isMet() {
		return pw.mirivia.core.Game.getSettings().isChatTop();
	}
}
