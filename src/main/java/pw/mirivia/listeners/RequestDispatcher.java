/*
 * Runs on MainThread and shows a delayed alert with the request's text and code, with a
 * ResultNotifier as the callback.
 */
package pw.mirivia.listeners;

import pw.mirivia.core.Game;

final class RequestDispatcher implements Runnable {

    final PendingRequest request;

    RequestDispatcher(PendingRequest pendingRequest) {
        request = pendingRequest;
    }

    public final void run() {
        Game.ui().showAlertDelayed(request.text, request.code, new ResultNotifier(this));
    }

}
