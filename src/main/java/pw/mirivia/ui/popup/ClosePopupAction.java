/*
 * Callback that closes the UI's topmost actor, used to dismiss alerts.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Services;

final class ClosePopupAction implements Runnable {

    @Override
    public final void run() {
        Services.ui().closeTopActor();
    }
}
