/*
 * Reconnects, then stamps the account's lastTime with the current millisecond time; this task
 * holds the account directly.
 */
package pw.mirivia.net;

import pw.mirivia.core.Game;

final class ShopTimeStampTask implements Runnable {

    private UserAccount shop;

    ShopTimeStampTask(UserAccount shop) {
        this.shop = shop;
    }

    @Override
    public final void run() {
        Game.getConnection().reconnect();
        shop.lastTime = System.currentTimeMillis();
    }
}
