/*
 * Click action for the first-place gift icon: shows an alert with the hint text and the entry's
 * gold nick in goldenrod markup, dismissed through ClosePopupAction.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.core.Services;
import pw.mirivia.net2.RankingEntry;
import pw.mirivia.resource.Strings;

final class GoldNickAction implements Runnable {
    private RankingEntry entry;

    GoldNickAction(RankingEntry entry) {
        this.entry = entry;
    }

    @Override
    public final void run() {
        Services.ui().showAlertWithCallback(Strings.GOLDNICK_HINT.get() + "[GOLDENROD]" + entry.getGoldNick(),
                new ClosePopupAction());
    }
}
