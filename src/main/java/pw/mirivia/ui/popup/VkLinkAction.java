package pw.mirivia.ui.popup;

import com.badlogic.gdx.Gdx;

/**
 * When run, opens a fixed external link through the platform's network handler.
 */
final class VkLinkAction implements Runnable
{
	@Override
	public final void run()
	{
		Gdx.net.openURI("http://link.game.example/vk");
	}
}
