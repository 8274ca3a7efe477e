package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Swallows clicks without acting, so a click on the actor it is attached to does nothing.
 */
final class NoOpClickListener5
    extends ClickListener
{
    @Override
    public final void clicked(InputEvent event, float x2, float y2)
    {

    }
}
