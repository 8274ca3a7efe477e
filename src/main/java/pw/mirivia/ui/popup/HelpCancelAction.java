/*
 * Cancel callback of the help alert; it hides the message box.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

final class HelpCancelAction implements Runnable {
    @Override
    public final void run() {
        Game.ui().hideMessageBox();
    }
}
