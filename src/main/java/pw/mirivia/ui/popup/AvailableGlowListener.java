/*
 * Hides the daily quest offer dialog when the dark glow backdrop behind its window is clicked.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.core.Game;

final class AvailableGlowListener extends ClickListener {
    @Override
    public void clicked(InputEvent event, float x, float y) {
        Game.ui().hideDailyQuestAvailable();
    }
}
