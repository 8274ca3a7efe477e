/*
 * Builds a menu panel over the game with a logo, top-bar buttons, the player's nick field, score,
 * best position and server rating, and play, spectate and back buttons. All layout happens in
 * toFront, which clears the group and recreates every actor from the camera's centre and viewport
 * size. Each call therefore rebuilds the panel from current game state. Spectating mode, offline
 * sessions, login state, portrait orientation, PVP matches, region code and skin-test settings
 * decide which actors are added or hidden. Button behaviour lives in small Runnable and listener
 * classes in this package that hold this screen or its session.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.c.a.b.ServerInfo;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.core.Game;
import pw.mirivia.core.MainThread;
import pw.mirivia.cell.PlayerCell;
import pw.mirivia.ui.widget.ArrowIcon;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.LabeledTextField;
import pw.mirivia.ui.widget.NickFieldListener;
import pw.mirivia.ui.widget.TextButton;
import pw.mirivia.ui.widget.TextLabel;
import pw.mirivia.listeners.ConnectionScreen;
import pw.mirivia.resource.Colors;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.servers.GameMode;

public class ResultScreen extends Group {

    /**
     * Read once from the renderer; every rebuild takes positions from its current centre and
     * viewport size.
     */
    private final OrthographicCamera camera;
    private ImageActor logoImage;

    private ImageActor settingsButton;
    private ImageActor dropdownButton;
    private ImageActor arrowIcon;
    private ImageActor statisticsButton;
    private ImageActor signButton;
    private ImageActor battleRatingIcon;
    private TextButton backButton;
    private TextButton playButton;
    private TextButton spectateButton;
    private TextButton reportButton;
    private TextLabel titleLabel;
    private TextLabel nameLabel;
    private TextLabel totalScoreLabel;
    private TextLabel totalScoreValue;
    private TextLabel bestPositionLabel;
    private TextLabel bestPositionValue;
    private TextLabel ratingLabel;
    private TextLabel ratingValue;
    /**
     * Package-private so ConfirmNickScreenAction and NickUpdateAction can revert or overwrite its
     * text; a new field replaces it on every rebuild.
     */
    LabeledTextField nickField;
    /**
     * Fixed at construction. When true, rebuilds skip the stats rows and the play and spectate
     * buttons, leaving only the top bar.
     */
    private boolean spectating;
    private TextLabel versionLabel;

    public ResultScreen(boolean spectating) {
        this.camera = Game.getRenderer().getCamera();
        this.spectating = spectating;
        // Builds the first layout; camera and spectating must already be assigned because toFront
        // reads both.
        this.toFront();


    }

    @Override
    public void toFront() {
        super.toFront();
        // Removes every child, including the actors from an earlier rebuild and the local PVP back
        // button, so repeated calls don't stack duplicates.
        this.clear();
        final ConnectionScreen session;
        // Without a connection screen there is no match to show, so the group detaches itself and
        // builds nothing.
        if ((session = Game.getScreens().getConnectionScreen()) == null) {
            this.remove();
            return;
        }
        Game.ui();
        Game.ui();
        // The back button sits 15 from the left and 20 below the top edge; the report button
        // reuses its y at x 200.
        backButton = new TextButton("<", Fonts.MENU, 60, Color.WHITE, TextureAsset.BACK_BUTTON.getRegion(), 15, camera.viewportHeight - TextureAsset.BACK_BUTTON.getRegion().getRegionHeight() - 20);
        reportButton = new TextButton(Strings.REPORT_SKIN.getText(), Fonts.MENU, 20, Color.WHITE, TextureAsset.BACK_BUTTON.getRegion(), 200, backButton.getY());
        // The logo is centred horizontally using integer halving of the region width, e.g. camera
        // x 640 and width 401 give x 440. Its top sits 95 below the viewport top.
        logoImage = new ImageActor(TextureAsset.LOGO.getRegion(), camera.position.x - TextureAsset.LOGO.getRegion().getRegionWidth() / 2, (camera.viewportHeight - TextureAsset.LOGO.getRegion().getRegionHeight()) - 95);
        settingsButton = new ImageActor(TextureAsset.SETTINGS.getRegion());
        settingsButton.setSize(65, 65);
        // After resizing to 65, the settings icon is pinned 10 from the right edge and 20 from the
        // top.
        settingsButton.setPosition(camera.viewportWidth - settingsButton.getWidth() - 10, camera.viewportHeight - settingsButton.getHeight() - 20);
        statisticsButton = new ImageActor(TextureAsset.STATISTICS.getRegion());
        statisticsButton.setSize(60, 60);
        // With Align.right the x is the right edge and the y the vertical centre. The statistics
        // icon therefore ends 10 left of settings and shares its centre line, and the sign icon
        // chains off statistics the same way.
        statisticsButton.setPosition(settingsButton.getX() - 10, settingsButton.getY(Align.center), Align.right);
        statisticsButton.setAction(new OpenMatchStatsAction(session));
        signButton = new ImageActor(TextureAsset.SIGN_BLUE.getRegion());
        signButton.setSize(40, 40);
        signButton.setPosition(statisticsButton.getX() - 10, settingsButton.getY(Align.center), Align.right);

        final ServerInfo match = session.getMatch();
        // The title reads mode id, a dash, then stats name, for example "FFA - Arena".
        titleLabel = new TextLabel(match.getMode().getId() + " - " + match.getStatsName(), Fonts.MENU, 40, Colors.TEXT, camera.position.x, logoImage.getY() - 50);
        titleLabel.setAlignment(Align.center);
        titleLabel.setPosition(camera.position.x - titleLabel.getTextWidth(), logoImage.getY() - 60);
        // Final placement is a 900-wide label centred on the camera, so camera x 640 gives x 190,
        // 60 below the logo's bottom.
        titleLabel.setWidth(900);
        titleLabel.setPosition(camera.position.x - titleLabel.getWidth() / 2, logoImage.getY() - 60);
        // Row labels start 240 left of centre. Rows sit at +10, -75, -130 and -175 from the
        // camera's y, and the name row is anchored by its top-left corner.
        nameLabel = new TextLabel(Strings.NAME.getText() + ": ", Fonts.MENU, 40, Colors.LABEL, camera.position.x - 240, camera.position.y + 10);
        nameLabel.setPosition(camera.position.x - 240, camera.position.y + 10, Align.topLeft);
        totalScoreLabel = new TextLabel(Strings.TOTAL_SCORE.getText() + ":", Fonts.MENU, 40, Colors.LABEL, camera.position.x - 240, camera.position.y - 75);
        bestPositionLabel = new TextLabel(Strings.BEST_POSITION.getText() + ": ", Fonts.MENU, 40, Colors.LABEL, camera.position.x - 240, camera.position.y - 130);
        ratingLabel = new TextLabel(Strings.RATING_AT_SERVER.getText() + ": ", Fonts.MENU, 40, Colors.LABEL, camera.position.x - 240, camera.position.y - 175);
        // The field starts with the current login as text, and NickFieldListener receives the
        // field itself.
        nickField = new LabeledTextField(PlayerCell.getCurrentLogin(), Fonts.GAME, Colors.TEXT, Strings.ENTER_NICK.getText());
        nickField.setSize(300, 25);
        // Anchored bottom-right at centre +230, so the 300-wide field spans centre -70 to +230.
        nickField.setPosition(camera.position.x + 230, camera.position.y - 15, Align.bottomRight);
        nickField.setAlignment(Align.right);
        nickField.setTextFieldListener(new NickFieldListener(nickField));
        // Blank unless logged in; the max score is cast to int, so 1234.9 shows as 1234.
        totalScoreValue = new TextLabel(!Game.getConnection().getGameState().isLoggedIn() ? "" : String.valueOf((int) PlayerCell.getMaxScore()), Fonts.GAME, 40, Colors.TEXT,
                camera.position.x + 230, camera.position.y - 75);
        totalScoreValue.setAlignment(Align.right);
        totalScoreValue.setWidth(300);
        // Moved to centre -25 with width 300, with its text aligned bottom-right inside that box.
        totalScoreValue.setPosition(camera.position.x - 25, camera.position.y - 75);
        totalScoreValue.setAlignment(Align.bottomRight);
        // A best position of 9999 shows the NONE string instead of the number.
        bestPositionValue = new TextLabel(session.getPlayerInfo().getBestRecord().getBestPosition() != 9999 ? String.valueOf(session.getPlayerInfo().getBestRecord().getBestPosition()) : Strings.NONE.getText(), Fonts.GAME, 40, Colors.TEXT,
                camera.position.x + 230, camera.position.y - 130);
        bestPositionValue.setAlignment(Align.right);
        bestPositionValue.setWidth(300);
        bestPositionValue.setPosition(camera.position.x - 25, camera.position.y - 130);
        // Server name with the region code in parentheses, e.g. "Main (3)".
        String ratingName = Game.getConnection().getGameState().getServerName() + " (" + Game.getConnection().getGameState().getRegionCode() + ")";
        // Rating text color depends on the account rank
        Color color = Colors.TEXT;
        // Ranks 10 to 14 each pick their own colour; any other rank, such as 9 or 15, keeps
        // Colors.TEXT.
        if (Game.getConnection().getGameState().getRank() == 10) {
            color = Colors.RANK_10;
        }
        if (Game.getConnection().getGameState().getRank() == 11) {
            color = Colors.RANK_11;
        }
        if (Game.getConnection().getGameState().getRank() == 12) {
            color = Colors.RANK_12;
        }
        if (Game.getConnection().getGameState().getRank() == 13) {
            color = Colors.RANK_13;
        }
        if (Game.getConnection().getGameState().getRank() == 14) {
            color = Colors.RANK_14;
        }
        ratingValue = new TextLabel(ratingName, Fonts.GAME, 40, color,
                camera.position.x + 230, camera.position.y - 175);
        ratingValue.setAlignment(Align.right);
        ratingValue.setWidth(300);
        // Starting 65 left of centre with width 300, the box's right edge lands at centre +235,
        // where the rating icon is placed later.
        ratingValue.setPosition(camera.position.x - 65, camera.position.y - 175);
        ratingValue.addListener(new ProfileClickListener(match));
        // The label reads PLAY when the player cell has no frames and CONTINUE otherwise; it sits
        // at y 50, with spectate above at y 180.
        playButton = new TextButton(PlayerCell.hasNoFrames() ? Strings.PLAY.getText() : Strings.CONTINUE.getText(), Fonts.MENU, 60, Color.WHITE, TextureAsset.RED_BUTTON.getRegion(), camera.position.x - TextureAsset.RED_BUTTON.getRegion().getRegionWidth() / 2, 50);
        spectateButton = new TextButton(Strings.SPECTATE.getText(), Fonts.MENU, 60, Color.WHITE, TextureAsset.YELLOW_BUTTON.getRegion(), camera.position.x - TextureAsset.YELLOW_BUTTON.getRegion().getRegionWidth() / 2, 180);
        versionLabel = new TextLabel("v3.8.3", Fonts.MENU, 19, Colors.TEXT);
        // Width matches the text, so right-aligning at viewport width minus 2 keeps the label just
        // inside the right edge.
        versionLabel.setWidth(versionLabel.getTextWidth());
        versionLabel.setPosition(camera.viewportWidth - 2, 0, Align.right);
        versionLabel.addListener(new VersionClickListener());

        addActor(logoImage);
        addActor(backButton);
        addActor(titleLabel);
        addActor(reportButton);
        addActor(statisticsButton);
        addActor(settingsButton);
        addActor(versionLabel);
        // The sign icon is added only when the setting enables it, but it is positioned and wired
        // either way.
        if (Game.getSettings().isSignEnabled()) {
            addActor(signButton);
        }


        // Spectating drops the whole lower block. Offline sessions keep play but drop the stats
        // rows, and spectate is offered only while the player cell has no frames.
        if (!spectating) {
            if (!session.isOffline()) {
                addActor(nameLabel);
                addActor(totalScoreLabel);
                addActor(bestPositionLabel);
                addActor(nickField);
                addActor(totalScoreValue);
                addActor(bestPositionValue);
                addActor(ratingLabel);
                addActor(ratingValue);
            }
            addActor(playButton);
            if (PlayerCell.hasNoFrames()) {
                addActor(spectateButton);
            }
        }
        // Portrait overrides run after the adds, so they move actors whether or not they were
        // added: the logo sits 25 from the top, stats rows move 30 lower, and play and spectate
        // share y 15.
        if (Game.getRenderer().isPortrait()) {
            logoImage.setPosition(camera.position.x - TextureAsset.LOGO.getRegion().getRegionWidth() / 2, (camera.viewportHeight - TextureAsset.LOGO.getRegion().getRegionHeight() - 25));
            // With spectate available, spectate ends 20 left of centre and play starts at centre;
            // otherwise play is centred alone.
            spectateButton.setPosition(camera.position.x - spectateButton.getWidth() - 20, 15);
            if (PlayerCell.hasNoFrames()) {
                playButton.setPosition(camera.position.x, 15);
            } else {
                playButton.setPosition(camera.position.x - playButton.getWidth() / 2, 15);
            }
            titleLabel.setWidth(900);
            titleLabel.setPosition(camera.position.x - titleLabel.getWidth() / 2, logoImage.getY() - 60);
            nameLabel.setPosition(camera.position.x - 240, camera.position.y - 20, Align.topLeft);
            totalScoreLabel.setPosition(camera.position.x - 240, camera.position.y - 105);
            bestPositionLabel.setPosition(camera.position.x - 240, camera.position.y - 160);
            ratingLabel.setPosition(camera.position.x - 240, camera.position.y - 205);
            nickField.setPosition(camera.position.x + 230, camera.position.y - 50, Align.bottomRight);
            totalScoreValue.setWidth(300);
            totalScoreValue.setPosition(camera.position.x - 25, camera.position.y - 105);
            totalScoreValue.setAlignment(Align.bottomRight);
            bestPositionValue.setWidth(300);
            bestPositionValue.setPosition(camera.position.x - 25, camera.position.y - 160);
            ratingValue.setWidth(300);
            ratingValue.setPosition(camera.position.x - 65, camera.position.y - 205);
        }
        // The rating icon is always added, 5 right of the rating value's right edge and 5 below
        // its bottom.
        battleRatingIcon = new ImageActor(TextureAsset.BATTLE_RATING.getRegion(), ratingValue.getX(Align.right) + 5, ratingValue.getY() - 5);
        battleRatingIcon.setSize(40, 40);
        addActor(battleRatingIcon);
        // Offline sessions outside spectating have no rating rows, so the icon moves beside the
        // back button and grows to 55.
        if (!spectating && session.isOffline()) {
            battleRatingIcon.setPosition(backButton.getX() + backButton.getWidth() + 10, backButton.getY() + 10);
            battleRatingIcon.setSize(55, 55);
        }
        battleRatingIcon.setAction(new ProfileOpenAction(match));

        // Logged-out players have no score row. The name label takes that row's top, and the nick
        // field takes its y.
        if (!Game.getConnection().getGameState().isLoggedIn()) {
            totalScoreLabel.setVisible(false);
            totalScoreValue.setVisible(false);
            nameLabel.setPosition(totalScoreLabel.getX(), totalScoreLabel.getY(Align.top), Align.topLeft);
            nickField.setPosition(camera.position.x + 230, totalScoreValue.getY(), Align.bottomRight);
        }

        // The dropdown sits 5 right of the nick field and 13 below its bottom, and it is created
        // even when it is never added.
        dropdownButton = new ImageActor(TextureAsset.DROPDOWN.getRegion(), nickField.getX(Align.right) + 5, nickField.getY() - 13);
        arrowIcon = new ArrowIcon(camera.position.x - 30, logoImage.getY() - 140);
        // hasParent is true only if the nick field was added above in this rebuild, because
        // clear() detached the earlier ones. Team mode or a PVP match disables the field instead.
        if (nickField.isVisible() && nickField.hasParent() && Game.getConnection().getGameState().getMode() != GameMode.TEAM && !session.getMatch().getMode().getId().equals("PVP")) {
            addActor(arrowIcon);
            // The dropdown also needs a non-empty queue or at least one account item; a null item
            // list counts as none.
            if (!Game.getSettings().getQueue().isEmpty() || (Game.getAccount().getItems() != null && Game.getAccount().getItems().size > 0)) {
                addActor(dropdownButton);
            }
        } else {
            nickField.setDisabled(true);
        }

        // Region code -1 hides the rating row and its icon.
        if (Game.getConnection().getGameState().getRegionCode() == -1) {
            ratingLabel.setVisible(false);
            ratingValue.setVisible(false);
            battleRatingIcon.setVisible(false);
        }

        // PVP matches hide best position, spectate and rating. With no frames, play is hidden and
        // a centred back button at y 30 exits the battle instead.
        if (session.getMatch().getMode().getId().equals("PVP")) {
            bestPositionLabel.setVisible(false);
            bestPositionValue.setVisible(false);
            spectateButton.setVisible(false);
            ratingLabel.setVisible(false);
            ratingValue.setVisible(false);
            battleRatingIcon.setVisible(false);

            if (PlayerCell.hasNoFrames()) {
                playButton.setVisible(false);
                final TextButton backBtn;
                backBtn = new TextButton(Strings.BACK.getText(), Fonts.MENU, 60, Color.WHITE, TextureAsset.AVERAGE_BLUE_BUTTON.getRegion(), camera.position.x - TextureAsset.AVERAGE_BLUE_BUTTON.getRegion().getRegionWidth() / 2, 30);
                backBtn.setAction(new ExitBattleAction());
                addActor(backBtn);
            }
        }
        // Actions are wired after layout. Dropdown clicks reset the field to the current login
        // through NickEditClickListener, and play goes through ConfirmNickScreenAction.
        dropdownButton.addListener(new NickEditClickListener(this));
        playButton.setAction(new ConfirmNickScreenAction(this));
        spectateButton.setAction(new StartSpectateAction());
        // The top-left back button runs StartGameAction with this session.
        backButton.setAction(new StartGameAction(session));
        reportButton.setAction(new OpenReportPageAction());
        settingsButton.setAction(new OpenSettingsAction());
        signButton.setAction(new ShowHelpAction());
        // An open stats page is raised above this group, and a posted action later moves keyboard
        // and scroll focus to it.
        if (Game.ui().getStatsPage() != null) {
            Game.ui().getStatsPage().toFront();
            MainThread.post(new ShowPopupActorsAction(this));
        }
        // An open login window gets the same treatment; it is raised after the stats page, so it
        // ends on top.
        if (Game.ui().getLoginWindow() != null) {
            Game.ui().getLoginWindow().toFront();
            MainThread.post(new ShowSecondaryActorsAction(this));
        }
        // Skin-test mode hides every stats actor and retitles the panel. Otherwise the dropdown is
        // only made visible, which shows it only if it was added.
        if (Game.getSettings().isSkinTest()) {
            dropdownButton.setVisible(false);
            arrowIcon.setVisible(false);
            nameLabel.setVisible(false);
            nickField.setVisible(false);
            totalScoreLabel.setVisible(false);
            totalScoreValue.setVisible(false);
            bestPositionLabel.setVisible(false);
            bestPositionValue.setVisible(false);
            ratingLabel.setVisible(false);
            ratingValue.setVisible(false);
            battleRatingIcon.setVisible(false);
            titleLabel.setText("Skin Test Server");
        } else {
            dropdownButton.setVisible(true);
        }
    }


}
