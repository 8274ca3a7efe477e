package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.ui.widget.BooleanCondition;

/**
 * True while the chat-disabled setting is on.
 */
final class DisableChatListener implements BooleanCondition {
    @Override
    public final boolean isMet() {
        // Read on every call and never cached, so it always matches the current setting.
        return Game.settings().isChatDisabled();
    }
}
