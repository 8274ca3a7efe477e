/*
 * Opens a ranking entry's global statistics page in the system browser, built from the current
 * language code and the entry's slug; the language "ar" is sent as "en".
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.Gdx;

import pw.mirivia.core.Game;
import pw.mirivia.net2.RankingEntry;

// Opens global statistics in a browser window
final class OpenGlobalStatsAction implements Runnable {

    OpenGlobalStatsAction(RankingEntry entry) {
        this.entry = entry;
    }
    
    @Override public void run() {
        String slug = entry.getSlug();
        String lang = Game.getSettings().getLanguage().toString();
        if (lang.equals("ar")) {
            lang = "en";
        }
        Gdx.net.openURI(
                "https://game.example/"
                + lang + "/globalstatistics/" + slug);
    }
    
    private RankingEntry entry;
}
