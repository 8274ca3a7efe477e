/*
 * Click action that calls the stored server screen's onGameReady, which asks the navigator to go
 * back.
 */
package pw.mirivia.listeners;

final class BackToServersTask implements Runnable {

    private GameServerScreen screen;


    BackToServersTask(GameServerScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        this.screen.onGameReady();
    }

}
