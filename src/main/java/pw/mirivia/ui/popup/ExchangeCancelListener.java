package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The listener when the dimmed background of the exchange dialog is clicked.
 *
 */
final class ExchangeCancelListener extends ClickListener
{
	private ExchangePointsDialog dialog;

	ExchangeCancelListener(ExchangePointsDialog dialog) {
		super();
		this.dialog = dialog;
	}


	/**
	 * The callback function from libGDX when the background is clicked.
	 *
	 * @param e the input event
	 * @param x x
	 * @param y y
	 */
	@Override
	public final void clicked(InputEvent e, float x, float y) {
		// A null onExchange makes a background click do nothing.
		if (this.dialog.onExchange != null) {
			this.dialog.onExchange.run();
		}
	}
}
