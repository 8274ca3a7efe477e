/*
 * Builds a PvP challenge dialog with a black backdrop and a centred panel. The panel shows the
 * challenged player's name and a prompt, plus a simple-match button, a stake button that reveals
 * stake choices, and a cancel button. The constructor copies the name and donId from the
 * PlayerEntry and keeps the other two values and both callbacks in fields. The action classes read
 * these fields through this window, and toFront then builds the children. A backdrop click runs
 * onFight when it is set, and cancel runs onCancel.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.core.Game;
import pw.mirivia.net.PlayerEntry;
import pw.mirivia.resource.Colors;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.TextButton;
import pw.mirivia.ui.widget.TextLabel;

/**
 * Dialog offering a simple or a staked PvP match.
 */
public final class PvpChallengeWindow
        extends Group {
    /**
     * stakeA, nameA and challenge come from the PlayerEntry; the match actions send the first two
     * and record challenge as the opponent.
     */
    protected int stakeA;
    /**
     * PvpStakeListAction parses nameB and stakeB as integers and uses them as the two upper bounds
     * for the offered stakes.
     */
    protected CharSequence nameA, nameB, stakeB;
    private CharSequence messageText;

    protected ImageActor panel;
    private Runnable onCancel;
    protected Runnable onFight;
    /**
     * The camera.
     */
    private OrthographicCamera camera = Game.getRenderer().getCamera();

    /**
     * The opponent's entry; it is recorded as the opponent when a match is requested.
     */
    protected PlayerEntry challenge;

    private ImageActor glow;


    private TextLabel titleText, subtitleText;


    private TextButton fightButton, cancelButton;

    /**
     * Instantiates a new PvP challenge window.
     *
     * @param c          the player entry
     * @param otherName  the name b
     * @param otherStake the stake b
     * @param onCancel   the cancel
     * @param onFight    the fight
     */
    public PvpChallengeWindow(PlayerEntry c, CharSequence otherName, CharSequence otherStake,
                              Runnable onCancel,
                              Runnable onFight) {
        super();
        nameA = c.getDisplayName();
        stakeA = c.getDonId();
        messageText = "";

        nameB = otherName;
        stakeB = otherStake;
        this.onCancel = onCancel;
        this.onFight = onFight;

        this.challenge = c;

        toFront();
        // This only stores Touchable.disabled as the user object; the group's own touchable state
        // is not changed here.
        if (onFight == null) {
            setUserObject(Touchable.disabled);
        }
    }



    /**
     * To front.
     */
    @Override
    public final void toFront() {
        super.toFront();


        // Clearing first lets a repeated toFront rebuild the dialog instead of adding a second
        // copy.
        clear();

        // A stakeB of "0" selects the free-match prompt; any other value shows the choose-stake
        // prompt.
        if ("0".contentEquals(stakeB)) {
            messageText = Strings.PVP_DO_YOU_WANT_FREE_PVP.get();
        } else {
            messageText = Strings.PVP_CHOOSE_STAKE.get();
        }

        glow = new ImageActor(TextureAsset.GLOW.getRegion(), -100f, -100f);
        glow.setSize(camera.viewportWidth + 200f,
                camera.viewportHeight + 200f);
        glow.setColor(Color.BLACK);

        // The panel is centred horizontally on the camera, with its bottom 270 px below camera y.
        // All other widgets are its children, placed in panel coordinates.
        panel = new ImageActor(TextureAsset.PANEL.getRegion(),
                camera.position.x - TextureAsset.PANEL.getRegion().getRegionWidth() / 2,
                camera.position.y - 270);

        titleText = new TextLabel(nameA, Fonts.MENU,
                40f, Color.WHITE,
                TextureAsset.PANEL.getRegion().getRegionWidth() / 2,
                TextureAsset.PANEL.getRegion().getRegionHeight() - 63);
        titleText.setAlignment(Align.center);
        titleText.setWrap(true);
        // After construction the title is moved to x 0 and widened to the panel, so centring and
        // wrapping span the full panel width.
        titleText.setX(0f);
        titleText.setWidth(panel.getWidth());

        subtitleText = new TextLabel(messageText, Fonts.MENU,
                32f, Colors.PANEL_TEXT,
                35f,
                TextureAsset.PANEL.getRegion().getRegionHeight() - 220);
        subtitleText.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth() - 50);
        subtitleText.setAlignment(Align.center);
        // The last argument is the alignment for this position, placing the label's left edge at
        // x 35.
        subtitleText.setPosition(35f, TextureAsset.PANEL.getRegion().getRegionHeight() - 130, Align.left);
        panel.addActor(subtitleText);

        TextButton simple_match_b = new TextButton(Strings.PVP_SIMPLE_MATCH.get(), Fonts.MENU, 24f, Color.WHITE,
                TextureAsset.DARK_GREEN_BUTTON.getRegion(),
                35, 310);

        simple_match_b.setSize(250, 60);

        panel.addActor(simple_match_b);

        TextButton stakeButton = new TextButton(Strings.PVP_FOR_PTS.get(), Fonts.MENU, 24f, Color.WHITE,
                TextureAsset.DARK_GREEN_BUTTON.getRegion(),
                300, 310);

        stakeButton.setSize(250, 60);

        panel.addActor(stakeButton);

        // Heading over the stake choices; it stays hidden until PvpStakeListAction shows it.
        final TextLabel stakesTitle = new TextLabel(Strings.PVP_POSSIBLE_STAKES.get(), Fonts.MENU,
                32f, Colors.PANEL_TEXT,
                35f,
                250);
        stakesTitle.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth() - 50);
        stakesTitle.setAlignment(Align.center);

        panel.addActor(stakesTitle);

        stakesTitle.setVisible(false);


        simple_match_b.setAction(new PvpSimpleMatchAction(this));

        // The stake action gets the heading and this button so it can show the one and restyle the
        // other when it builds the choices.
        stakeButton.setAction(new PvpStakeListAction(this, stakesTitle, stakeButton));


        // created and wired, but never added to the panel
        fightButton = new TextButton(Strings.PVP_LETS_FIGHT.get(), Fonts.MENU, 60f, Color.WHITE,
                TextureAsset.RED_BUTTON.getRegion(),
                TextureAsset.PANEL.getRegion().getRegionWidth() / 2 - TextureAsset.RED_BUTTON.getRegion().getRegionWidth() / 2,
                130
        );

        cancelButton = new TextButton(Strings.PVP_CANCEL.get(), Fonts.MENU, 30f, Color.WHITE,
                TextureAsset.RED_BUTTON.getRegion(),
                150, 25);
        cancelButton.setSize(300, 60);

        panel.addActor(titleText);
        panel.addActor(cancelButton);
        // The backdrop is added before the panel, so the panel draws on top and takes clicks
        // within its area; the panel's listener does nothing on click.
        addActor(glow);
        addActor(panel);


        fightButton.setAction(new PvpSimpleMatchAction(this));
        // Cancel runs the onCancel callback exactly as it was passed in.
        cancelButton.setAction(this.onCancel);


        panel.addListener(new ConsumeClickListener());


        // Backdrop clicks run onFight if it is set and otherwise do nothing.
        glow.addListener(new DismissListener(this));
    }
}
