/*
 * Popup that lists top donators as scrollable rows. build lays out a title bar with the two period
 * buttons, then one row per ranking entry once the pending data is loaded, or a loading label
 * until then. act places the background, header, scroll pane and footer against the camera on
 * every frame. The period listeners write the package-private data, period and scrolled fields
 * directly, and act uses scrolled to raise the screen and take scroll focus once per load.
 * addEntryRow builds one row with rank, name and count labels and appends it to the table.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import pw.mirivia.core.Platform;
import pw.mirivia.core.PendingResult;
import pw.mirivia.core.Services;
import pw.mirivia.net2.RankingData;
import pw.mirivia.net2.RankingEntry;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Palette;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.TextButton;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.TextLabel;

public final class TopDonatorsScreen extends TitledPopup {
    /**
     * Left x of the rank label inside each row.
     */
    private static final float LEFT = 30;
    /**
     * Default x of the name label; addEntryRow moves it further right for ranks above 99.
     */
    private static final float NICK = 100;
    /**
     * Gap between a row's right edge and its right-aligned count label.
     */
    private static final float COUNT = 25;
    private TextLabel titleLabel;
    private ImageActor allTimeButton;
    private ImageActor thisMonthButton;
    /**
     * Pending ranking result; build shows entries only when it is non-null and loaded, and the
     * period listeners replace it.
     */
    PendingResult data = Services.getRatings().fetchTopDonators();
    DonationPeriod period = DonationPeriod.THIS_MONTH;
    private RankType rankType = RankType.PLAYERS;

    /**
     * False until act has raised the screen and set scroll focus for the current data; the
     * listeners reset it.
     */
    boolean scrolled;

    // ctor

    public TopDonatorsScreen() {
        super(Strings.TOP_DONATORS_10DAYS);
    }

    @Override
    protected final void build() {
        // title
        ImageActor titleBar = new ImageActor(
                TextureAsset.SPINNER2.getRegion(), camera.position.x
                - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2, 0);
        titleBar.setHeight(55);

        titleLabel = new TextLabel(Strings.TOP_DONATORS_HINT.get(),
                Fonts.MENU, 28, Color.GOLDENROD);
        // Centres the label horizontally in the bar; its y is the bar height minus 22, so 33 for
        // the 55-unit bar.
        titleLabel.setPosition(titleBar.getWidth() / 2 - titleLabel.getTextWidth() / 2, titleBar.getHeight() - 22,
                Align.left);

        TextLabel hintLabel = new TextLabel(Strings.TOP_DONATORS_HINT.get(),
                Fonts.MENU, 28, Color.GOLDENROD);
        hintLabel.setPosition(titleBar.getWidth() / 2 - hintLabel.getTextWidth() / 2, 30,
                Align.left);

        // this month

        thisMonthButton = new TextButton(Strings.THIS_MONTH.get(),
                Fonts.MENU, 22, Color.WHITE, TextureAsset.RED_BUTTON.getRegion());
        thisMonthButton.setSize(255, 41);
        // The buttons are centred 140 units left and right of the bar centre at y 30; their
        // centres are 280 apart, so the two 255-wide buttons leave a 25-unit gap between them.
        thisMonthButton.setPosition(titleBar.getWidth() / 2 - 140, 30, Align.center);
        thisMonthButton.setOnClick(new ThisMonthListener(this));

        // all time

        allTimeButton = new TextButton(Strings.ALL_TIME.get(),
                Fonts.MENU, 22, Color.WHITE, TextureAsset.RED_BUTTON.getRegion());
        allTimeButton.setSize(255, 41);
        allTimeButton.setPosition(titleBar.getWidth() / 2 + 140, 30, Align.center);
        allTimeButton.setOnClick(new AllTimeListener(this));

        titleBar.addActor(titleLabel);
        titleBar.addActor(thisMonthButton);
        titleBar.addActor(allTimeButton);
        // Highlights the button for the period that is in effect when build runs.
        if (period == DonationPeriod.THIS_MONTH) {
            thisMonthButton.setSelected(true);
        } else if (period == DonationPeriod.ALL_TIME) {
            allTimeButton.setSelected(true);
        }

        // The title bar takes the first table row, above all entry rows.
        table.add(titleBar);
        table.row();

        // rows
        if (data != null && data.isLoaded()) {

            if (rankType == RankType.PLAYERS) {
                Array<RankingEntry> es = ((RankingData) data.getData()).getPlayers();

                // An empty player list gets one placeholder entry with rank 0 and the no-data
                // text, so at least one row is shown.
                if (es.size == 0) {
                    es.add(new RankingEntry(0, 0,
                            Strings.NO_DATA_YET.get(), false));
                }

                for (int i = 0; i < es.size; i++) {
                    RankingEntry entry = es.get(i);
                    addEntryRow(entry, false);

                    // long lists get a masked separator row after the first hundred entries
                    if (es.size > 105 && i == 99) {
                        // Example: with 150 entries the list shows rows 1 to 100, then the masked
                        // row, then 101 to 150; with 105 entries or fewer no separator is added.
                        addEntryRow(new RankingEntry(0, 0,
                                "...", false), true);
                    }
                }
            } else if (rankType == RankType.CLANS) {
                // Clan lists get no placeholder and no separator, so an empty clan list adds no
                // rows.
                Array<RankingEntry> es = ((RankingData) data.getData()).getClans();
                for (int i = 0; i < es.size; i++) {
                    RankingEntry entry = es.get(i);
                    addEntryRow(entry, false);
                }
            }
        }

        else {
            // While the data is not loaded, a non-clickable label button fills the table in place
            // of the rows.
            TextButton loadingLabel = new TextButton(Strings.LOADING.get(),
                    Fonts.GAME, 40, Palette.TEXT,
                    TextureAsset.SPINNER2.getRegion(), camera.position.x
                    - TextureAsset.SPINNER1.getRegion().getRegionWidth()
                    / 2, 0);
            loadingLabel.setClickable(false);
            table.add(loadingLabel);
            table.row();
        }
    }

    @Override
    public final void act(float delta) {
        super.act(delta);

        if (background != null) {
            // The background reaches 100 units past every viewport edge.
            background.setPosition(-100, -100);
            background.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
        }

        if (header != null) {
            // The header is centred on the camera x, and its top sits 20 units below the top of
            // the viewport.
            header.setPosition(camera.position.x - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2,
                    camera.viewportHeight - TextureAsset.SPINNER1.getRegion().getRegionHeight() - 20);
        }

        if (scrollPane != null) {
            // setBounds sets the x and the width; the height and y are then recomputed below with
            // a cap.
            scrollPane.setBounds(
                    camera.position.x - TextureAsset.SPINNER2.getRegion().getRegionWidth() / 2,
                    header.getY() - table.getMinHeight(),
                    TextureAsset.SPINNER2.getRegion().getRegionWidth(),
                    table.getMinHeight()
            );
            // The height is the table height capped at the viewport height minus 135; for example,
            // a 720 viewport and a 900 table give 585, and the remaining rows scroll.
            scrollPane.setHeight(Math.min(table.getMinHeight(), camera.viewportHeight - 135));
            // The pane's top edge lands 1 unit above header.getY(), so it overlaps the header by
            // one unit.
            scrollPane.setY(header.getY() - Math.min(table.getMinHeight(), camera.viewportHeight - 135) + 1);
        }

        if (footer != null) {
            // The footer sits under the scroll pane, with its top 1 unit above the pane's bottom.
            footer.setPosition(camera.position.x - TextureAsset.SPINNER3.getRegion().getRegionWidth() / 2, scrollPane.getY()
                    - TextureAsset.SPINNER3.getRegion().getRegionHeight() + 1);
        }

        // Runs once per load: it raises the screen, gives the scroll pane scroll focus and sets
        // scrolled, and it does not repeat until a listener clears the flag.
        if (!scrolled && data != null && data.isLoaded()) {
            toFront();
            scrolled = true;
            Services.ui().getStage().setScrollFocus(scrollPane);
        }

        // On desktop the scroll pane takes scroll focus again on every frame.
        if (Platform.isDesktop()) {
            Services.ui().getStage().setScrollFocus(scrollPane);
        }
    }

    // helper

    private void addEntryRow(RankingEntry entry, boolean hide) {
        // Each row is 50 units tall, and its labels are vertically centred at 25; hide masks rank,
        // name and count with dots for the separator row.
        float height = 50;

        ImageActor rowLabel = new ImageActor(TextureAsset.SPINNER2.getRegion(), camera.position.x
                - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2, 0);
        rowLabel.setHeight(height);

        Color color = Palette.TEXT;
        // Ranks 1, 2 and 3 get gold, navy and brown text; every other rank, including the rank-0
        // placeholder, uses Palette.TEXT.
        if (entry.getRank() == 1) {
            color = Color.GOLD;
        }
        if (entry.getRank() == 2) {
            color = Color.NAVY;
        }
        if (entry.getRank() == 3) {
            color = Color.BROWN;
        }

        TextLabel rankLabel = new TextLabel(entry.getRank() + "", Fonts.GAME, 30, color);
        rankLabel.setPosition(LEFT, rowLabel.getHeight() / 2, Align.left);
        if (hide) {
            rankLabel.setText(".......");
        }

        // nick

        float nickX = NICK;
        // The name moves right as the rank gains digits so it clears the rank text: rank 50 keeps
        // x 100, rank 150 gets 110, rank 1500 gets 130 and rank 150000 gets 170.
        if (entry.getRank() > 99) {
            nickX = 110;
        }
        if (entry.getRank() > 999) {
            nickX = 130;
        }
        if (entry.getRank() > 9999) {
            nickX = 150;
        }
        if (entry.getRank() > 99999) {
            nickX = 170;
        }

        // A null name shows a fixed unknown-player text.
        String name = "*** Unknown player ***";
        if (entry.getName() != null) {
            name = entry.getName();
        }

        TextLabel nameLabel = new TextLabel(name, Fonts.GAME, 30, color);
        nameLabel.setPosition(nickX, rowLabel.getHeight() / 2, Align.left);
        // A name wider than 450 units is cut to its first 15 characters plus an ellipsis.
        if (nameLabel.getTextWidth() > 450) {
            nameLabel.setText(name.substring(0, Math.min(
                    15, name.length()))
                    + "...");
        }
        // Masking runs after truncation, so a hidden row shows only the dot string.
        if (hide) {
            nameLabel.setText(".............................................");
        }

        // count

        String countStr = entry.getCount() + "";
        TextLabel countLabel = new TextLabel(countStr, Fonts.GAME, 30, color);
        if (hide) {
            countLabel.setText("...");
        }

        // Counts 1 to 6 are replaced by that many asterisks, so 3 becomes "***"; any other count
        // stays numeric.
        if (countStr.equals("1")) {
            countLabel.setText("*");
        }
        if (countStr.equals("2")) {
            countLabel.setText("**");
        }
        if (countStr.equals("3")) {
            countLabel.setText("***");
        }
        if (countStr.equals("5")) {
            countLabel.setText("*****");
        }
        if (countStr.equals("4")) {
            countLabel.setText("****");
        }
        if (countStr.equals("6")) {
            countLabel.setText("******");
        }

        // Right alignment at the row width minus COUNT makes the count text end 25 units from the
        // row's right edge.
        countLabel.setPosition(rowLabel.getWidth() - COUNT, rowLabel
                .getHeight() / 2, Align.right);

        // row actor

        rowLabel.addActor(rankLabel);
        rowLabel.addActor(nameLabel);
        rowLabel.addActor(countLabel);

        // gold nick: gift icon for the first place, gold tint for the others
        if (!hide && entry.getGoldNick() != null && !entry.getGoldNick().equals("0")) {
            if (entry.getRank() == 1) {
                ImageActor gifticon = new ImageActor(TextureAsset.GIFTBOX.getRegion());

                // The count shifts 60 units left to make room, and the icon is centred 35 units
                // past the end of the count text.
                countLabel.setPosition(countLabel.getX() - 60, countLabel.getY());

                gifticon.setPosition(countLabel.getX() + countLabel.getTextWidth() + 35,
                        rowLabel.getHeight() / 2, Align.center);
                rowLabel.addActor(gifticon);

                // Clicking the icon opens the gold nick alert through GoldNickAction.
                gifticon.setOnClick(new GoldNickAction(entry));
            } else {
                // Other ranks tint the whole row actor gold instead.
                rowLabel.setColor(Color.GOLD);
            }
        }

        // Each entry takes its own table row, so rows stack in the order addEntryRow is called.
        table.add(rowLabel);
        table.row();
    }
}
