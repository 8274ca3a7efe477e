/*
 * Condition that is true only when the settings language is Language.RU, compared with == on each
 * call.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.ui.widget.BooleanCondition;

final class ConditionLanguageRu implements BooleanCondition {
	@Override
	public final boolean isMet() {
		if (pw.mirivia.core.Game.getSettings().getLanguage() == pw.mirivia.resource.Language.RU)
			return true;
		return false;
	}
}
