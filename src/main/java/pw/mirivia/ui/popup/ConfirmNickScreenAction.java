/*
 * Play button action for ResultScreen. A changed nick field is reverted first. Then the screen
 * either leaves spectating, when the player cell has no frames, or removes itself.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.cell.PlayerCell;

final class ConfirmNickScreenAction implements Runnable {

    private ResultScreen screen;

    ConfirmNickScreenAction(final ResultScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        // The field is reverted when it is dirty or its text differs from the saved nickname, e.g.
        // saved "Bob" and typed "Bobby".
        if (screen.nickField.isDirty() || !Game.getSettings().getNickname().equals(screen.nickField.getText())) {
            screen.nickField.revert();
        }
        if (PlayerCell.hasNoFrames()) {
            Game.getScreens().setSpectating(false);
        } else {
            screen.remove();
        }
    }
}
