/*
 * Runs as the alert's callback and posts the original request's listener through Game.events().
 */
package pw.mirivia.listeners;

import pw.mirivia.core.Game;

final class ResultNotifier implements Runnable {

    private RequestDispatcher dispatcher;

    ResultNotifier(RequestDispatcher _dispatcher) {
        dispatcher = _dispatcher;
    }

    public final void run() {
        Game.events().post(dispatcher.request.listener);
    }

}
