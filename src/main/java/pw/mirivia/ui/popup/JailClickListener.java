package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Runs onPanelClick of the dialog when the backdrop is clicked. With no action set, the click does
 * nothing.
 */
final class JailClickListener extends ClickListener
{
	/** Диалог */
	private JailDialog dialog;


	/**
	 * Конструктор
	 * @param dialog диалог
	 */
	JailClickListener(JailDialog dialog)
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

		// Read at click time, so a new onPanelClick takes effect without a rebuild.
		if (dialog.onPanelClick != null)
		{
			dialog.onPanelClick.run();
		}
	}
}
