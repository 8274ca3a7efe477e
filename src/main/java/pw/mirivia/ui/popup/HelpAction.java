/*
 * Shows the help alert with an OK button; both its OK and cancel callbacks just hide the message
 * box.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Strings;

final class HelpAction implements Runnable {
    @Override
    public final void run() {
        Game.ui().showAlertWithActions(Strings.HELP.getText(),
                Strings.HELP_CONTENT.getText(), Strings.OK.getText(), new HelpOkAction(), new HelpCancelAction());
    }
}
