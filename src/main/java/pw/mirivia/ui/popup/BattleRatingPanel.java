/*
 * Popup listing a battle rating table for one account, with a header row, this-month and all-time
 * buttons, and one row per ranking entry. The constructor and each period switch start a rating
 * fetch and keep its pending result in ratingData. build shows a loading row until that result
 * reports loaded, then fills the rows through addPlayerRow. act runs every frame, keeping
 * background, header, scroll pane and footer aligned to the camera, and the first time it sees
 * loaded data it brings the panel to front and gives the scroll pane scroll focus. Period-switch
 * runnables write period, ratingData and dataShown directly.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import pw.mirivia.core.Game;
import pw.mirivia.core.Platform;
import pw.mirivia.core.PendingResult;
import pw.mirivia.net2.RankingEntry;
import pw.mirivia.net2.RankingData;
import pw.mirivia.resource.Colors;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.TextButton;
import pw.mirivia.ui.widget.TextLabel;

public final class BattleRatingPanel extends TitledPopup
{

    public BattleRatingPanel(String target, String headerText)
    {
        super(Strings.BATTLE_RATING_TOP);
        // Starts the request at once; build shows a loading row until it reports loaded.
        ratingData = Game.getRatings().fetchAccountRating(target);
        // The period starts as this month, and the category is set only here, so build always
        // takes the players branch.
        period = StatsPeriod.THIS_MONTH;
        category = RankingType.PLAYERS;
        targetName = target;
        this.headerText = headerText;
    }

    @Override
    protected final void build()
    {
        // The header row is placed with its left edge half a SPINNER1 width left of the camera
        // centre, and made 50 high.
        ImageActor headerPanel = new ImageActor(
        		TextureAsset.SPINNER2.getRegion(), 
        		camera.position.x - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2, 
        		0.0f);
        headerPanel.setHeight(50.0f);
        
        // The label starts as a single space, so this first position uses that width; each setText
        // below is followed by a new position because centring depends on the new text width.
        headerLabel = new TextLabel(" ", Fonts.MENU, 36.0f, Colors.TEXT);
        headerLabel.setPosition(
        		headerPanel.getWidth() / 2.0f - 
        		headerLabel.getTextWidth() / 2.0f, headerPanel.getHeight() - 
        		22.0f, 
        		Align.left);

        if (period == StatsPeriod.THIS_MONTH)
        {
            headerLabel.setText(headerText);
            headerLabel.setPosition(headerPanel.getWidth() / 
            		2.0f - 
            		headerLabel.getTextWidth() / 2.0f, 
            		headerPanel.getHeight() - 22.0f, Align.left);
        }
        
        if (period == StatsPeriod.ALL_TIME
           )
        {
            headerLabel.setText(Strings.ACCOUNT_LEVELS_TOP_ALLTIME_HINT.get());
            headerLabel.setPosition(headerPanel.getWidth() / 2.0f - 
            		headerLabel.getTextWidth() / 2.0f, 
            		headerPanel.getHeight() - 22.0f, Align.left);
        }
        
        // Both buttons are 255 by 41 and centred 140 to the left and right of the header centre at
        // height 30, so they sit side by side.
        thisMonthButton = new TextButton(
        			Strings.THIS_MONTH.get(), 
        			Fonts.MENU, 22.0f, Color.WHITE, 
        			TextureAsset.GREEN_BUTTON.getRegion());
        thisMonthButton.setSize(255.0f, 41.0f);
        thisMonthButton.setPosition(headerPanel.getWidth() / 2.0f - 140.0f, 30.0f, Align.center);
        thisMonthButton.setOnClick(new SelectThisMonthRunnable(this));
        
        allTimeButton = new TextButton(
        			Strings.ALL_TIME.get(), 
        			Fonts.MENU, 22.0f, Color.WHITE, 
        			TextureAsset.GOLDEN_BUTTON.getRegion());
        allTimeButton.setSize(255.0f, 41.0f);
        allTimeButton.setPosition(headerPanel.getWidth() / 2.0f + 140.0f, 30.0f, Align.center);
        allTimeButton.setOnClick(new ShowAllTimeTask(this));
        
        headerPanel.addActor(headerLabel);
        // Only the this-month button is ever marked selected here; with the all-time period
        // neither button is.
        if (period == StatsPeriod.THIS_MONTH)
        {
            thisMonthButton.setSelected(true);
        } else
        {
            StatsPeriod unusedPeriod = StatsPeriod.ALL_TIME;
        }
        table.add(headerPanel);
        table.row();
        // Rows are built only from a result that reports loaded; a null or pending result gives
        // the loading row instead.
        if (ratingData != null && ratingData.isLoaded())
        {
            if (category == RankingType.PLAYERS)
            {
                Array<RankingEntry> entries = ((RankingData)ratingData.getData()).getPlayers();
                // An empty player list gets one placeholder entry showing the no-data text, so the
                // table never comes up blank.
                if (entries.size == 0)
                {
                    entries.add(new RankingEntry(0, 0, Strings.NO_DATA_YET.get(), false));
                }
                
                for (int idx = 0; idx < entries.size; idx++)
                {
                    RankingEntry entry = entries.get(idx);
                    addPlayerRow(entry, false);
                    
                    // Long lists get a dotted separator row after the first hundred entries
                    if (entries.size > 105 && idx == 99)
                    {
                        // The separator needs more than 105 entries: with 120 it follows the 100th
                        // row (index 99), while lists of 101 to 105 get none.
                        addPlayerRow(new RankingEntry(0, 0, "...", false), true);
                    }
                }

                // Returning here skips the clans branch and the loading row.
                return;
            }
            
            if (category == RankingType.CLANS)
            {
                // Clan rows use the same row layout but get no placeholder and no separator.
                Array<RankingEntry> entries = ((RankingData)ratingData.getData()).getClans();
                
                for (int idx = 0; idx < entries.size; idx++)
                {
                    RankingEntry entry = entries.get(idx);
                    addPlayerRow(entry, false);
                }

                return;
            }
        } else
        {
            TextButton loadingButton = new TextButton(
            		        Strings.LOADING.get(), 
            		        Fonts.GAME, 40.0f, 
            		        Colors.TEXT, 
            		        TextureAsset.SPINNER2.getRegion(), 
            		        camera.position.x - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2, 0.0f);
            // The loading row is a button only for its look, and it is made unclickable.
            loadingButton.setClickable(false);
            table.add(loadingButton);
            table.row();
        }
    }

    @Override
    public final void act(float delta)
    {
        super.act(delta);
        // Positions are set every frame, so a change of viewport size or camera position is
        // followed without a rebuild.
        if (background != null)
        {
            // The background overhangs the viewport by 100 on every side so no edge is left uncovered.
            background.setPosition(-100.0f, -100.0f);
            background.setSize(camera.viewportWidth + 200.0f, camera.viewportHeight + 200.0f);
        }
        
        if (header != null)
        {
            // The header's top edge sits 20 below the top of the viewport.
            header.setPosition(camera.position.x - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2, camera.viewportHeight - TextureAsset.SPINNER1.getRegion().getRegionHeight() - 20.0f);
        }
        
        if (scrollPane != null)
        {
            // scrollPane and footer read header and scrollPane positions, so this order of
            // updates must stay.
            scrollPane.setBounds(camera.position.x - TextureAsset.SPINNER2.getRegion().getRegionWidth() / 2, header.getY() - table.getMinHeight(), TextureAsset.SPINNER2.getRegion().getRegionWidth(), table.getMinHeight());
            // The height is clamped to the viewport less 135, leaving room for header and footer;
            // with a 720-high viewport a 900-high table gets a 585-high pane.
            scrollPane.setHeight(Math.min(table.getMinHeight(), camera.viewportHeight - 135.0f));
            // The pane hangs from the header's bottom edge with a one-unit overlap, so no seam
            // shows between them.
            scrollPane.setY(header.getY() - Math.min(table.getMinHeight(), camera.viewportHeight - 135.0f) + 1.0f);
        }
        
        if (footer != null)
        {
            // The footer hangs below the scroll pane, again overlapping it by one unit.
            footer.setPosition(camera.position.x - TextureAsset.SPINNER3.getRegion().getRegionWidth() / 2, scrollPane.getY() - TextureAsset.SPINNER3.getRegion().getRegionHeight() + 1.0f);
        }
        
        // This runs once per fetch: dataShown stops it repeating until showPeriod or a period
        // runnable clears it.
        if (!dataShown && ratingData != null && ratingData.isLoaded())
        {
            toFront();
            dataShown = true;
            Game.ui().getStage().setScrollFocus(scrollPane);
        }
        
        if (Platform.isDesktop())
        {
            // On desktop the scroll focus is reclaimed on every frame, so the mouse wheel keeps
            // scrolling this pane.
            Game.ui().getStage().setScrollFocus(scrollPane);
        }
    }

    /** Switches the period, asks for the rating again and rebuilds the panel. */
    void showPeriod(StatsPeriod period)
    {
        this.period = period;
        ratingData = Game.getRatings().fetchAccountRating(targetName);
        // Clearing dataShown makes act bring the panel to front and refocus its scroll pane once
        // the new result has loaded.
        dataShown = false;
        toFront();
    }

    private void addPlayerRow(RankingEntry entry, boolean dotted)
    {
        ImageActor topLine = new ImageActor(
        		TextureAsset.SPINNER2.getRegion(), 
        		camera.position.x - 
        		TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2, 
        		0.0f);
        topLine.setHeight(50.0f);
        
        // The tier colour comes from checks in sequence; a tier outside 0 to 4 keeps the default
        // text colour, and the current player's highlight overrides any tier.
        Color color = Colors.TEXT;
        if (entry.getTier() == 4)
        {
            color = Colors.TIER_4;
        }
        
        if (entry.getTier() == 3)
        {
            color = Colors.TIER_3;
        }
        
        if (entry.getTier() == 2)
        {
            color = Colors.TIER_2;
        }
        
        if (entry.getTier() == 1)
        {
            color = Colors.TIER_1;
        }
        
        if (entry.getTier() == 0)
        {
            color = Colors.TIER_0;
        }
        
        if (entry.isCurrentPlayer())
        {
            color = Colors.HIGHLIGHT;
        }
        
        // The index label shows the entry's position, while the name offset below is chosen from
        // its rank.
        TextLabel indexLabel = new TextLabel(String.valueOf(entry.getPosition()), Fonts.GAME, 30.0f, color);
        indexLabel.setPosition(30.0f, topLine.getHeight() / 2.0f, Align.left);
        if (dotted)
        {
            indexLabel.setText(".......");
        }
        
        // The name moves right as the rank gets more digits: rank 1500 passes the 99 and 999
        // checks but not 9999, so the name starts at 160.
        int nameX = 100;
        if (entry.getRank() > 99)
        {
            nameX = 120;
        }
        
        if (entry.getRank() > 999)
        {
            nameX = 160;
        }
        
        if (entry.getRank() > 9999)
        {
            nameX = 190;
        }
        
        if (entry.getRank() > 99999)
        {
            nameX = 220;
        }
        
        // A null name is shown as a fixed unknown-player text.
        String playerName = "*** Unknown player ***";
        if (entry.getName() != null)
        {
            playerName = entry.getName();
        }
        
        TextLabel nameLabel = new TextLabel(playerName, Fonts.GAME, 30.0f, color, (byte) 0);
        nameLabel.setPosition(nameX, topLine.getHeight() - 9.0f, Align.left);
        // Names wider than 380 are cut to their first 14 characters plus "...", so a 20-character
        // name shows 14 characters; separator rows skip this because their text is replaced next.
        if (nameLabel.getTextWidth() > 380.0f && !dotted)
        {
            nameLabel.setText((new StringBuilder(String.valueOf(playerName.substring(0, Math.min(14, playerName.length()))))).append("...").toString());
        }
        
        if (dotted)
        {
            nameLabel.setText(".............................................");
        }
        
        TextLabel scoreLabel = new TextLabel(String.valueOf(entry.getRating()), Fonts.GAME, 30.0f, color);
        if (dotted)
        {
            scoreLabel.setText("...");
        }
        
        scoreLabel.setPosition(topLine.getWidth() - 25.0f, topLine.getHeight() / 2.0f, Align.right);
        
        topLine.addActor(indexLabel);
        topLine.addActor(nameLabel);
        topLine.addActor(scoreLabel);
        if (entry.isCurrentPlayer())
        {
        	// The current player's row is tinted gold on top of its highlight text colour.
        	topLine.setColor(Color.GOLD);
        }
        
        table.add(topLine);
        table.row();
    }

    private ImageActor thisMonthButton;
    private ImageActor allTimeButton;
    /**
     * Package-visible so that period runnables can reset it after starting a new fetch.
     */
    boolean dataShown;
    StatsPeriod period;
    private RankingType category;
    String targetName;
    private TextLabel headerLabel;
    /**
     * Pending result of the latest rating fetch; it is replaced on every period switch, and build
     * and act only read its data once it reports loaded.
     */
    PendingResult ratingData;
    private String headerText;
}
