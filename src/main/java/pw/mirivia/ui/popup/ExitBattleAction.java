/*
 * Runnable that leaves the current battle; ResultScreen's PVP back button uses it.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

final class ExitBattleAction implements Runnable {

    @Override
    public final void run() {
        Game.getScreens().exitBattle();
    }
}
