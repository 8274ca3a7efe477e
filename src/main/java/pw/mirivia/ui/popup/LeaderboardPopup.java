/*
 * Shows a scrollable ranking table with a switch between this month and all time. The constructor
 * starts a monthly fetch. build() lays out the period bar, then either one row per RankingEntry
 * through addRow or a loading placeholder. act() places the inherited background, header, scroll
 * pane and footer against the camera every frame. switchPeriod replaces the pending ranking and
 * clears loaded, so that act() raises the popup exactly once when the new data reports loaded.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import pw.mirivia.core.Game;
import pw.mirivia.core.Platform;
import pw.mirivia.core.PendingResult;
import pw.mirivia.net2.RankingData;
import pw.mirivia.net2.RankingEntry;
import pw.mirivia.resource.Colors;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Language;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.TextButton;
import pw.mirivia.ui.widget.TextLabel;

public final class LeaderboardPopup extends TitledPopup {
	
	private ImageActor thisMonthButton;
	private ImageActor allTimeButton;
	private TextLabel hintLabel;
	
	/**
	 * Chosen period; build() reads it to pick the hint text and which button shows as selected.
	 */
	StatsPeriod period;
	private RankingType mode;
	
	/**
	 * Starts as the monthly fetch, so that it matches the default THIS_MONTH period until
	 * switchPeriod replaces it.
	 */
	PendingResult ranking = Game.getRatings().fetchMonthlyLevelStops();
	/**
	 * Set by act() once it has handled the current ranking finishing; switchPeriod resets it.
	 */
	boolean loaded;
	
	public LeaderboardPopup() {
		super(Strings.ACCOUNT_LEVELS_TOP);
		period = StatsPeriod.THIS_MONTH;
		mode = RankingType.PLAYERS;
	}

	@Override
	protected void build() {
		ImageActor periodTable = new ImageActor(TextureAsset.SPINNER2.getRegion(), camera.position.x - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2, 0);
		periodTable.setHeight(100);

		hintLabel = new TextLabel(Strings.ACCOUNT_LEVELS_TOP_MONTH_HINT.get(), Fonts.MENU, 28, Colors.TEXT);
		hintLabel.setPosition(periodTable.getWidth() / 2 - hintLabel.getTextWidth() / 2, periodTable.getHeight() - 22, Align.left);
		// The hint is re-set for each period and re-centered, because its x offset depends on the
		// width of its own text.
		if (period == StatsPeriod.THIS_MONTH) {
			hintLabel.setText(Strings.ACCOUNT_LEVELS_TOP_MONTH_HINT.get());
			hintLabel.setPosition(periodTable.getWidth() / 2 - hintLabel.getTextWidth() / 2, periodTable.getHeight() - 22, Align.left);
		}
		if (period == StatsPeriod.ALL_TIME) {
			hintLabel.setText(Strings.ACCOUNT_LEVELS_TOP_ALLTIME_HINT.get());
			hintLabel.setPosition(periodTable.getWidth() / 2 - hintLabel.getTextWidth() / 2, periodTable.getHeight() - 22, Align.left);
		}
		
		thisMonthButton = new TextButton(Strings.THIS_MONTH.get(), Fonts.MENU, 22, Color.WHITE, TextureAsset.GREEN_BUTTON.getRegion());
		thisMonthButton.setSize(255, 41);
		// The two 255x41 buttons sit 140 units left and right of the bar's center, 30 units up.
		thisMonthButton.setPosition(periodTable.getWidth() / 2 - 140, 30, Align.center);
		thisMonthButton.setOnClick(new PeriodSwitchAction(this));
		
		allTimeButton = new TextButton(Strings.ALL_TIME.get(), Fonts.MENU, 22, Color.WHITE, TextureAsset.GOLDEN_BUTTON.getRegion());
		allTimeButton.setSize(255, 41);
		allTimeButton.setPosition(periodTable.getWidth() / 2 + 140, 30, Align.center);
		allTimeButton.setOnClick(new AllTimeSwitchAction(this));
		
		periodTable.addActor(hintLabel);
		periodTable.addActor(thisMonthButton);
		periodTable.addActor(allTimeButton);
		
		// The button of the period shown is marked as selected.
		if (period == StatsPeriod.THIS_MONTH) {
			thisMonthButton.setSelected(true);
		} else {
			allTimeButton.setSelected(true);
		}
		
		table.add(periodTable);
		table.row();
		
		// Until the fetch reports loaded, a non-clickable loading row stands in for the ranking.
		if (ranking != null && ranking.isLoaded()) {
			if (mode == RankingType.PLAYERS) {
				Array<RankingEntry> rows = ((RankingData) ranking.getData()).getPlayers();
				
				// An empty player list gets one entry with place 0, score 0 and the no-data text,
				// so the table still shows a row.
				if (rows.size == 0) {
					rows.add(new RankingEntry(0, 0, Strings.NO_DATA_YET.get(), false));
				}
				
				for (int i = 0; i < rows.size; i++) {
					addRow(rows.get(i), false);
					// With more than 105 players, a dotted filler row goes after index 99. For
					// example, 120 entries show 100 rows, the filler, then the last 20, while
					// exactly 105 entries get no filler.
					if (rows.size > 105 && i == 99) {
						addRow(new RankingEntry(0, 0, "...", false), true);
					}
				}
			} else if (mode == RankingType.CLANS) {
				Array<RankingEntry> rows = ((RankingData) ranking.getData()).getClans();
				
				for (int i = 0; i < rows.size; i++) {
					addRow(rows.get(i), false);
				}
			}
		} else {
			TextButton loading = new TextButton(Strings.LOADING.get(), Fonts.GAME, 40, Colors.TEXT, TextureAsset.SPINNER2.getRegion(), camera.position.x - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2, 0);
			loading.setClickable(false);
			table.add(loading);
			table.row();
		}
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		
		// The background overhangs the viewport by 100 units on each side.
		if (background != null) {
			background.setPosition(-100, -100);
			background.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
		}
		
		if (header != null) {
			header.setPosition(camera.position.x - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2, camera.viewportHeight - TextureAsset.SPINNER1.getRegion().getRegionHeight() - 20);
		}
		
		if (scrollPane != null) {
			// The pane takes the table's height, capped at the viewport height minus 135, and
			// hangs down from the header with one unit of overlap. For example, a 900-tall table
			// in a 720-high viewport gets height 585 and y equal to the header's y minus 584.
			scrollPane.setBounds(camera.position.x - TextureAsset.SPINNER2.getRegion().getRegionWidth() / 2, header.getY() - table.getMinHeight(), TextureAsset.SPINNER2.getRegion().getRegionWidth(), table.getMinHeight());
			scrollPane.setHeight(Math.min(table.getMinHeight(), camera.viewportHeight - 135));
			scrollPane.setY(header.getY() - Math.min(table.getMinHeight(), camera.viewportHeight - 135) + 1);
		}
		
		if (footer != null) {
			// The footer hangs directly below the scroll pane, overlapping it by one unit.
			footer.setPosition(camera.position.x - TextureAsset.SPINNER3.getRegion().getRegionWidth() / 2, scrollPane.getY() - TextureAsset.SPINNER3.getRegion().getRegionHeight() + 1);
		}
		
		// Runs once per fetch: when the ranking first reports loaded, the popup is raised and the
		// pane takes scroll focus.
		if (!loaded && ranking != null && ranking.isLoaded()) {
			toFront();
			loaded = true;
			Game.ui().getStage().setScrollFocus(scrollPane);
		}
		
		// On desktop, scroll focus is forced back to the pane every frame.
		if (Platform.isDesktop()) {
			Game.ui().getStage().setScrollFocus(scrollPane);
		}
	}
	
	/**
	 * Adds one 50-unit-tall row. dotted marks the ellipsis filler row, which masks all three fields
	 * with dots.
	 */
	private void addRow(RankingEntry entry, boolean dotted) {
		ImageActor row = new ImageActor(TextureAsset.SPINNER2.getRegion(), camera.position.x - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2, 0);
		row.setHeight(50);
		
		Color color = Colors.TEXT;
		
		// Text colors by place: 1 is gold, or navy when it is the current player; 2 is navy; 3 is
		// brown; every other place uses Colors.TEXT.
		if (entry.getPlace() == 1) {
			color = Color.GOLD;
			
			if (entry.isCurrentPlayer()) {
				color = Color.NAVY;
			}
		}
		
		if (entry.getPlace() == 2) {
			color = Color.NAVY;
		}
		
		if (entry.getPlace() == 3) {
			color = Color.BROWN;
		}
		
		TextLabel placeLabel = new TextLabel(String.valueOf(entry.getPlace()) + ".", Fonts.GAME, 36, color);
		placeLabel.setPosition(30, row.getHeight() / 2, Align.left);
		
		if (dotted) {
			placeLabel.setText(".......");
		}
		
		// The name's x moves right as the place number gains digits: up to 99 gives 100, up to 999
		// gives 110, up to 9999 gives 130, up to 99999 gives 150, and anything above gives 170.
		// For example, place 1234 gives 130.
		int placeEnd = 100;
		
		if (entry.getPlace() > 99) {
			placeEnd = 110;
		}
		
		if (entry.getPlace() > 999) {
			placeEnd = 130;
		}
		
		if (entry.getPlace() > 9999) {
			placeEnd = 150;
		}
		
		if (entry.getPlace() > 99999) {
			placeEnd = 170;
		}
		
		String name = "*** Unknown player ***";
		
		if (entry.getName() != null) {
			name = entry.getName();
		}
		
		TextLabel playerLabel = new TextLabel(name, Fonts.GAME, 36, color);
		
		playerLabel.setPosition(placeEnd, row.getHeight() / 2, Align.left);
		
		// Names wider than 450 units become their first 15 characters plus "...". A name of 15
		// characters or fewer keeps its full text with "..." appended.
		if (playerLabel.getTextWidth() > 450 && !dotted) {
			playerLabel.setText(name.substring(0, Math.min(15, name.length())) + "...");
		}
		
		if (dotted) {
			playerLabel.setText(".............................................");
		}
		
		TextLabel scoreLabel = new TextLabel(String.valueOf(entry.getScore()), Fonts.GAME, 36, color);
		
		if (dotted) {
			scoreLabel.setText("...");
		}
		
		// The score is right-aligned 25 units in from the row's right edge.
		scoreLabel.setPosition(row.getWidth() - 25, row.getHeight() / 2, Align.right);
		
		row.addActor(placeLabel);
		row.addActor(playerLabel);
		row.addActor(scoreLabel);
		
		if (entry.isCurrentPlayer()) {
			row.setColor(Color.GOLD);
		}
		
		table.add(row);
		table.row();
		
		// A promo image follows any place-3 row, in players or clans mode alike, using the RU
		// region when the language is RU.
		if (entry.getPlace() == 3) {
			ImageActor promo = new ImageActor(TextureAsset.PROMO1_EN.getRegion());
			
			if (Game.settings().getLanguage() == Language.RU) {
				promo.setRegion(TextureAsset.PROMO1_RU.getRegion());
			}
			
			promo.setWidth(576);
			promo.setColor(Color.WHITE);
			promo.setOnClick(new PromoClickAction());

			table.add(promo).padLeft(1);
			table.row();
		}
	}

	/**
	 * Stores the period and starts the matching fetch; clearing loaded lets act() react again when
	 * that fetch finishes.
	 */
	void switchPeriod(StatsPeriod period) {
		this.period = period;

		if (this.period == StatsPeriod.THIS_MONTH) {
			ranking = Game.getRatings().fetchMonthlyLevelStops();
		} else if (this.period == StatsPeriod.ALL_TIME) {
			ranking = Game.getRatings().fetchAllTimeLevelStops();
		}

		loaded = false;
		toFront();
	}
}
