/*
 * Click listener with an empty handler; PvpSellDialog attaches it to its panel, so a panel click
 * runs nothing.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PvpSellEmptyClickListener extends ClickListener {

    @Override
    public final void clicked(InputEvent event, float x, float y) {
    }
}
