/*
 * Builds a modal stake picker. A black glow covers the viewport, and a panel above it holds the
 * title, the description, the stake buttons and a decline button. toFront clears and rebuilds
 * every child, so the layout follows the current camera position and PvP balance each time it is
 * called. An affordable stake button runs a task that cancels the search and closes the dialog,
 * then starts findMatch with that amount 100 ms later. A click on the glow runs confirmAction when
 * one is set.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Colors;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.TextButton;
import pw.mirivia.ui.widget.TextLabel;

/**
 * {@code StakeDialog} implements a dialog box for asking player about the stake
 * before entering a bet with another player.
 */
public final class StakeDialog extends Group {

    /**
     * <i>Camera</i> for determining dialog position.
     *
     */
    private OrthographicCamera camera = Game.getRenderer().getCamera();
    /**
     * A glow behind dialog panel.
     *
     */
    private ImageActor glow;
    /**
     * Dialog panel.
     *
     */
    private ImageActor panel;
    /**
     * Title of the dialog panel.
     *
     */
    private TextLabel titleLabel;
    /**
     * Description text in the dialog panel.
     *
     */
    private TextLabel descriptionLabel;
    /**
     * <i>Let's fight</i> button.
     *
     */
    private TextButton letsFightButton;
    /**
     * <i>I don't want</i> button.
     *
     */
    private TextButton dontWantButton;
    /**
     * Dialog title text.
     *
     */
    private CharSequence titleText = Strings.PVP_FIND_NEW_MATCH_STAKE.get();
    /**
     * Dialog description text.
     *
     */
    private CharSequence descriptionText = Strings.PVP_MAKE_STAKE_DESC.get();
    /**
     * Cancel task.
     *
     */
    private Runnable cancelAction;
    /**
     * Task to run when the glow behind the panel is clicked.
     *
     */
    protected Runnable confirmAction;

    /**
     * Initializes a new {@code StakeDialog} instance.
     *
     */
    public StakeDialog() {
        this.cancelAction = cancelAction;
        this.confirmAction = confirmAction;
        // toFront here creates all children; the constructor adds none itself.
        toFront();
        if (this.confirmAction == null) {
            // A dialog without a confirm task gets Touchable.disabled as its user object.
            setUserObject(Touchable.disabled);
        }
    }

    @Override
    public void toFront() {
        super.toFront();
        clear();
        glow = new ImageActor(TextureAsset.GLOW.getRegion(), -100, -100);
        // The -100 offset plus 200 extra size makes the glow overhang the viewport by 100 px on
        // every side.
        glow.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
        glow.setColor(Color.BLACK);
        // Centres the panel horizontally on the camera and puts it 270 below the camera centre.
        panel = new ImageActor(TextureAsset.PANEL.getRegion(),
                camera.position.x - TextureAsset.PANEL.getRegion().getRegionWidth() / 2,
                camera.position.y - 270);
        titleLabel = new TextLabel(this.titleText, Fonts.MENU, 40, Color.WHITE,
                TextureAsset.PANEL.getRegion().getRegionWidth() / 2,
                TextureAsset.PANEL.getRegion().getRegionHeight() - 63);
        titleLabel.setAlignment(Align.center);
        titleLabel.setWrap(true);
        titleLabel.setX(0);
        // The title starts at half the panel width, then moves to x 0 with the full panel width,
        // so centred wrapping spans the whole panel.
        titleLabel.setWidth(panel.getWidth());
        descriptionLabel = new TextLabel(descriptionText, Fonts.MENU, 32, Colors.PANEL_TEXT, 35,
                TextureAsset.PANEL.getRegion().getRegionHeight() - 220);
        descriptionLabel.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth() - 50);
        descriptionLabel.setAlignment(Align.center);
        // This repositions the description from height - 220 to height - 170, left-anchored at x
        // 35. With width panel - 50, it leaves about 15 px on the right.
        descriptionLabel.setPosition(35, TextureAsset.PANEL.getRegion().getRegionHeight() - 170, Align.left);
        panel.addActor(descriptionLabel);
        TextLabel possibleStakesLabel = new TextLabel(Strings.PVP_POSSIBLE_STAKES.get(), Fonts.MENU, 32,
                Colors.PANEL_TEXT, 35, 250);
        possibleStakesLabel.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth() - 50);
        possibleStakesLabel.setAlignment(Align.center);
        panel.addActor(possibleStakesLabel);
        possibleStakesLabel.setVisible(true);
        String stakesText[] = {"1", "5", "10", "15", "25", "50", "75"};
        // Seven 60x60 buttons sit 77 px apart from x 35 at y 180, e.g. the last one at 35 + 6 * 77
        // = 497.
        for (int left = 0; left < stakesText.length; left++) {
            String value = stakesText[left];
            TextButton button = new TextButton(value, Fonts.MENU, 24, Color.WHITE,
                    TextureAsset.BACK_BUTTON.getRegion(), 35 + left * 77, 180);
            button.setSize(60, 60);
            panel.addActor(button);
            // The balance goes through String.valueOf and Integer.parseInt, so it has to fit in an
            // int.
            int coins = Integer.parseInt(String.valueOf(Game.getConnection().getPvpSocket().getBalance()));
            if (Integer.parseInt(value) > coins) {
                // A stake above the balance gets a gray texture and no action. With a balance of
                // 12, the 15, 25, 50 and 75 buttons are gray.
                button.setRegion(TextureAsset.BACK_GRAY_BUTTON.getRegion());
            } else {
                button.setAction(new StakeSelectTask(value));
            }
            if (coins > 100) {
                // Middle option is halfway between 100 and the balance; e.g. a balance of 300
                // gives 100, 200, 300.
                String bigStakesText[] = {"100", String.valueOf(100 + (coins - 100) / 2), String.valueOf(coins)};
                for (int bigLeft = 0; bigLeft < bigStakesText.length; bigLeft++) {
                    String stakeValue = bigStakesText[bigLeft];
                    TextButton stakeButton = new TextButton(stakeValue, Fonts.MENU, 24, Color.WHITE,
                            TextureAsset.BACK_BUTTON.getRegion(), 135 + bigLeft * 120, 110);
                    stakeButton.setSize(80, 60);
                    stakeButton.setClickEffect(false);
                    panel.addActor(stakeButton);
                    stakeButton.setAction(new StakeAmountTask(stakeValue));
                }
            }
        }
        letsFightButton = new TextButton(Strings.PVP_LETS_FIGHT.get(), Fonts.MENU, 60, Color.WHITE,
                TextureAsset.RED_BUTTON.getRegion(),
                TextureAsset.PANEL.getRegion().getRegionWidth() / 2 - TextureAsset.RED_BUTTON.getRegion().getRegionWidth() / 2,
                130);
        dontWantButton = new TextButton(Strings.PVP_I_DONT_WANT.get(), Fonts.MENU, 30, Color.WHITE,
                TextureAsset.RED_BUTTON.getRegion(), 150, 25);
        dontWantButton.setSize(300, 60);
        panel.addActor(titleLabel);
        panel.addActor(dontWantButton);
        addActor(glow);
        // The glow is added before the panel, so the panel draws on top and is hit first where
        // they overlap.
        addActor(panel);
        letsFightButton.setAction(new NoOpTask());
        dontWantButton.setAction(new ResumeTask());
        // The panel gets a click listener that does nothing, so a click on it triggers no action.
        panel.addListener(new EmptyClickListener());
        // Clicks on the exposed glow run the dialog's confirmAction, which ConfirmClickListener
        // skips when it is null.
        glow.addListener(new ConfirmClickListener(this));
    }
}
