/*
 * Builds the per-server result and entry screen as a scene2d group. Each toFront call clears the
 * group and recreates the logo, buttons, server title, stats rows and nickname field from the
 * connection screen, game state and settings, placing them from the renderer camera. A compact
 * pass, the login state, mode checks and skin test mode then hide or move actors. Click actions
 * are attached at the end. Any open stats page or login window is raised above the panel, and
 * focus moves to it on a later main thread pass.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.cell.PlayerCell;
import pw.mirivia.core.Game;
import pw.mirivia.core.MainThread;
import pw.mirivia.listeners.ConnectionScreen;
import pw.mirivia.resource.Colors;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.servers.GameMode;
import pw.mirivia.ui.widget.ArrowIcon;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.LabeledTextField;
import pw.mirivia.ui.widget.NickFieldListener;
import pw.mirivia.ui.widget.TextButton;
import pw.mirivia.ui.widget.TextLabel;

public class ResultPanel extends Group {


    /**
     * Every position below is derived from this camera's position and viewport, so the layout
     * follows the camera as it is when toFront runs.
     */
    private final OrthographicCamera camera = Game.getRenderer().getCamera();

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

    private TextLabel serverTitleLabel;
    private TextLabel nameLabel;
    private TextLabel totalScoreLabel;
    private TextLabel scoreValueLabel;

    private TextLabel bestPositionLabel;
    private TextLabel bestPositionValue;

    private TextLabel ratingLabel;
    private TextLabel ratingValue;
    LabeledTextField nickField;

    private boolean readOnly = false;


    private TextLabel versionLabel;

    /**
     * The show flag is not read; the whole layout is built by toFront.
     */
    public ResultPanel(boolean show) {
        toFront();
    }


    @Override
    public void toFront() {
        super.toFront();
        // Each call rebuilds from scratch, so actors from a previous build are dropped before new
        // ones are made.
        clear();
        ConnectionScreen screen;
        // Without a connection screen there is no session to show, so the panel detaches itself
        // and builds nothing.
        if ((screen = Game.getScreens().getConnectionScreen()) == null) {
            remove();
            return;
        }
        backButton = new TextButton("<", Fonts.MENU, 60f, Color.WHITE,
                TextureAsset.BACK_BUTTON.getRegion(), 15f, camera.viewportHeight - TextureAsset.BACK_BUTTON.getRegion().getRegionHeight() - 20f);
        reportButton = new TextButton(Strings.REPORT_SKIN.getText(), Fonts.MENU, 20f, Color.WHITE,
                TextureAsset.BACK_BUTTON.getRegion(), 200f, backButton.getY());
        // The logo is centred horizontally: for example, a 400-wide region with the camera at x
        // 640 gives x 440.
        logoImage = new ImageActor(TextureAsset.LOGO.getRegion(), (camera.position.x - TextureAsset.LOGO.getRegion().getRegionWidth() / 2), camera.viewportHeight - TextureAsset.LOGO.getRegion().getRegionHeight() - 95f);
        settingsButton = new ImageActor(TextureAsset.SETTINGS.getRegion());
        settingsButton.setSize(65f, 65f);
        settingsButton.setPosition(camera.viewportWidth - settingsButton.getWidth() - 10f, camera.viewportHeight - settingsButton.getHeight() - 20f);
        statisticsButton = new ImageActor(TextureAsset.STATISTICS.getRegion());
        statisticsButton.setSize(60f, 60f);
        // Align.right anchors the right edge at the given x, so the icon sits 10 units left of
        // the settings button, centred on the same row.
        statisticsButton.setPosition(settingsButton.getX() - 10f, settingsButton.getY(Align.center), Align.right);
        statisticsButton.setOnClick(new ShowStatisticsAction(screen));
        signButton = new ImageActor(TextureAsset.SIGN_BLUE.getRegion());
        signButton.setSize(40f, 40f);
        signButton.setPosition(statisticsButton.getX() - 10F, settingsButton.getY(Align.center), Align.right);
        com.badlogic.gdx.c.a.b.ServerInfo session = screen.getSession();

        serverTitleLabel = new TextLabel(session.getMode().getId() + " @ " + session.getStatsName(), Fonts.MENU, 40f, Colors.TEXT, camera.position.x, logoImage.getY() - 70f);
        serverTitleLabel.setAlignment(Align.center);
        // The first placement uses the text width; the width is then fixed at 900 and the label
        // recentred at position.x minus 450, so the centre alignment works within that box.
        serverTitleLabel.setPosition(camera.position.x - serverTitleLabel.getTextWidth(), logoImage.getY() - 60f);
        serverTitleLabel.setWidth(900f);
        serverTitleLabel.setPosition(camera.position.x - serverTitleLabel.getWidth() / 2, logoImage.getY() - 60f);
        nameLabel = new TextLabel(Strings.NAME.getText() + ": ", Fonts.MENU, 40f, Colors.DARK_TEXT, camera.position.x - 240f, camera.position.y + 50f);
        nameLabel.setPosition(camera.position.x - 240f, camera.position.y + 50f, Align.topLeft);
        totalScoreLabel = new TextLabel(Strings.TOTAL_SCORE.getText() + ":", Fonts.MENU, 40f, Colors.DARK_TEXT, camera.position.x - 240f, camera.position.y - 35f);
        bestPositionLabel = new TextLabel(Strings.BEST_POSITION.getText() + ": ", Fonts.MENU, 40f, Colors.DARK_TEXT, camera.position.x - 240f, camera.position.y - 90f);
        ratingLabel = new TextLabel(Strings.RATING_AT_SERVER.getText() + ": ", Fonts.MENU, 40f, Colors.DARK_TEXT, camera.position.x - 240f, camera.position.y - 135f);
        nickField = new LabeledTextField(PlayerCell.getCurrentLogin(), Fonts.GAME, Colors.TEXT, Strings.ENTER_NICK.getText());
        nickField.setSize(300f, 25f);
        // Anchored at its bottom-right corner, so the 300-wide field spans from 70 left to 230
        // right of the camera centre.
        nickField.setPosition(camera.position.x + 230f, camera.position.y + 30f, Align.bottomRight);
        nickField.setAlignment(Align.right);
        nickField.setTextFieldListener(new NickFieldListener(nickField));


        String score;


        // Logged-out players get an empty score; the max score is truncated to int, so 152.9 shows
        // as 152.
        score = !Game.getConnection().getGameState().isLoggedIn() ? "" : String.valueOf((int) PlayerCell.getMaxScore());

        scoreValueLabel = new TextLabel(score, Fonts.GAME, 40f, Colors.TEXT, camera.position.x + 230f, camera.position.y - 35f);
        scoreValueLabel.setAlignment(Align.right);
        scoreValueLabel.setWidth(300f);
        // The value labels are created at +230, then moved to -25 with width 300, which puts their
        // right-aligned text edge at +275.
        scoreValueLabel.setPosition(camera.position.x - 25f, camera.position.y - 35f);
        scoreValueLabel.setAlignment(Align.bottomRight);
        String place;

        // 9999 means no position has been recorded
        place = (screen.getPlayerInfo().getBestRecord().getBestPosition() == 9999) ? Strings.NONE.getText() : ("" + screen.getPlayerInfo().getBestRecord().getBestPosition());

        bestPositionValue = new TextLabel(place, Fonts.GAME, 40f, Colors.TEXT, camera.position.x + 230f, camera.position.y - 90f);
        bestPositionValue.setAlignment(Align.right);
        bestPositionValue.setWidth(300f);
        bestPositionValue.setPosition(camera.position.x - 25f, camera.position.y - 90f);
        String rateText = (Game.getConnection().getGameState().getServerName() + " (" + Game.getConnection().getGameState().getRegionCode() + ")");
        Color rateColor = Colors.TEXT;
        // Only ranks 10 to 14 get a special colour; any other rank keeps the default text colour.
        if (Game.getConnection().getGameState().getRank() == 10) rateColor = Colors.RANK_10;
        if (Game.getConnection().getGameState().getRank() == 11) rateColor = Colors.RANK_11;
        if (Game.getConnection().getGameState().getRank() == 12) rateColor = Colors.RANK_12;
        if (Game.getConnection().getGameState().getRank() == 13) rateColor = Colors.RANK_13;
        if (Game.getConnection().getGameState().getRank() == 14) rateColor = Colors.RANK_14;
        ratingValue = new TextLabel(rateText, Fonts.GAME, 40f, rateColor, camera.position.x + 230f, camera.position.y - 135f);
        ratingValue.setAlignment(Align.right);
        ratingValue.setWidth(300f);
        ratingValue.setPosition(camera.position.x - 65f, camera.position.y - 135f);
        String buttonText;

        // With no frames the player is not in play yet, so the button reads Play; otherwise it
        // reads Continue.
        buttonText = PlayerCell.hasNoFrames() ? Strings.PLAY.getText() : Strings.CONTINUE.getText();

        playButton = new TextButton(buttonText, Fonts.MENU, 60f, Color.WHITE,
                TextureAsset.RED_BUTTON.getRegion(), camera.position.x - TextureAsset.RED_BUTTON.getRegion().getRegionWidth() / 2, 50f);
        spectateButton = new TextButton(Strings.SPECTATE.getText(), Fonts.MENU, 60f, Color.WHITE,
                TextureAsset.YELLOW_BUTTON.getRegion(), camera.position.x - TextureAsset.YELLOW_BUTTON.getRegion().getRegionWidth() / 2, 180f);
        // Right-anchored (Align.right) two units in from the viewport edge, with the width set to
        // the text width so the anchor matches the visible text.
        versionLabel = new TextLabel("v3.8.3", Fonts.MENU, 19f, Colors.TEXT);
        versionLabel.setWidth(versionLabel.getTextWidth());
        versionLabel.setPosition(camera.viewportWidth - 2, 0f, Align.right);
        versionLabel.addListener(new VersionClickListener());
        // Actors are added in draw order, so those added later are drawn on top.
        addActor(logoImage);
        addActor(backButton);
        addActor(serverTitleLabel);
        addActor(reportButton);
        addActor(statisticsButton);
        addActor(settingsButton);
        addActor(versionLabel);
        if (Game.getSettings().showSignButton()) addActor(signButton);
        // Stats rows are left out in the lobby; the play button is always added, and the spectate
        // button only when there are no frames.
        if (!readOnly) {
            if (!screen.isLobby()) {
                addActor(nameLabel);
                addActor(totalScoreLabel);
                addActor(bestPositionLabel);
                addActor(nickField);
                addActor(scoreValueLabel);
                addActor(bestPositionValue);
                addActor(ratingLabel);
                addActor(ratingValue);
            }
            addActor(playButton);
            if (PlayerCell.hasNoFrames()) {
                addActor(spectateButton);
            }
        }
        // The compact layout raises the logo and shifts the stats rows 70 units down. When there
        // are no frames, spectate ends 20 units left of centre and play starts at centre, so both
        // sit on the bottom row.
        if (Game.getRenderer().isCompact()) {
            logoImage.setPosition((camera.position.x - TextureAsset.LOGO.getRegion().getRegionWidth() / 2), camera.viewportHeight - TextureAsset.LOGO.getRegion().getRegionHeight() - 25F);
            spectateButton.setPosition(camera.position.x - spectateButton.getWidth() - 20f, 15f);
            if (PlayerCell.hasNoFrames()) playButton.setPosition(camera.position.x, 15f);
            else {
                playButton.setPosition(camera.position.x - playButton.getWidth() / 2, 15f);
            }
            serverTitleLabel.setPosition(camera.position.x - serverTitleLabel.getTextWidth(), logoImage.getY() - 60f);
            serverTitleLabel.setWidth(900f);
            serverTitleLabel.setPosition(camera.position.x - serverTitleLabel.getWidth() / 2, logoImage.getY() - 60f);
            nameLabel.setPosition(camera.position.x - 240f, camera.position.y - 20f, Align.topLeft);
            totalScoreLabel.setPosition(camera.position.x - 240f, camera.position.y - 105f);
            bestPositionLabel.setPosition(camera.position.x - 240f, camera.position.y - 160f);
            ratingLabel.setPosition(camera.position.x - 240f, camera.position.y - 205f);
            nickField.setPosition(camera.position.x + 230f, camera.position.y - 50f, Align.bottomRight);
            scoreValueLabel.setWidth(300f);
            scoreValueLabel.setPosition(camera.position.x - 25f, camera.position.y - 105f);
            scoreValueLabel.setAlignment(Align.bottomRight);
            bestPositionValue.setWidth(300f);
            bestPositionValue.setPosition(camera.position.x - 25f, camera.position.y - 160f);
            ratingValue.setWidth(300f);
            ratingValue.setPosition(camera.position.x - 65f, camera.position.y - 205f);
        }
        // Placed after the compact pass because it is taken from the rating value's final right
        // edge.
        battleRatingIcon = new ImageActor(TextureAsset.BATTLE_RATING.getRegion(), ratingValue.getX(Align.right) + 5f, ratingValue.getY() - 5F);
        battleRatingIcon.setSize(40f, 40f);
        addActor(battleRatingIcon);
        battleRatingIcon.setOnClick(new OpenBattleRatingAction(session));
        // Logged-out players have no score row, so the name label and nick field move up into its
        // place.
        if (!Game.getConnection().getGameState().isLoggedIn()) {
            totalScoreLabel.setVisible(false);
            scoreValueLabel.setVisible(false);
            nameLabel.setPosition(totalScoreLabel.getX(), totalScoreLabel.getY(Align.top), Align.topLeft);
            nickField.setPosition(scoreValueLabel.getX(), scoreValueLabel.getY(), Align.bottomRight);
        }
        // Built after the nick field's last move, so it lines up with the field's final right
        // edge.
        dropdownButton = new ImageActor(TextureAsset.DROPDOWN.getRegion(), nickField.getX(Align.right) + 5f, nickField.getY() - 13f);
        arrowIcon = new ArrowIcon(camera.position.x - 30f, logoImage.getY() - 140F);
        // hasParent is false when the field was not added (lobby), so the field is disabled there,
        // as well as in team mode and in PVP sessions.
        if (!nickField.isVisible() || !nickField.hasParent() || Game.getConnection().getGameState().getMode() == GameMode.TEAM || session.getMode().getId().equals("PVP")) {
            nickField.setDisabled(true);
        } else {
            addActor(arrowIcon);
            // The dropdown is only offered when there are pending invites or account items.
            if (!Game.getSettings().getPendingInvites().isEmpty() || Game.getAccount().getItems() != null && Game.getAccount().getItems().size > 0)
                addActor(dropdownButton);
        }

        // A region code of -1 hides the whole rating row along with its icon.
        if (Game.getConnection().getGameState().getRegionCode() == -1) {
            ratingLabel.setVisible(false);
            ratingValue.setVisible(false);
            battleRatingIcon.setVisible(false);
        }
        // PVP sessions show no best position, rating or spectate button; with no frames, a back
        // button that leaves the match replaces Play.
        if (session.getMode().getId().equals("PVP")) {
            bestPositionLabel.setVisible(false);
            bestPositionValue.setVisible(false);
            spectateButton.setVisible(false);
            ratingLabel.setVisible(false);
            ratingValue.setVisible(false);
            battleRatingIcon.setVisible(false);
            if (PlayerCell.hasNoFrames()) {
                playButton.setVisible(false);
                TextButton button = new TextButton(Strings.BACK.getText(), Fonts.MENU, 60f, Color.WHITE, TextureAsset.AVERAGE_BLUE_BUTTON.getRegion(), camera.position.x - TextureAsset.AVERAGE_BLUE_BUTTON.getRegion().getRegionWidth() / 2, 30f);
                button.setOnClick(new LeaveMatchAction());
                addActor(button);
            }
        }
        // Listeners are attached last, after every actor they refer to exists.
        dropdownButton.addListener(new DropdownClickListener(this));
        playButton.setOnClick(new ConfirmNickPanelAction(this));
        spectateButton.setOnClick(new StartSpectateAction());
        reportButton.setOnClick(new OpenInfoAction());
        backButton.setOnClick(new PlayButtonAction(screen));
        settingsButton.setOnClick(new OpenSettingsAction());
        signButton.setOnClick(new HelpAction());
        // The overlay is raised above this panel now, and focus is handed to it on the main thread
        // once this build finishes.
        if (Game.ui().getStatsPage() != null) {
            Game.ui().getStatsPage().toFront();
            MainThread.post(new AddStatisticsOverlayAction(this));
        }
        if (Game.ui().getLoginWindow() != null) {
            Game.ui().getLoginWindow().toFront();
            MainThread.post(new AddReportOverlayAction(this));
        }
        // Skin test mode hides every player-specific widget and relabels the title; otherwise the
        // dropdown is made visible again.
        if (Game.getSettings().isSkinTest()) {
            dropdownButton.setVisible(false);
            battleRatingIcon.setVisible(false);
            arrowIcon.setVisible(false);
            nameLabel.setVisible(false);
            nickField.setVisible(false);
            totalScoreLabel.setVisible(false);
            scoreValueLabel.setVisible(false);
            bestPositionLabel.setVisible(false);
            bestPositionValue.setVisible(false);
            ratingLabel.setVisible(false);
            ratingValue.setVisible(false);
            battleRatingIcon.setVisible(false);
            serverTitleLabel.setText("Skin Test Server");
        } else {
            dropdownButton.setVisible(true);
        }
    }
}
