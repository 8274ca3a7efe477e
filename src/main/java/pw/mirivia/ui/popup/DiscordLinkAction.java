/*
 * When run, opens a fixed external link through the platform's network handler.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.Gdx;

final class DiscordLinkAction implements Runnable
{
	@Override
	public final void run()
	{
		Gdx.net.openURI("http://link.game.example/discord");
	}
}
