package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.ui.widget.BooleanCondition;

/**
 * True while the show-animated-skins setting is on.
 */
final class ShowAnimatedSkinsListener implements BooleanCondition {
    @Override
    public final boolean isMet() {
        // Read on every check, so it follows setting changes at once.
        return Game.settings().isShowAnimatedSkins();
    }
}
