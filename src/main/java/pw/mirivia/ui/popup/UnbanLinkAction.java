/*
 * When run, opens an unban help link chosen by the settings language: one link for RU and another
 * for every other language.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.Gdx;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Language;

final class UnbanLinkAction implements Runnable
{
	@Override
	public final void run()
		{
			Language language = Game.getSettings().getLanguage();
			if ((language == Language.RU))
				Gdx.net.openURI("https://game.example/unban/");
			else
				Gdx.net.openURI("https://game.example/unban-en/");
		}
}
