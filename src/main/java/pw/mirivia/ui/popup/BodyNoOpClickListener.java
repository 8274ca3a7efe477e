package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A click listener that does nothing with the click.
 */
final class BodyNoOpClickListener extends ClickListener
{
	/**
	 * This method is called by libGDX when an object is clicked.
	 */
	@Override
	public final void clicked(InputEvent e, float x, float y) {
	}
}
