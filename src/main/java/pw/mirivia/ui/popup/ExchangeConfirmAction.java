/*
 * Runnable bound to the agree button; it opens a yes/no confirmation whose Yes runs
 * ExchangeCommitAction, which reads the points from this action's option, and whose No hides the
 * prompt.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Strings;

final class ExchangeConfirmAction implements Runnable {
    final ExchangeOptionAction option;

    ExchangeConfirmAction(ExchangeOptionAction option) {
        this.option = option;
    }

    @Override
    public final void run() {
        Game.ui().showConfirmDialog(Strings.PVP_CONVERT_TITLE.get(), null,
                Strings.YES.get(),
                Strings.NO.get(),
                new ExchangeCommitAction(this),
                new ExchangeCancelAction(), null);
    }
}
