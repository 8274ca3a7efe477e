package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Clicking anywhere on the nick row moves focus to the nick field.
 */
final class NickFieldClickListener extends ClickListener {
	private SkinUpgradeScreen screen;

	NickFieldClickListener(SkinUpgradeScreen screen) {
    	super();
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Focus is given through the stage, which owns keyboard focus for the dialog.
		screen.stage.setKeyboardFocus(screen.nickField);
	}
}
