/*
 * Holds an alert's text, short code and completion listener. Running it schedules a
 * RequestDispatcher for itself on MainThread.
 */
package pw.mirivia.listeners;

import pw.mirivia.core.MainThread;

final class PendingRequest implements Runnable {

    final CharSequence text;
    final short code;
    final Runnable listener;

    PendingRequest(CharSequence extra, short index, Runnable listener) {
        this.text = extra;
        this.code = index;
        this.listener = listener;
    }

    public final void run() {
        MainThread.execute(new RequestDispatcher(this));
    }

}
