/*
 * Click listener that calls remove() on the SettingsWindow it was given at construction whenever
 * it is clicked.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class RemoveActorClickListener extends ClickListener {
    private SettingsWindow target;

    RemoveActorClickListener(SettingsWindow target) {
        this.target = target;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        this.target.remove();
    }
}
