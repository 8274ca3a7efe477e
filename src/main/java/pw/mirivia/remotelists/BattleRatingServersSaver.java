package pw.mirivia.remotelists;

import pw.mirivia.core.Game;

/**
 * Saves the joint config response to the battle rating servers file.
 */
final class BattleRatingServersSaver implements Runnable {
    private String response;

    BattleRatingServersSaver(String response) {
        this.response = response;
    }

    /**
     * Writes the full joint config body to the battle rating servers file.
     */
    @Override public final void run() {
        Game.getInstance().getFileCache().file("engine/formobile/battleratingservers.txt").writeString(response, false);
    }
}
