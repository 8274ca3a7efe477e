/*
 * Condition that is true only when the settings language is Language.NL, compared with == on each
 * call.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.ui.widget.BooleanCondition;

final class ConditionLanguageNl implements BooleanCondition {
	@Override
	public final boolean isMet() {
		if (pw.mirivia.core.Game.getSettings().getLanguage() == pw.mirivia.resource.Language.NL)
			return true;
		return false;
	}
}
