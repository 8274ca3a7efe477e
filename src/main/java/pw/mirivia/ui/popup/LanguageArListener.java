package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Language;
import pw.mirivia.ui.widget.BooleanCondition;

/**
 * True only when the selected language is exactly Language.AR.
 */
final class LanguageArListener implements BooleanCondition {
    @Override
    public final boolean isMet() {
        // Uses == because each enum constant is a single instance; a null language gives false.
        return Game.settings().getLanguage() == Language.AR;
    }
}
