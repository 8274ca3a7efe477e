/*
 * Builds the payment page address from a language code ("ru" when the settings language is RU,
 * otherwise "en") and the stored user id, opens it in the system browser through Gdx.net, then
 * hides the prompt.
 */
package pw.mirivia.net;

import com.badlogic.gdx.Gdx;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Language;

/**
 * Opens the payment page in the web browser
 *
 */
final class OpenPaymentPageTask implements Runnable
  {
	OpenPaymentPageTask() {
		super();
	}

	@Override
    public final void run()
      {
      String lang = "en";
      if(Game.settings().getLanguage() == Language.RU)
        { lang = "ru"; }
      String url = (new StringBuilder(com.badlogic.gdx.c.a.b.b.b("https://payments.cellgame.example/?settedLang="))).append(lang).append("&id=").append(Game.settings().getUserId()).toString();
      Gdx.net.openURI(url);
      Game.ui().hidePrompt();
      }
  }
