package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Runs onPanelClick of the dialog when the backdrop is clicked. With no action set, the click does
 * nothing.
 */
final class YearSixClickListener extends ClickListener
{
	/** Диалог */
	private YearSixDialog dialog;


	/**
	 * Конструктор
	 * @param dialog диалог
	 */
	YearSixClickListener(YearSixDialog dialog)
	{
		this.dialog = dialog;

	}


	/**
	 * Действие на клике
	 *
	 * @param event событие
	 * @param x х
	 * @param y у
	 */
	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		// Read at click time, so a later change to onPanelClick applies to the next click.
		if (dialog.onPanelClick != null)
		{
			dialog.onPanelClick.run();
		}
	}
}
