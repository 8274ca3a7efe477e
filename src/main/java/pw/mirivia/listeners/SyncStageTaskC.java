/*
 * When run, posts the owner's current target through Game.events() and keeps no other state.
 */
package pw.mirivia.listeners;

import pw.mirivia.core.Game;

final class SyncStageTaskC implements Runnable {

    private StageOwner owner;

    SyncStageTaskC(StageOwner client) { owner = client; }

    public final void run() {
        Game.events().post(owner.target);
    }

}
