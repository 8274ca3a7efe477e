/*
 * Runs as the alert callback: it reconnects, then records the current millisecond time as the
 * account's lastTime.
 */
package pw.mirivia.net;

import pw.mirivia.core.Game;

final class PurchaseTimeStampTask implements Runnable {

    private PurchaseSuccessHandler owner;

    PurchaseTimeStampTask(PurchaseSuccessHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Game.getConnection().reconnect();
        owner.shop.lastTime = System.currentTimeMillis();
    }
}
