/*
 * Builds the tower-challenge screen, but only once the account reports ready. It first waits for
 * the server list, then reads the tower progress, tower levels and rewards from the account. It
 * lays out a title, a reward line, back and settings buttons, a balance footer and a vertically
 * scrolling table. When the progress step is 0, the table shows a completed-level summary with the
 * reward description and buttons to spend or continue. Otherwise it lists each challenge whose
 * server name matches a loaded server, styled as done, current or locked. The current challenge's
 * server is kept in currentServer for the start tasks built here, and the static scrollPosition
 * carries the scroll offset between frames.
 */
package pw.mirivia.listeners;

import com.badlogic.gdx.c.a.b.ServerInfo;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

import pw.mirivia.model.TowerInfo;
import pw.mirivia.remotelists.TowerLevelInfo;
import pw.mirivia.remotelists.TowerRewardInfo;
import pw.mirivia.core.Game;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.TextButton;
import pw.mirivia.ui.widget.TextLabel;
import pw.mirivia.resource.Colors;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Language;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;

public final class ChallengeScreen extends BaseScreen {

    /**
     * Shared by all instances: render copies the pane's offset here every frame and initUi applies
     * it, but the constructor sets it back to 0.
     */
    private static float scrollPosition = 0f;
    private ImageActor settingsButton;
    private ImageActor challengeStar;
    private ImageActor challengeBag;
    private TextButton backButton;
    private TextButton titleLabel;
    private TextButton rewardLabel;
    private TextButton startButton;
    private TextButton moreButton;
    private ScrollPane scrollPane;
    private Table table;
    private TextLabel balanceLabel;
    /**
     * Tower progress; its step and level select most branches of initUi.
     */
    private TowerInfo progress;
    private Array challenges;
    private Array rewards;
    private Array servers;
    private TowerLevelInfo currentChallenge;
    /**
     * Package-private so ChallengeStartTask and ChallengeStartFreeTask can read it when clicked;
     * it stays null if no listed challenge has the progress step.
     */
    ServerInfo currentServer;
    private int challengeIndex;
    private String titleText;
    /**
     * Number of the finished level shown in texts: step minus 1 while a level is in progress,
     * level minus 1 when step is 0.
     */
    private int level;
    private String rewardText;
    /**
     * Per-row scratch value chosen in the challenge loop; only its region is used, for the row
     * button's background and centring.
     */
    private TextureAsset buttonStyle;


    /**
     * Every new instance starts the list at the top, unlike GameServerScreen, which can keep the
     * previous offset.
     */
    public ChallengeScreen() {
        scrollPosition = 0f;
    }

    /**
     * Everything is built inside the ready check; when the account is not ready, no actors and no
     * scroll pane are created, which render checks for.
     */
    @Override
    public final void initUi() {
        Game.getAccount().isReady();
        boolean ready = Game.getAccount().isReady();
        if (ready) {
            // wait until the server list has finished loading
            while (Game.servers().isServersLoading()) {


            }
            this.servers = Game.servers().getServers();
            this.progress = Game.getAccount().getProfile();
            this.challenges = Game.getAccount().getTowerLevels();
            this.rewards = Game.getAccount().getTowerRewards();

            // Base setup runs after the data reads and inside the ready branch, so it happens only
            // when the screen is going to be filled.
            super.initUi();


            // Placed 15 from the left and 20 below the top of the viewport, using the back
            // region's height to find its lower edge.
            this.backButton = new TextButton("<", Fonts.MENU, 60.0F, Color.WHITE, TextureAsset.BACK_BUTTON.getRegion(),


                    15.0F, this.camera.viewportHeight - TextureAsset.BACK_BUTTON.getRegion().getRegionHeight() - 20.0F);


            // Step counts progress within the current level, e.g. level 3 with step 5 gives the
            // title "Level 3 (4/10)".
            this.level = this.progress.getStep() - 1;
            this.titleText = Strings.CHALLENGES.get() + ": " + Strings.LEVEL.get() + " " + this.progress.getLevel() + " (" + this.level + "/10)";
            // Step 0 means a level was just finished: level 4 with step 0 shows "Level 3" with no
            // fraction.
            if (this.progress.getStep() == 0) {
                this.level = this.progress.getLevel() - 1;
                this.titleText = Strings.CHALLENGES.get() + ": " + Strings.LEVEL.get() + " " + this.level;
            }


            this.titleLabel = new TextButton(this.titleText, Fonts.MENU, 40.0F, Colors.TITLE, TextureAsset.GLOW.getRegion(), 0.0F, this.camera.viewportHeight - 100.0F);
            this.titleLabel.setClickable(false);
            this.titleLabel.setSize(this.camera.viewportWidth, 100.0F);


            // The reward line shows the current level's reward only while the level is in progress
            // and rewards has an entry at index level-1, e.g. level 2 reads rewards[1], in Russian
            // when the language is RU.
            this.rewardText = "No info at this time";
            if (this.progress.getStep() > 0 && this.progress.getLevel() - 1 < this.rewards.size) {
                this.rewardText = ((TowerRewardInfo) this.rewards.get(this.progress.getLevel() - 1)).getRewardEn();
                if (Game.settings().getLanguage() == Language.RU) {
                    this.rewardText = ((TowerRewardInfo) this.rewards.get(this.progress.getLevel() - 1)).getRewardRu();
                }
            }
            // A finished level replaces the reward line with the congratulations text.
            if (this.progress.getStep() == 0) {
                this.level = this.progress.getLevel() - 1;
                this.rewardText = Strings.CONGRATULATIONS.get();
            }


            this.rewardLabel = new TextButton(this.rewardText, Fonts.MENU, 40.0F, Colors.INFO, TextureAsset.GLOW.getRegion(), 0.0F, this.camera.viewportHeight - 170.0F);
            this.rewardLabel.setClickable(false);
            this.rewardLabel.setSize(this.camera.viewportWidth, 100.0F);


            // Light theme forces black title text and custom theme uses the display's theme
            // colour; otherwise Colors.TITLE stays. Only the title is recoloured.
            if (Game.settings().isLightTheme()) {
                this.titleLabel.setColor(Color.BLACK);
            } else if (Game.settings().isCustomTheme()) {
                this.titleLabel.setColor(
                        Game.display().getThemeColor());
            }



            this.settingsButton = new ImageActor(TextureAsset.SETTINGS.getRegion());
            this.settingsButton.setSize(65.0F, 65.0F);
            // Pinned 10 from the right edge and 20 from the top, using its own 65x65 size.
            this.settingsButton.setPosition(this.camera.viewportWidth - this.settingsButton.getWidth() - 10.0F, this.camera.viewportHeight - this.settingsButton.getHeight() - 20.0F);


            this.backButton.setOnClick(new BackToChallengesTask(this));
            this.settingsButton.setOnClick(new ChallengeMenuTask());
            this.balanceLabel = new TextLabel(Game.wallet().balanceText(), Fonts.MENU, 28.0F, Colors.FOOTER, this.camera.position.x, -4.0F);
            this.balanceLabel.setAlignment(1);
            // The label starts at the camera centre; shifting it left by half the measured text
            // width centres the text there.
            this.balanceLabel.setX(this.camera.position.x - this.balanceLabel.getTextWidth() / 2);
            this.stage.addActor(this.titleLabel);
            this.stage.addActor(this.backButton);
            this.stage.addActor(this.settingsButton);
            this.stage.addActor(this.balanceLabel);
            this.stage.addActor(this.rewardLabel);


            // Raised after the full-width title and reward labels were added, so they are drawn
            // and hit-tested above those labels.
            this.backButton.toFront();
            this.settingsButton.toFront();


            this.table = new Table();
            this.table.top();

            // Completed-level summary, in rows: star, spacer, win text with the finished level,
            // bag, spacer, reward description, then the continue and start buttons.
            if (this.progress.getStep() == 0) {
                this.level = this.progress.getLevel() - 1;


                this.challengeStar = new ImageActor(TextureAsset.CHALLENGE_STAR.getRegion(), 0.0F, this.camera.viewportHeight - 150.0F);
                this.challengeStar.setSize(128.0F, 128.0F);
                this.challengeStar.toFront();
                this.table.add(this.challengeStar);


                this.table.row();
                TextLabel spacerText = new TextLabel(" ",
                        Fonts.MENU, 24.0F, Colors.INFO, 15.0F, this.camera.viewportHeight);
                spacerText.setWidth(300.0F);
                spacerText.setAlignment(1);


                this.table.add(spacerText);
                this.table.row();
                TextLabel winText = new TextLabel(Strings.CHALLENGES_WIN_TEXT.get() + " " + this.level, Fonts.MENU, 24.0F, Colors.INFO, 15.0F, this.camera.viewportHeight);
                winText.setWidth(300.0F);
                winText.setAlignment(1);
                this.table.add(winText);


                this.table.row();
                this.challengeBag = new ImageActor(TextureAsset.CHALLENGE_BAG.getRegion(), 0.0F, this.camera.viewportHeight - 150.0F);
                this.challengeBag.setSize(128.0F, 163.0F);
                this.challengeBag.toFront();
                this.table.add(this.challengeBag);


                this.table.row();
                this.table.add(spacerText);


                this.table.row();
                // Description of the finished level at index level-1, e.g. finished level 3 reads
                // rewards[2]; the two replace calls remove a fixed red bold span wrapper so the
                // label gets plain text.
                this.rewardText = ((TowerRewardInfo) this.rewards.get(this.level - 1)).getDescriptionEn();
                if (Game.settings().getLanguage() == Language.RU) {
                    this.rewardText = ((TowerRewardInfo) this.rewards.get(this.level - 1)).getDescriptionRu();
                }
                this.rewardText = this.rewardText.replace("<span style=\"color:red;font-weight:bold;\">", "");
                this.rewardText = this.rewardText.replace("</span>", "");
                winText = new TextLabel(this.rewardText, Fonts.MENU, 24.0F, Colors.INFO, 15.0F, this.camera.viewportHeight);
                winText.setWidth(400.0F);
                winText.setAlignment(1);
                this.table.add(winText);


                this.table.row();
                // The x value centres the green region on the camera, but inside the table the
                // cell layout sets the final position.
                this.startButton = new TextButton(Strings.CHALLENGES_START_SPENDING.get(), Fonts.MENU, 30.0F, Color.WHITE, TextureAsset.GREEN_BUTTON.getRegion(), this.camera.position.x - TextureAsset.GREEN_BUTTON.getRegion().getRegionWidth() / 2, this.camera.position.y - 260.0F);


                this.startButton.setHeight(TextureAsset.GREEN_BUTTON.getRegion().getRegionHeight() / 2);
                this.startButton.setOnClick(new StartChallengeTask());
                // At level 5 the start button gets the PvP label and action instead of the plain
                // spending ones.
                if (this.progress.getLevel() == 5) {
                    this.startButton.setText(Strings.CHALLENGES_START_SPENDING_PVP.get());
                    this.startButton.setOnClick(new StartChallengePvpTask());
                }
                this.moreButton = new TextButton(Strings.CHALLENGES_WANT_MORE.get(), Fonts.MENU, 30.0F, Color.WHITE, TextureAsset.GREEN_BUTTON.getRegion(), this.camera.position.x - TextureAsset.GREEN_BUTTON.getRegion().getRegionWidth() / 2, this.camera.position.y - 260.0F);
                this.moreButton.setHeight(TextureAsset.GREEN_BUTTON.getRegion().getRegionHeight() / 2);


                // When rewards has fewer entries than the current level, the continue button reads
                // "to be continued".
                if (this.rewards.size < this.progress.getLevel()) {
                    this.moreButton.setText(Strings.CHALLENGES_TO_BE_CONTINUED.get());
                }


                this.table.add(this.moreButton);
                this.table.row();


                this.table.add(this.startButton);
                this.table.row();


                // The next level is requested only when a reward entry exists for the current
                // level; otherwise the continue button gets no click action.
                if (this.rewards.size >= this.progress.getLevel()) {


                    this.moreButton.setOnClick(new ChallengeWinTask());
                }
            }


            // In-progress level: challenges and servers are matched by name, ignoring case. A
            // challenge with no matching server is not listed, and one that matches several
            // servers gets one row per match.
            if (this.progress.getStep() != 0) {
                for (int k = 0; k < this.challenges.size; k++) {
                    for (int j = 0; j < this.servers.size; j++) {
                        if (((ServerInfo) this.servers.get(j)).getStatsName().
                                equalsIgnoreCase(((TowerLevelInfo) this.challenges.get(k)).getServerName())) {
                            this.servers.get(j);
                            this.currentChallenge = (TowerLevelInfo) this.challenges.get(k);


                            // Numbering follows the challenge's position in the full list, so
                            // unlisted challenges leave gaps, e.g. #1 then #3.
                            this.challengeIndex = k + 1;


                            // Blue for the current step, green for earlier steps and gray for
                            // later ones, e.g. progress step 4 makes step 2 green and step 6 gray.
                            this.buttonStyle = TextureAsset.LONG_BLUE_BUTTON;
                            if (this.currentChallenge.getStep() < this.progress.getStep()) {
                                this.buttonStyle = TextureAsset.LONG_GREEN_BUTTON;
                            }
                            if (this.currentChallenge.getStep() > this.progress.getStep()) {
                                this.buttonStyle = TextureAsset.LONG_GRAY_BUTTON;
                            }
                            if (this.currentChallenge.getStep() == this.progress.getStep()) {


                                // If several matched challenges share the current step, the last
                                // match's server is kept.
                                this.currentServer = (ServerInfo) this.servers.get(j);
                            }
                            // The y value steps down 100 per challenge below viewportHeight-170,
                            // though the table layout decides the final spot.
                            TextButton btn = new TextButton("#" + this.challengeIndex + ": " + this.currentChallenge.getName(), Fonts.MENU, 26.0F, Color.WHITE, this.buttonStyle.getRegion(), this.camera.position.x - this.buttonStyle.getRegion().getRegionWidth() / 2, this.camera.viewportHeight - 170.0F - (k + 1) * 100);
                            this.table.add(btn);

                            ImageActor quickStartButton = new ImageActor(TextureAsset.QUICK_START.getRegion());


                            quickStartButton.setPosition(btn.getX(1 << 4), btn.getY(1), 8);
                            // The quick-start icon gets a cell only on wide screens and only for
                            // the current challenge.
                            if (Game.display().isWideScreen() && this.progress.getStep() == this.currentChallenge.getStep()) {
                                this.table.add(quickStartButton);
                            }


                            this.table.row();
                            // Only the current challenge's row is clickable; both tasks read
                            // currentServer when clicked, after the loop has set its final value.
                            if (this.progress.getStep() == this.currentChallenge.getStep()) {
                                btn.setOnClick(new ChallengeStartTask(this));
                                quickStartButton.setOnClick(new ChallengeStartFreeTask(this));
                            }
                        }
                    }
                }
            }


            this.scrollPane = new ScrollPane(this.table);
            // The pane spans the full width, from 30 above the bottom to 170 below the top (height
            // viewportHeight-200).
            this.scrollPane.setBounds(0.0F, 30.0F, this.camera.viewportWidth, this.camera.viewportHeight - 200.0F);
            this.scrollPane.setScrollingDisabled(true, false);
            // Layout runs first so the pane knows its content height before setScrollY;
            // updateVisualScroll then jumps to the restored offset without animating.
            this.scrollPane.layout();


            this.scrollPane.setScrollY(scrollPosition);
            this.scrollPane.updateVisualScroll();


            this.stage.addActor(this.scrollPane);
            // Sends scroll-wheel input to the pane.
            this.stage.setScrollFocus(this.scrollPane);
        }
    }

    /**
     * Copies the pane's scroll offset into scrollPosition every frame, which initUi applies to a
     * newly built pane.
     */
    @Override
    public final void render(float dt) {
        super.render(dt);
        // scrollPane only exists when challenges were loaded at initUi time.
        if (this.scrollPane != null) {
            scrollPosition = this.scrollPane.getScrollY();
        }
    }

    /**
     * Run through BackToChallengesTask from the back button; goes back one screen.
     */
    @Override
    protected final void onGameReady() {
        Game.navigator().goBack(false);
    }

}
