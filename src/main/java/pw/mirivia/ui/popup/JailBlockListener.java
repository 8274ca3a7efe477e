package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Empty on purpose: it takes clicks on the panel so that they do not reach the backdrop listener.
 */
final class JailBlockListener extends ClickListener
{
	/** Конструктор */
	JailBlockListener()
	{
	}


	/**
	 * Действие на клике
	 *
	 * @param event  событие
	 * @param x      х
	 * @param y      у
	 */
	@Override
	public final void clicked(InputEvent event, float x, float y)
	{

	}
}
