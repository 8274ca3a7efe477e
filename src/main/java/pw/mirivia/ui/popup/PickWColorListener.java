/*
 * Click listener that ignores the event and its coordinates and calls pickWColor on the
 * SettingsWindow it holds.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PickWColorListener extends ClickListener {
	private SettingsWindow screen;
	PickWColorListener(SettingsWindow screen) {
		this.screen = screen;
	}
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		screen.pickWColor();
	}
}
