/*
 * Click listener that ignores the event and its coordinates and calls pickMassFontColor on the
 * SettingsWindow it was built with.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PickMassFontColorListener extends ClickListener {
	private SettingsWindow screen;
	PickMassFontColorListener(SettingsWindow screen) {
		this.screen = screen;
	}
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		screen.pickMassFontColor();
	}
}
