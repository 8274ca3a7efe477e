package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.ui.widget.BooleanCondition;

/**
 * True while the windowed-fullscreen setting is on.
 */
final class WindowedFullscreenListener implements BooleanCondition {
    @Override
    public final boolean isMet() {
        return Game.settings().isWindowedFullscreen();
    }
}
