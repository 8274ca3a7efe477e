/*
 * Click listener that sends every click to the game's screen manager, which returns to the
 * previous screen.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.core.Game;

final class BackClickListener
    extends ClickListener
{
    @Override
    public final void clicked(InputEvent event, float x2, float y2)
    {
        Game.screens().goBack();
    }
}
