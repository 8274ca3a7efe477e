/*
 * Condition that is true only when the settings language is Language.FR, compared with == on each
 * call.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.ui.widget.BooleanCondition;

final class ConditionLanguageFr implements BooleanCondition {
	@Override
	public final boolean isMet() {
		if (pw.mirivia.core.Game.getSettings().getLanguage() == pw.mirivia.resource.Language.FR)
			return true;
		return false;
	}
}
