package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.core.ColorOption;
import pw.mirivia.core.Game;

/**
 * The listener of the color choice selection button click.
 *
 */
final class ColorChoiceListener extends ClickListener
{
	private ColorOption choice;
	private ColorChooserDialog owner;

	ColorChoiceListener(ColorChooserDialog owner, ColorOption choice) {
		super();
		this.owner = owner;
		this.choice = choice;
	}


	/**
	 * The callback function from libGDX when the color selection button is clicked.
	 *
	 * @param event the input event
	 * @param x     x
	 * @param y     y
	 */
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// The choice is saved to settings first, then the dialog is removed.
		Game.settings().setColorOption(this.choice);
		this.owner.remove();
	}
}
