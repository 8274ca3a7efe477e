/*
 * Builds the PvP points sell dialog. The player's PvP balance is read from the connection once, at
 * construction. On each toFront rebuild the dialog shows either a no-points message with a button
 * that opens the shop, or a row of preset amounts. An affordable preset carries an
 * ExchangeOptionAction that fills the commission and total labels and reveals the agree button,
 * which leads through ExchangeConfirmAction to ExchangeCommitAction. The next-time button and the
 * backdrop's CallbackClickListener end the flow, and these helpers reach into the package-visible
 * fields closeCallback, commissionLabel, totalLabel and agreeButton.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.List;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Colors;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.TextButton;
import pw.mirivia.ui.widget.TextLabel;

public final class PvpSellDialog extends Group {

    private OrthographicCamera camera = Game.getRenderer().getCamera();

    private ImageActor glowImage;
    private ImageActor panel;

    private TextLabel titleLabel;
    private TextLabel descriptionLabel;

    private TextButton yesButton;
    private TextButton laterButton;
    protected TextButton agreeButton;

    private ScrollPane scrollPane;

    private CharSequence titleText = Strings.PVP_SELL_PVP_BALANCE.get();
    private CharSequence descriptionText = "";
    /**
     * The balance is captured as a string once per dialog; rebuilds reuse this value, so a change
     * in points shows only in a newly created dialog.
     */
    private CharSequence balanceText = String.valueOf(Game.getConnection().getPvpSocket().getPoints());

    /**
     * Read by CallbackClickListener when the backdrop is clicked; it may be null, and then a
     * backdrop click does nothing.
     */
    protected Runnable closeCallback;

    protected TextLabel commissionLabel;
    protected TextLabel totalLabel;

    public PvpSellDialog(Runnable closeCallback) {
        Game.platform().hideKeyboard();

        this.closeCallback = closeCallback;

        toFront();

        // With no callback, the group gets Touchable.disabled as its user object; its own
        // touchable state is left unchanged.
        if (closeCallback == null) {
            setUserObject(Touchable.disabled);
        }
    }

    @Override
    public final void toFront() {
        super.toFront();
        // clear() removes all previous children, so each call rebuilds the whole layout and
        // creates new actions and listeners.
        clear();

        // A balance string of exactly "0" selects the no-points text; the same test later changes
        // the yes button's text and skips the presets.
        if (balanceText.equals("0")) {
            descriptionText = Strings.PVP_NO_PVP_PTS.get();
        } else {
            descriptionText = Strings.PVP_YOUR_PVP_BALANCE.get() + balanceText + ".\n" + Strings.PVP_HOW_MUCH_TO_CONVERT_PVP.get();
        }

        glowImage = new ImageActor(TextureAsset.GLOW.getRegion(), -100, -100);
        glowImage.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
        glowImage.setColor(Color.BLACK);

        // The panel is centred horizontally on the camera, with its bottom edge 270 below the
        // camera's y.
        panel = new ImageActor(TextureAsset.PANEL.getRegion(),
                camera.position.x - TextureAsset.PANEL.getRegion().getRegionWidth() / 2,
                camera.position.y - 270);

        // The title is stretched to the panel width and centred, so its text is centred across the
        // whole panel.
        titleLabel = new TextLabel(titleText, Fonts.MENU, 40, Color.WHITE, TextureAsset.PANEL.getRegion().getRegionWidth() / 2, TextureAsset.PANEL.getRegion().getRegionHeight() - 63);
        titleLabel.setAlignment(Align.center);
        titleLabel.setWrap(true);
        titleLabel.setX(0);
        titleLabel.setWidth(panel.getWidth());

        String yesText = Strings.PVP_YES_EXCHANGE.get();

        if (balanceText.equals("0")) {
            yesText = Strings.PVP_WANNA_BUY_PTS.get();
        }

        // The yes button stays visible only for a zero balance; otherwise the preset branch hides
        // it.
        yesButton = new TextButton(yesText, Fonts.MENU, 30, Color.WHITE, TextureAsset.GREEN_BUTTON.getRegion(),
                TextureAsset.PANEL.getRegion().getRegionWidth() / 2 - TextureAsset.RED_BUTTON.getRegion().getRegionWidth() / 2,
                130);
        laterButton = new TextButton(Strings.PVP_NEXT_TIME.get(), Fonts.MENU, 30, Color.WHITE, TextureAsset.RED_BUTTON.getRegion(),
                TextureAsset.PANEL.getRegion().getRegionWidth() / 2 - TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2 - 20,
                25);
        agreeButton = new TextButton(Strings.PVP_AGREE.get(), Fonts.MENU, 30, Color.WHITE, TextureAsset.DARK_GREEN_BUTTON.getRegion(),
                TextureAsset.PANEL.getRegion().getRegionWidth() / 2 - TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2 - 20,
                95);
        // The later and agree buttons share height 65 and width, so agree at y 95 stacks evenly
        // above later at y 25.
        laterButton.setHeight(65);
        agreeButton.setHeight(65);
        agreeButton.setWidth(laterButton.getWidth());

        panel.addActor(titleLabel);
        panel.addActor(yesButton);
        panel.addActor(laterButton);
        panel.addActor(agreeButton);

        commissionLabel = new TextLabel(Strings.PVP_COMMISSION.get(), Fonts.MENU, 32, Colors.HIGHLIGHT,
                35, TextureAsset.PANEL.getRegion().getRegionHeight() - 220);
        totalLabel = new TextLabel(Strings.PVP_TOTAL.get(), Fonts.MENU, 32, Colors.ACCENT,
                35, TextureAsset.PANEL.getRegion().getRegionHeight() - 220);

        panel.addActor(commissionLabel);
        panel.addActor(totalLabel);

        // These start hidden; the preset branch reveals both labels, and an ExchangeOptionAction
        // reveals agree.
        totalLabel.setVisible(false);
        commissionLabel.setVisible(false);
        agreeButton.setVisible(false);

        if (!balanceText.equals("0")) {
            yesButton.setVisible(false);
            // The snapshot string must hold an int here. Math.round rounds the 90% value to the
            // nearest whole number, so a balance of 20 gives a devalued amount of 18.
            int balance = Integer.parseInt(String.valueOf(balanceText));
            String devalued = String.valueOf(Math.round(balance * 0.9));
            // preset amounts; a preset just above the balance is replaced by 90% of it
            List<String> buttons = new ArrayList<>();
            // Ten is always first, followed by four slots that each hold a fixed preset or the
            // devalued balance, so the list has five entries and a sixth only above 56. For a
            // balance of 20 it becomes 10, 15, 18, 35, 50.
            buttons.add("10");

            if (balance < 17 && balance > 10) {
                buttons.add(devalued);
            } else if (balance == 17) {
                buttons.add("14");
            } else {
                buttons.add("15");
            }
            if (balance < 27 && balance > 17) {
                buttons.add(devalued);
            } else if (balance == 27) {
                buttons.add("24");
            } else {
                buttons.add("25");
            }
            if (balance < 38 && balance > 28) {
                buttons.add(devalued);
            } else if (balance == 38) {
                buttons.add("34");
            } else {
                buttons.add("35");
            }
            if (balance < 55 && balance > 39) {
                buttons.add(devalued);
            } else {
                buttons.add("50");
            }
            // The int cast truncates rather than rounds, so a balance of 100 adds a preset of 90.
            if (balance > 56) {
                buttons.add(String.valueOf((int) (balance * 0.9)));
            }

            // The "__" placeholders stay until an ExchangeOptionAction writes real numbers into
            // both labels.
            commissionLabel.setVisible(true);
            commissionLabel.setAlignment(Align.right);
            commissionLabel.setY(220);
            commissionLabel.setX(-40);
            commissionLabel.setText(Strings.PVP_COMMISSION.get() + " __");

            totalLabel.setVisible(true);
            totalLabel.setAlignment(Align.right);
            totalLabel.setY(180);
            totalLabel.setX(-40);
            totalLabel.setText(Strings.PVP_TOTAL.get() + " __");
            totalLabel.setWidth(panel.getWidth());
            commissionLabel.setWidth(panel.getWidth());

            for (int i = 0; i < buttons.size(); i++) {
                String pts = buttons.get(i);
                final TextButton buttonPts;

                // Presets are 60 by 60, in one row at y 260, starting at x 76 and 77 apart, so a
                // sixth button ends at x 521.
                buttonPts = new TextButton(pts, Fonts.MENU, 24, Color.WHITE,
                        TextureAsset.BACK_BUTTON.getRegion(),
                        76 + i * 77, 260);
                buttonPts.setSize(60, 60);
                panel.addActor(buttonPts);
                // The commission is 10% of the amount, rounded half up, and the total is the
                // amount plus the commission. With a balance of 20, the preset 18 costs 18 + 2 =
                // 20 and stays active, while 35 costs 35 + 4 = 39 and is greyed.
                int bl = Integer.parseInt(String.valueOf(balanceText));
                int amount = Integer.parseInt(pts);
                int commiss = (int) Math.round(amount * 0.1);
                int newBl = amount + commiss;

                // amounts that cannot be paid including the commission are greyed out
                if (newBl > bl) {
                    // Greyed presets get no action.
                    buttonPts.setRegion(TextureAsset.BACK_GRAY_BUTTON.getRegion());
                } else {
                    buttonPts.setAction(new ExchangeOptionAction(this, commiss, newBl, pts));
                }
            }
        }

        // A description over 100 characters goes into a scroll pane; a shorter non-empty one gets
        // a centred label; an empty one shrinks the panel.
        if (descriptionText != null && descriptionText.length() > 100) {
            descriptionLabel = new TextLabel(
                    descriptionText, Fonts.MENU, 28, Colors.TEXT, 0, 0);
            descriptionLabel.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth() - 50);

            // A fresh Skin exists only to turn the KNOB region into a drawable for the scroll
            // knob.
            Skin skin = new Skin();
            skin.add("vScrollKnob", TextureAsset.KNOB.getRegion());

            ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle();
            style.vScrollKnob = skin.getDrawable("vScrollKnob");

            scrollPane = new ScrollPane(descriptionLabel, style);
            scrollPane.setBounds(30, 255, panel.getWidth() - 55, 203);
            // Only vertical scrolling is allowed, and the bar stays visible instead of fading out.
            scrollPane.setScrollingDisabled(true, false);
            scrollPane.setFadeScrollBars(false);

            panel.addActor(scrollPane);
        } else if (descriptionText != null && descriptionText.length() > 0) {
            descriptionLabel = new TextLabel(
                    descriptionText, Fonts.MENU, 32, Colors.TEXT,
                    35, TextureAsset.PANEL.getRegion().getRegionHeight() - 220);
            descriptionLabel.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth() - 50);
            descriptionLabel.setAlignment(Align.center);
            descriptionLabel.setPosition(35, TextureAsset.PANEL.getRegion().getRegionHeight() - 155, Align.left);

            panel.addActor(descriptionLabel);
        } else {
            // With no description, the panel shrinks to 370 high and the title moves down to y 260
            // with text colour and no wrap.
            panel.setHeight(370);
            titleLabel.setY(260);
            titleLabel.setTextColor(Colors.TEXT);
            titleLabel.setWrap(false);
        }

        // The backdrop is added before the panel, so the panel is drawn above it and hit first.
        addActor(glowImage);
        addActor(panel);

        yesButton.setAction(new ExchangeShopAction());
        laterButton.setAction(new ExchangeNextTimeAction());

        // Clicks on the panel end at its empty listener; only clicks on the backdrop outside the
        // panel reach CallbackClickListener.
        panel.addListener(new PvpSellEmptyClickListener());
        glowImage.addListener(new CallbackClickListener(this));
    }
}
