/*
 * Runs when the stake button is pressed: it shows the stakes heading, restyles the button and adds
 * stake buttons to the dialog panel. Each new button is either gray with no action or wired to a
 * PvpStakeAction, and each run adds further buttons.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;

import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.TextButton;
import pw.mirivia.ui.widget.TextLabel;

final class PvpStakeListAction
        implements Runnable {

    final PvpChallengeWindow outer;
    private TextLabel stakesTitle;
    private TextButton stakeButton;


    PvpStakeListAction(PvpChallengeWindow outer, TextLabel stakesTitle, TextButton stakeButton) {
        this.outer = outer;

        this.stakesTitle = stakesTitle;
        this.stakeButton = stakeButton;
    }

    @Override
    public final void run() {
        stakesTitle.setVisible(true);
        stakeButton.setBackground(TextureAsset.AVERAGE_BLUE_BUTTON.getRegion());
        stakeButton.setHeight(60);

        // The fixed stakes sit in one row at y 180, 77 px apart starting from x 35.
        String stakes[] = new String[]{"1", "5", "10", "15", "25", "50", "75"};
        TextButton ns;
        for (int i = 0; i < stakes.length; i++) {
            ns = new TextButton(stakes[i], Fonts.MENU, 24f,
                    Color.WHITE,
                    TextureAsset.BACK_BUTTON.getRegion(),
                    35 + 77 * i, 180);

            ns.setSize(60, 60);
            outer.panel.addActor(ns);
            // Both bounds are re-parsed on every pass, so the narrowing below never changes the
            // next pass's gray check. A non-numeric nameB or stakeB throws NumberFormatException.
            int maxD = Integer.parseInt(String.valueOf(outer.nameB));
            int maxE = Integer.parseInt(String.valueOf(outer.stakeB));


            // A stake above either bound gets the gray texture and no action. For example, with
            // bounds 20 and 60 the 25, 50 and 75 buttons are gray.
            if (Integer.parseInt(stakes[i]) > maxD || Integer.parseInt(stakes[i]) > maxE) {
                ns.setBackground(TextureAsset.BACK_GRAY_BUTTON.getRegion());
            } else ns.setAction(new PvpStakeAction(this, stakes[i]));

            // higher stakes: 100, the middle and the smaller of both maximums
            if (maxD > 100 && maxE > 100) {
                // With bounds 300 and 250, maxD becomes 250 and maxE becomes 100 + 150 / 2 = 175.
                // That gives buttons 100, 175 and 250 at x 135, 255 and 375, y 110.
                maxD = maxD > maxE ? maxE : maxD;
                maxE = 100 + (maxD - 100) / 2;

                String sts[] = new String[]{"100", String.valueOf(maxE), String.valueOf(maxD)};
                for (int k = 0; k < sts.length; k++) {
                    ns = new TextButton(sts[k], Fonts.MENU, 24f,
                            Color.WHITE,
                            TextureAsset.BACK_BUTTON.getRegion(),
                            135 + 120 * k, 110);
                    ns.setSize(80, 60);
                    ns.setClickEffect(false);
                    outer.panel.addActor(ns);
                    ns.setAction(new PvpStakeAction(this, sts[k]));
                }
            }
        }
    }
}
