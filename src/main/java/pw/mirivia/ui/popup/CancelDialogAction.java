/*
 * Dialog cancel handler: running it hides the current message box.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

final class CancelDialogAction implements Runnable {

    @Override
    public final void run() {
        Game.ui().hideMessageBox();
    }
}
