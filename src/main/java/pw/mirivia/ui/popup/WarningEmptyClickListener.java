/*
 * Click listener whose handler does nothing; WarningPopup attaches it to its panel.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class WarningEmptyClickListener extends ClickListener {
    @Override
    public void clicked(InputEvent event, float x, float y) {

    }
}
