/*
 * Click listener whose handler does nothing; MessagePopup attaches it to its panel.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class MessageEmptyClickListener extends ClickListener {
    @Override
    public void clicked(InputEvent event, float x, float y) {

    }
}
