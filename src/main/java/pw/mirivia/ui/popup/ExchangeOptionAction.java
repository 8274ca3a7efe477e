/*
 * Runnable bound to one affordable preset amount button. When run, it writes this option's
 * commission and total into the dialog's labels, shows the agree button with the points in its
 * text, and rebinds that button to confirm this option. Pressing another preset overwrites all of
 * these, so the last preset pressed wins.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.resource.Strings;

final class ExchangeOptionAction implements Runnable {
    private PvpSellDialog dialog;
    private int commission;
    private int total;
    final String pointsText;

    ExchangeOptionAction(PvpSellDialog dialog, int commission, int total, String pointsText) {
        this.dialog = dialog;
        this.commission = commission;
        this.total = total;
        this.pointsText = pointsText;
    }

    @Override
    public final void run() {
        dialog.commissionLabel.setText("+ " + Strings.PVP_COMMISSION.get() + " " + commission);
        // The x of -40 repeats the offset toFront gives these right-aligned labels, so new text
        // keeps the same position.
        dialog.commissionLabel.setX(-40);
        dialog.totalLabel.setText("= " + Strings.PVP_TOTAL.get() + " " + total);
        dialog.totalLabel.setX(-40);
        dialog.agreeButton.setVisible(true);
        dialog.agreeButton.setText(Strings.PVP_AGREE.get() + " (" + pointsText + " " + Strings.PVP_PTS.get() + ")");
        dialog.agreeButton.setAction(new ExchangeConfirmAction(this));
    }
}
