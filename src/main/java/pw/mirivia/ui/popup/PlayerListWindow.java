/*
 * Builds an admin popup that lists players parsed from a JSON array string. Each entry gets one
 * table row with its id, its name, and Kill, Kick and Ban buttons. A second pane holds 18
 * ban-reason buttons, and a refresh icon sits on the title bar. The constructor stores the JSON
 * and the id of a selected player, then calls toFront, which clears every child and rebuilds it
 * from the current camera position. Both scroll panes share one bounds rectangle over the content
 * window, and the reason pane starts hidden.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.Objects;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.TextButton;

/**
 * Admin window listing the players with kill, kick and ban buttons.
 */
public final class PlayerListWindow
        extends Group {
    /**
     * Title bar; its position anchors the refresh icon and, through the content window, both
     * scroll panes.
     */
    protected TextButton titleLabel;
    /**
     * The camera.
     */
    private OrthographicCamera camera = Game.getRenderer().getCamera();

    /**
     * The content window.
     */
    private ImageActor contentWindow;

    /**
     * The frame window.
     */
    private ImageActor frameWindow;

    /**
     * The glow.
     */
    private ImageActor glow;

    /**
     * The scroll panes of the player list and of the ban reasons.
     */
    protected ScrollPane scroll, cw;
    /**
     * textPanel holds the player rows and bText the ban-reason buttons; toFront rebuilds both each
     * time.
     */
    private Table textPanel, bText;


    /**
     * JSON array of player objects, parsed again on each toFront.
     */
    private String plrs;
    /**
     * Compared with each entry's pid to show that row in orange and flag its Kill action.
     */
    protected String pidsel;
    String lastName;
    String lastId;
    String lastState;


    public PlayerListWindow(String plrs, String pidsel) {
        this.plrs = plrs;
        this.pidsel = pidsel;
        lastName = null;
        lastId = null;
        lastState = null;
        toFront();

    }

    /**
     * To front.
     */
    @Override
    public final void toFront() {
        super.toFront();

        // Clearing drops the previous backdrop, panes and buttons, so a second toFront rebuilds
        // them rather than duplicating them.
        clear();

        titleLabel = new TextButton(Strings.ADMINKA_TITLE.get(),
                Fonts.MENU, 40f,
                Color.WHITE,
                TextureAsset.WINDOW1.getRegion(),
                camera.position.x -
                        TextureAsset.WINDOW1.getRegion().getRegionWidth()
                                / 2,
                camera.position.y + 230);


        // The content window is 460 tall and sits directly under the title bar, whose y is camera
        // y + 230, so it spans camera y - 230 to camera y + 230.
        contentWindow = new ImageActor(TextureAsset.WINDOW2.getRegion(),
                camera.position.x -
                        TextureAsset.WINDOW2.getRegion().getRegionWidth()
                                / 2,
                titleLabel.getY() - 460
        );
        contentWindow.setHeight(460);

        ImageActor im_refresh = new ImageActor(TextureAsset.DONATE_REFRESH.getRegion());
        im_refresh.setSize(32, 32);
        // The refresh icon is placed 60 px in from the title bar's right edge and 15 px above its
        // bottom.
        im_refresh.setPosition(titleLabel.getX() + titleLabel.getWidth() - 60, titleLabel.getY() + 15);

        im_refresh.setOnClick(new RefreshPlayerListAction());

        frameWindow = new ImageActor(TextureAsset.WINDOW3.getRegion(), 0,
                -TextureAsset.WINDOW3.getRegion().getRegionHeight()
        );


        this.glow = new ImageActor(TextureAsset.GLOW.getRegion(), -100, -100);
        this.glow.setSize(camera.viewportWidth + 200,
                camera.viewportHeight + 200);
        this.glow.setColor(Color.BLACK);

        bText = new Table();
        bText.top();
        bText.left();
        bText.clear();


        // Reason labels are looked up by building the keys BAN_REASON_1 through BAN_REASON_18, so
        // all 18 of those entries must exist in Strings.
        for (int i_reason = 1; i_reason <= 18; i_reason++) {

            String reason_text = Strings.valueOf("BAN_REASON_" + String.valueOf(i_reason)).get();

            TextButton tReason = new TextButton(reason_text, Fonts.GAME,
                    18f, Color.BLACK, TextureAsset.DONATE_EMPTY_BG_BUTTON.getRegion());
            tReason.setWidth(554);
            tReason.setClickEffect(false);
            tReason.setHeight(22);
            bText.add(tReason).padTop(5).padLeft(10).padRight(10);
            bText.row();

            // Each reason button's listener gets this window, the reason text, its 1-based number
            // and the button itself.
            tReason.addListener(new AdminActionListener(this, reason_text, i_reason, tReason));
        }

        textPanel = new Table();
        textPanel.top();
        textPanel.left();
        textPanel.clear();

        JsonReader json_reader = new JsonReader();
        // parse expects a JSON array, and ps.size is its element count; an empty array leaves the
        // table with no rows.
        JsonValue ps = json_reader.parse(plrs);
        String stmp;
        boolean rbt = false;
        boolean bots = false;

        // The loop walks the array from last to first, so the last entry becomes the top row.
        for (int i = ps.size - 1; i >= 0; i--) {
            // Both flags are reset for each entry, so one row's bot or selected state does not
            // carry over to the next.
            rbt = false;
            bots = false;

            JsonValue current = ps.get(i);

            // getString(name) without a default throws when the key is absent. That makes name,
            // pid, level, donateID, cells, auth, pvp and spectatedPlayer required, while justname,
            // extraInfo and ipt sit in try blocks and fall back to "".
            stmp = current.getString("name");
            String cl = "";
            try {
                cl = current.getString("justname");
            } catch (Exception e) {
                cl = "";
            }

            final String name = stmp;

            stmp = current.getString("pid");
            final String pid = stmp;

            stmp = current.getString("level");

            stmp = current.getString("donateID");
            final String rang = stmp;

            stmp = current.getString("cells");
            final String cells = stmp;

            stmp = current.getString("auth");

            stmp = current.getString("pvp");
            final String pvp = stmp;

            stmp = current.getString("spectatedPlayer");
            final String spec = stmp;

            stmp = "";
            try {
                stmp = current.getString("extraInfo");
            } catch (Exception e) {
                stmp = "";
            }
            final String ex = stmp;

            stmp = "";
            try {
                stmp = current.getString("ipt");
            } catch (Exception e) {
                stmp = "";
            }
            final String ip = stmp;

            // entries with these markers are bots
            final boolean bb = Objects.equals(ip, "*") &&
                    Objects.equals(rang, "0") &&
                    Objects.equals(pvp, "0") &&
                    Objects.equals(spec, "-1") &&
                    Objects.equals(ex, "B/-1+");

            if (bb) {
                bots = true;
            }

            // The shown name is justname when it is non-empty and name otherwise. fname, which has
            // no suffix, is what the row actions receive.
            stmp = name;
            if (!Objects.equals(cl, "")) {
                stmp = cl;
            }

            final String fname = stmp;

            // The label appends the donateID in parentheses, or the bot label for bots. For
            // example, justname "Abc" with donateID "2" gives "Abc (2)".
            String pname;
            if (!bots) {
                stmp += " (" + rang + ")";
            } else {
                stmp += " (" + Strings.ADMINKA_BOT.get() + ")";

            }

            pname = stmp;

            TextureRegion btexreg = TextureAsset.DONATE_EMPTY_BG_BUTTON.getRegion();
            // The background alternates by array index, not by display position. With 5 entries
            // the rows show indices 4, 3, 2, 1, 0, so the top, middle and bottom rows are blue.
            if (i % 2 == 0) {
                btexreg = TextureAsset.DONATE_EMPTY_BG_BLUE_BUTTON.getRegion();

            }

            // Text is blue by default and gray when cells is "0". It is orange for the selected
            // pid, which wins over gray because it is checked last.
            Color fc = Color.BLUE;

            if (Objects.equals(cells, "0")) {
                fc = Color.GRAY;
            }


            if (Objects.equals(pid, pidsel)) {
                fc = Color.ORANGE;
                rbt = true;
            }

            TextButton id_b = new TextButton(pid, Fonts.GAME,
                    18f, fc, btexreg);
            id_b.setWidth(80f);
            id_b.setHeight(50f);
            id_b.setAlignment(Align.center);
            id_b.setClickEffect(false);


            TextButton pname_b = new TextButton(pname, Fonts.GAME,
                    18f, fc, btexreg);
            pname_b.setHeight(50f);
            pname_b.setWidth(200f);
            pname_b.setAlignment(Align.left);
            pname_b.setClickEffect(false);

            pname_b.addListener(new PlayerInfoListener(pid, pname, pname_b, pname));


            // An empty-text, 350 px button used only as a container. Kill, Kick and Ban become its
            // children at x 0, 70 and 140, each 65 by 40 and raised 5 px.
            TextButton st_b = new TextButton("", Fonts.GAME,
                    2f, Color.BLACK, btexreg);
            st_b.setWidth(350f);
            st_b.setHeight(50f);


            TextButton kill_b = new TextButton("Kill", Fonts.MENU, 20f, Color.WHITE,
                    TextureAsset.RED_BUTTON.getRegion());

            TextButton ban_b = new TextButton("Kick", Fonts.MENU, 20f, Color.WHITE,
                    TextureAsset.RED_BUTTON.getRegion());

            TextButton ch_ban_b = new TextButton("Ban", Fonts.MENU, 20f, Color.WHITE,
                    TextureAsset.RED_BUTTON.getRegion());
            kill_b.setSize(65, 40);
            ban_b.setSize(65, 40);
            ch_ban_b.setSize(65, 40);
            ban_b.setX(70);
            ch_ban_b.setX(140);
            kill_b.setY(5);
            ban_b.setY(5);
            ch_ban_b.setY(5);

            ImageActor ch_b = new ImageActor(TextureAsset.SETTINGS.getRegion());
            ch_b.setHeight(30);
            ch_b.setWidth(30);
            ch_b.setX(30);
            ch_b.setY(10);

            // rbt is true only on the selected pid's row, and the Kill action receives it along
            // with the pid and display name.
            kill_b.setAction(new KillAction(rbt, pid, fname));


            // The Kick and Ban actions receive this window together with the display name and pid.
            ban_b.setAction(new ShowKickReasonAction(this, fname, pid));
            ch_ban_b.setAction(new BanReasonRunnable(this, fname, pid));
            st_b.addActor(kill_b);
            st_b.addActor(ban_b);
            st_b.addActor(ch_ban_b);


            // These cell widths (80, 271 and 225) drive the row layout, and Table sizes each actor
            // to its cell, overriding the widths set on the buttons above.
            textPanel.add(id_b).width(80f);
            textPanel.add(pname_b).width(271f);
            textPanel.add(st_b).width(225f);

            // Bot rows keep their id and name but hide all three action buttons.
            if (bots) {
                kill_b.setVisible(false);
                ban_b.setVisible(false);
                ch_ban_b.setVisible(false);
            }

            textPanel.row();
        }


        // A local Skin is used only to turn the knob texture into a Drawable for the scroll pane
        // style both panes share.
        Skin s = new Skin();
        s.add("vScrollKnob", TextureAsset.KNOB.getRegion());

        ScrollPane.ScrollPaneStyle spStyle = new ScrollPane.ScrollPaneStyle();
        spStyle.vScrollKnob = s.getDrawable("vScrollKnob");
        scroll = new ScrollPane(textPanel, spStyle);
        // The pane starts 70 px below the content window and runs 520 px up, ending 10 px short of
        // the window's 460 px top.
        scroll.setBounds(contentWindow.getX() + 16,
                contentWindow.getY() - 70,
                TextureAsset.WINDOW2.getRegion().getRegionWidth() - 30,
                520
        );

        scroll.setFadeScrollBars(false);
        scroll.setScrollingDisabled(true, false);
        // Giving the player list the stage's scroll focus sends scroll input to it.
        Game.ui().getStage().setScrollFocus(scroll);

        // The reason pane uses the same bounds and style and is added after the player list, so
        // when made visible it draws over that list.
        cw = new ScrollPane(bText, spStyle);
        cw.setBounds(contentWindow.getX() + 16,
                contentWindow.getY() - 70,
                TextureAsset.WINDOW2.getRegion().getRegionWidth() - 30,
                520
        );

        cw.setFadeScrollBars(false);
        cw.setScrollingDisabled(true, false);

        // The backdrop is added first and lies beneath everything. The title, content and frame
        // get do-nothing click listeners, so the backdrop's listener only sees clicks that hit no
        // other child.
        addActor(glow);
        addActor(titleLabel);


        addActor(im_refresh);


        addActor(contentWindow);
        this.contentWindow.addActor(frameWindow);

        addActor(scroll);


        addActor(cw);
        cw.setVisible(false);


        this.glow.addListener(new BackClickListener());
        this.titleLabel.addListener(new NoOpClickListener());
        this.contentWindow.addListener(new NoOpClickListener());
        this.frameWindow.addListener(new NoOpClickListener());
    }
}
