package pw.mirivia.ui.popup;

import com.badlogic.gdx.c.a.b.l;

import pw.mirivia.core.Game;

/**
 * Battle rating icon action; unlike the click listener it passes the first argument lowercased.
 */
final class ProfileOpenAction implements Runnable {

    private l match;

    ProfileOpenAction(l match) {
        this.match = match;
    }

    @Override
    public final void run() {
        Game.ui().showBattleRating(match.k().toLowerCase(), match.k());
    }
}
