/*
 * Runs as the shop alert's callback: it reconnects, then writes the current time in milliseconds
 * to the account's lastTime.
 */
package pw.mirivia.net;

import pw.mirivia.core.Game;

final class ShopPurchaseTimeStampTask implements Runnable {

    private ShopPurchaseSuccessHandler owner;

    ShopPurchaseTimeStampTask(ShopPurchaseSuccessHandler owner) {
        this.owner = owner;
    }


    @Override
    public final void run() {
        Game.getConnection().reconnect();
        owner.shop.lastTime = System.currentTimeMillis();
    }
}
