/*
 * Makes the rating value clickable: a click opens the battle rating view for the match captured at
 * construction.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.c.a.b.ServerInfo;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.core.Game;

/**
 * Rating row click; passes the match's getStatsName() value as both arguments.
 */
final class ProfileClickListener extends ClickListener {

    private ServerInfo match;

    ProfileClickListener(ServerInfo match) {
        this.match = match;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        Game.ui().showBattleRating(match.getStatsName(), match.getStatsName());
    }
}
