/*
 * Help icon action: opens an alert with the help title, text and OK label, using HelpOkAction and
 * CancelDialogAction.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Strings;

final class ShowHelpAction implements Runnable {

    @Override
    public final void run() {
        Game.ui().showAlertWithActions(Strings.HELP.getText(), Strings.HELP_CONTENT.getText(), Strings.OK.getText(), new HelpOkAction(), new CancelDialogAction());
    }
}
