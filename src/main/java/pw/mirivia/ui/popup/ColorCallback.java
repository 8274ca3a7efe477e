package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;

/**
 * Receives the color picked in a color picker.
 */
public interface ColorCallback
{
	/**
	 * Called with the picked index and color.
	 *
	 * @param index the index of the picked color
	 * @param color the picked color
	 */
	void onColorPicked(int index, Color color);
}
