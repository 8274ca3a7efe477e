/*
 * Reports whether the global settings place chat at the bottom, read fresh on each isMet call.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.ui.widget.BooleanCondition;

final class ChatBottomCondition implements BooleanCondition {
	@Override
	public final boolean isMet() {
		return pw.mirivia.core.Game.getSettings().isChatBottom();
	}
}
