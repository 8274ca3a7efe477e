package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The listener of the color swatches clicked event.
 */
final class ColorSwatchListener extends ClickListener
{
	private int index;
	private Color color;
	private ColorPickerWindow owner;

	ColorSwatchListener(ColorPickerWindow owner, int index, Color color) {
		super();
		this.owner = owner;
		this.index = index;
		this.color = color;
	}


	/**
	 * The callback function of libGDX after the color swatch is clicked.
	 *
	 * @param event the input event
	 * @param x     x
	 * @param y     y
	 */
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// Reports the pick to the picker's own owner before removing the picker, so the callback
		// sees the index and color this swatch was built with.
		this.owner.owner.onColorPicked(this.index, this.color);
		// Closes the picker after any swatch click; a caller that needs it to stay open must
		// reopen it.
		this.owner.remove();
	}
}
