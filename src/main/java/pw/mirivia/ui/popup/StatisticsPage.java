/*
 * Shows a scrollable ranking popup for one server profile. At the top is a bar with the profile
 * name, four period buttons and two list-type buttons; below it is one row per ranking entry, or a
 * loading row while the fetch is pending. The Select*Action runnables in this package write
 * period, rankingType and stats directly, clear statsShown and call toFront. Each frame, act fits
 * the backdrop, header, scroll pane and footer to the camera. Once the pending result reports
 * loaded, act calls toFront once more and gives the scroll pane the stage's scroll focus.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.c.a.b.ServerInfo;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import pw.mirivia.core.Game;
import pw.mirivia.core.PendingResult;
import pw.mirivia.net2.RankingData;
import pw.mirivia.net2.RankingEntry;
import pw.mirivia.resource.Colors;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.TextButton;
import pw.mirivia.ui.widget.TextLabel;

// Statistics
public final class StatisticsPage extends TitledPopup {
   
    
    /** Initialises the page. */
    public StatisticsPage(ServerInfo profile) {
        super(Strings.STATISTICS);
        this.profile = profile;
        // The page opens on today's player ranking; TODAY is served by fetchFinalStats, the same
        // call SelectTodayAction makes.
        stats = Game.getRatings().fetchFinalStats(profile);
        period = StatisticsPeriod.TODAY;
        rankingType = StatisticsRankingType.PLAYERS;
    }
    
    /** Adds page widgets. */
    @Override protected void build() {
        
        //"User name" bar
        ImageActor userBar = new ImageActor(TextureAsset.SPINNER2.getRegion(),
                camera.position.x - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2, 0);
        // The bar is 150 high; the label and buttons below are placed in its own coordinates,
        // measured up from its bottom edge.
        userBar.setHeight(150);
        if (profile != null) {
            TextLabel userLabel = new TextLabel(profile.getStatsName(),
                    Fonts.MENU, 36f, Colors.LABEL);
            // The label's left edge is set to half the bar width minus half the text width, which
            // centres it: a bar 600 wide and text 200 wide give x 200. Its vertical centre is 22
            // below the bar's top.
            userLabel.setPosition(userBar.getWidth() / 2f
                    - userLabel.getTextWidth() / 2f, userBar.getHeight() - 22f, Align.left);
            
            // "Period" buttons
            todayButton = new TextButton(Strings.TODAY.get(),
                    Fonts.MENU, 22f, Color.WHITE, TextureAsset.RED_BUTTON.getRegion());
            todayButton.setSize(125f, 41f);
            // The four period buttons are 125 wide with centres 140 apart (-210, -70, +70 and +210
            // from the bar's middle), leaving 15 between neighbours, on the row at height 80.
            todayButton.setPosition(userBar.getWidth() / 2f - 210f, 80f, Align.center);
            todayButton.setOnClick(new SelectTodayAction(this));
            
            yesterdayButton = new TextButton(Strings.YESTERDAY.get(),
                    Fonts.MENU, 22f, Color.WHITE, TextureAsset.RED_BUTTON.getRegion());
            yesterdayButton.setSize(125f, 41f);
            yesterdayButton.setPosition(userBar.getWidth() / 2f - 70f, 80f, Align.center);
            yesterdayButton.setOnClick(new SelectYesterdayAction(this));
            
            thisYearButton = new TextButton(Strings.THIS_YEAR.get(),
                    Fonts.MENU, 22f, Color.WHITE, TextureAsset.RED_BUTTON.getRegion());
            thisYearButton.setSize(125f, 41f);
            thisYearButton.setPosition(userBar.getWidth() / 2f + 70f, 80f, Align.center);
            thisYearButton.setOnClick(new SelectThisYearAction(this));
            
            allTimeButton = new TextButton(Strings.ALL_TIME.get(),
                    Fonts.MENU, 22f, Color.WHITE, TextureAsset.RED_BUTTON.getRegion());
            allTimeButton.setSize(125f, 41f);
            allTimeButton.setPosition(userBar.getWidth() / 2f + 210f, 80f, Align.center);
            allTimeButton.setOnClick(new SelectAllTimeAction(this));
            
            // "Type" buttons
            playersButton = new TextButton(Strings.PLAYERS.get(),
                    Fonts.MENU, 26f, Color.WHITE, TextureAsset.AVERAGE_BLUE_BUTTON.getRegion());
            playersButton.setSize(150f, 41f);
            // The two type buttons are 150 wide with centres at -100 and +100, leaving 50 between
            // them, on a lower row at height 30.
            playersButton.setPosition(userBar.getWidth() / 2f - 100f, 30f, Align.center);
            playersButton.setOnClick(new SelectPlayersAction(this));
            
            clansButton = new TextButton(Strings.CLANS.get(),
                    Fonts.MENU, 26f, Color.WHITE, TextureAsset.AVERAGE_BLUE_BUTTON.getRegion());
            clansButton.setSize(150f, 41f);
            clansButton.setPosition(userBar.getWidth() / 2f + 100f, 30f, Align.center);
            clansButton.setOnClick(new SelectClansAction(this));
            
            userBar.addActor(userLabel);
            userBar.addActor(todayButton);
            userBar.addActor(yesterdayButton);
            userBar.addActor(thisYearButton);
            userBar.addActor(allTimeButton);
            userBar.addActor(playersButton);
            userBar.addActor(clansButton);
            
            // At most one branch of each chain can match, so at most one period button and one
            // type button are marked selected. When profile is null, none of these buttons are
            // built and the button fields stay null.
            if (period == StatisticsPeriod.TODAY) {
                todayButton.setSelected(true);
            } else if (period == StatisticsPeriod.YESTERDAY) {
                yesterdayButton.setSelected(true);
            } else if (period == StatisticsPeriod.THIS_YEAR) {
                thisYearButton.setSelected(true);
            } else if (period == StatisticsPeriod.ALL_TIME) {
                allTimeButton.setSelected(true);
            }
            if (rankingType == StatisticsRankingType.PLAYERS) {
                playersButton.setSelected(true);
            } else if (rankingType == StatisticsRankingType.CLANS) {
                clansButton.setSelected(true);
            }
            
            // New row
            table.add(userBar);
            table.row();
        }
        
        // Check if player statistics were received
        if (stats != null && stats.isLoaded()) {
            // Both lists come from the same loaded result, so changing rankingType needs no new
            // fetch.
            if (rankingType == StatisticsRankingType.PLAYERS) {
                // The cast assumes the provider's payload is a RankingData. An empty list adds no
                // rows and shows no placeholder.
                Array<RankingEntry> posData = ((RankingData) stats.getData()).getPlayers();
                if (posData.size > 0) {
                    for (int i = 0; i < posData.size; i++) {
                        addRankRow(posData.get(i));
                    }
                }
            } else if (rankingType == StatisticsRankingType.CLANS) {
                Array<RankingEntry> posData = ((RankingData) stats.getData()).getClans();
                if (posData.size > 0) {
                    for (int i = 0; i < posData.size; i++) {
                        addRankRow(posData.get(i));
                    }
                }
            }
            
            // Player statistics are in the process of loading
        } else {
            // This row is used while stats is null or not yet loaded; it is made unclickable and
            // shows only the loading text.
            TextButton loading = new TextButton(Strings.LOADING.get(),
                    Fonts.GAME, 40f, Colors.LABEL, TextureAsset.SPINNER2.getRegion(),
                    camera.position.x - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2, 0f);
            loading.setClickable(false);
            table.add(loading);
            table.row();
        }
    }
    
    // Alters positions and dimensions of child widgets
    @Override public void act(float delta) {
        super.act(delta);

        // Adjust background rectangle dimensions
        if (background != null) {
            // The backdrop overhangs the viewport by 100 on each side: an 800 by 480 viewport
            // gives a rectangle from -100 to 900 across and -100 to 580 up.
            background.setPosition(-100f, -100f);
            background.setSize(camera.viewportWidth + 200f, camera.viewportHeight + 200f);
        }
        
        // Adjust header image position
        if (header != null) {
            // The header is centred on the camera's x, and its bottom sits 20 plus the SPINNER1
            // region height below the viewport's top.
            header.setPosition(camera.position.x -
                    TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2,
                    camera.viewportHeight - TextureAsset.SPINNER1.getRegion().getRegionHeight() - 20f);
        }
        
        // Adjust scroll pane dimensions
        if (scrollPane != null) {
            scrollPane.setBounds(camera.position.x
                    - TextureAsset.SPINNER2.getRegion().getRegionWidth() / 2,
                    header.getY() - table.getMinHeight(),
                    TextureAsset.SPINNER2.getRegion().getRegionWidth(),
                    table.getMinHeight());
            // The final height is the table's minimum height capped at the viewport height minus
            // 135, so a long list scrolls instead of growing. For example, a table needing 900 in
            // a 720-high viewport gets min(900, 585) = 585.
            scrollPane.setHeight(Math.min(table.getMinHeight(), camera.viewportHeight - 135f));
            // The bottom is set to the header's y minus that height plus 1, so the pane's top
            // overlaps the header's bottom edge by 1 unit.
            scrollPane.setY(header.getY() - Math.min(table.getMinHeight(), camera.viewportHeight - 135f) + 1f);
        }
        
        // Adjust footer image position
        if (footer != null) {
            // The footer is centred on the camera and hangs below the scroll pane, overlapping it
            // by 1 unit. It reads the pane's y, so it must be placed after the pane.
            footer.setPosition(camera.position.x
                    - TextureAsset.SPINNER3.getRegion().getRegionWidth() / 2,
                    scrollPane.getY()
                    - TextureAsset.SPINNER3.getRegion().getRegionHeight() + 1f);
        }
        
        // Put the overlay in front if the data has been received
        if (!statsShown && stats != null && stats.isLoaded()) {
            // statsShown makes this a one-time step per load. The actions reset it to false when
            // they swap stats, and it is set true here, so toFront and the focus change run only
            // on the first frame that sees the loaded result.
            toFront();
            statsShown = true;
            // Sends mouse-wheel scrolling on the stage to the ranking list.
            Game.ui().getStage().setScrollFocus(scrollPane);
        }
    }
    
    // Adds a single row of statistics
    private void addRankRow(RankingEntry data) {
        // Each row is 50 high, and its labels use the row's own coordinates: the rank sits at x
        // 30, the name at an x that depends on the place, and the value is right-aligned 30 in
        // from the right edge.
        ImageActor row = new ImageActor(TextureAsset.SPINNER2.getRegion(),
                camera.position.x - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2, 0f);
        row.setHeight(50f);
        
        TextLabel rankLabel = new TextLabel(
                data.getPlace() + "",
                Fonts.GAME, 30f, Colors.LABEL);
        rankLabel.setPosition(30f, row.getHeight() / 2f, Align.left);

        // Pushes the name right as the place gains digits: places up to 99 give 100, 100 to 999
        // give 120, 1000 to 9999 give 140, and 10000 or more give 160. For example, place 1500
        // passes the first two tests and ends at 140.
        int left = 100;
        if (data.getPlace() > 99) {
            left = 120;
        }
        if (data.getPlace() > 999) {
            left = 140;
        }
        if (data.getPlace() > 9999) {
            left = 160;
        }

        // The name's vertical centre is 9 below the row's top (41 of 50), higher than the
        // mid-height used by the rank and the value.
        TextLabel nameLabel = new TextLabel(NICKNAME_PREFIX + data.getName(),
                Fonts.GAME, 30f, Colors.LABEL, (byte) 0);
        nameLabel.setPosition(left, row.getHeight() - 9f, Align.left);
        
        TextLabel massLabel = new TextLabel(data.getValue() + "",
                Fonts.GAME, 30f, Colors.LABEL);
        massLabel.setPosition(row.getWidth() - 30f
                , row.getHeight() / 2f, Align.right);

        // Add parameters to the page
        row.addActor(rankLabel);
        row.addActor(nameLabel);
        row.addActor(massLabel);
        // A click anywhere on the row opens that entry's global statistics in the browser.
        row.setOnClick(new OpenGlobalStatsAction(data));
        table.add(row);
        table.row();
    }
    
    
    /**
     * U+200B, the zero-width space, placed in front of every displayed name.
     */
    private static final String NICKNAME_PREFIX = "\u200B";
    private ImageActor todayButton;
    private ImageActor yesterdayButton;
    private ImageActor thisYearButton;
    private ImageActor allTimeButton;
    private ImageActor playersButton;
    private ImageActor clansButton;
    /**
     * This field and the ones below are package-private because the Select*Action classes read and
     * write them directly.
     */
    ServerInfo profile;
    StatisticsPeriod period;
    StatisticsRankingType rankingType;
    /**
     * The current ranking fetch. build and act treat it as loaded only when it is non-null and
     * isLoaded() returns true, and build casts its data to RankingData.
     */
    PendingResult stats;
    /**
     * False after construction and after each action runs; act sets it true once it has reacted to
     * a loaded result.
     */
    boolean statsShown;
}
