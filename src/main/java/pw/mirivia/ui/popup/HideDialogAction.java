/*
 * Closes the game UI's current prompt; the convert confirmation uses it for no.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;

final class HideDialogAction implements Runnable
{
    @Override
    public final void run() {
        Game.ui().hidePrompt();
    }
}
