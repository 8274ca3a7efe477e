package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The listener when the dimmed background of the confirm dialog is clicked.
 *
 */
final class ConfirmCancelListener extends ClickListener
{
	private ConfirmDialog dialog;

	ConfirmCancelListener(ConfirmDialog dialog) {
		super();
		this.dialog = dialog;
	}


	/**
	 * The callback function from libGDX when the background is clicked.
	 *
	 * @param event the input event
	 * @param x     x
	 * @param y     y
	 */
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// A null onCancel makes a background click do nothing.
		if (this.dialog.onCancel != null) {
			this.dialog.onCancel.run();
		}
	}
}
