/*
 * Shows a running daily quest: a dark glow over the screen, a title naming the current server, and
 * a window with three reward icons, their captions, a countdown and two footnote hints. All
 * building happens in toFront, which clears and recreates every child from the current camera
 * position. Calling it again therefore re-centres the dialog and refreshes the server name. act
 * rewrites the countdown every frame from the session timer. Only the glow's listener does
 * anything, and it hides the dialog.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.TextButton;
import pw.mirivia.ui.widget.TextLabel;

public final class DailyQuestActiveDialog extends Group {
    private OrthographicCamera camera;
    private TextButton title;
    private ImageActor window, frame, glow;
    private Table table;
    private TextLabel line1, line2, line3, timeTitleLabel, timeLabel, hintLabel1, hintLabel2;
    private ImageActor topIcon1, topIcon10, expIcon;


    private int pad1;
    /**
     * pad2 is the left inset shared by the table, the first icon and both hint labels, so changing
     * it shifts the whole left edge of the layout.
     */
    private final int pad2 = 23;
    private final int pad3 = 3;
    private final int pad4 = 15;
    private final int pad5 = 0;
    private final int pad6 = 10;
    private int pad7;


    public DailyQuestActiveDialog() {
        this.camera = Game.getRenderer().getCamera();

        // The constructor does nothing else, so every child actor exists only once this toFront
        // call has built it.
        toFront();
    }

    @Override
    public void toFront() {
        super.toFront();

        // Group.clear drops the children and listeners of the previous build, so repeated toFront
        // calls do not stack duplicate actors or glow listeners.
        clear();
        
        String titleString = Strings.DQ_SHORT.get() + " @ " + Game.getSession().getCurrentServer().getInfo();
        // The title is centred on the camera at 230 above its centre. The window hangs 460 below
        // the title's y, with the same height, so its top meets the title. With a camera y of 360
        // the title sits at 590 and the window spans 130 to 590.
        title = new TextButton(titleString, Fonts.MENU, 40, com.badlogic.gdx.graphics.Color.WHITE, TextureAsset.WINDOW1.getRegion(), camera.position.x - TextureAsset.WINDOW1.getRegion().getRegionWidth() / 2, camera.position.y + 230);
        window = new ImageActor(TextureAsset.WINDOW2.getRegion(), camera.position.x - TextureAsset.WINDOW2.getRegion().getRegionWidth() / 2, title.getY() - 460);
        window.setHeight(460);
        // The frame is a child of the window, and its negative y equals its own height, so it sits
        // directly below the window's bottom edge.
        frame = new ImageActor(TextureAsset.WINDOW3.getRegion(), 0, -TextureAsset.WINDOW3.getRegion().getRegionHeight());
        glow = new ImageActor(TextureAsset.GLOW.getRegion(), -100, -100);
        // The glow starts at -100,-100 and is 200 larger than the viewport, so it covers from -100
        // to the viewport size plus 100 on each axis.
        glow.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
        glow.setColor(com.badlogic.gdx.graphics.Color.BLACK);

        topIcon1 = new ImageActor(TextureAsset.DQ_TOP1.getRegion(), 0, 0);
        topIcon10 = new ImageActor(TextureAsset.DQ_TOP10.getRegion(), 0, 0);
        expIcon = new ImageActor(TextureAsset.DQ_EXP.getRegion(), 0, 0);
        topIcon1.setSize(180, 180);
        topIcon10.setSize(180, 180);
        expIcon.setSize(180, 180);

        // The icons are 180 wide with 10 between them, so their x values are 23, 213 and 403.
        // Their y is 460 - 187 = 273, which puts their tops 7 below the window's top.
        topIcon1.setPosition(pad2, window.getHeight() - 187);
        topIcon10.setPosition(pad2 + 180 + 10, window.getHeight() - 187);
        expIcon.setPosition(pad2 + 360 + 20, window.getHeight() - 187);

        // Markup is a flag on the shared Fonts.GAME data, not on a label, so it is switched on
        // only around the labels whose red asterisks must be coloured.
        Fonts.GAME.getFont().getData().markupEnabled = true;
        // The red asterisks mark footnotes, and the matching marks open hintLabel1 and hintLabel2.
        line1 = new TextLabel(Strings.DQ_1.get() + "[RED] *", Fonts.GAME, 20, com.badlogic.gdx.graphics.Color.BLACK);
        line1.setWrap(false);
        line1.setAlignment(Align.center);
        line1.setWidth(170);
        line2 = new TextLabel(Strings.DQ_2.get() + "[RED] **", Fonts.GAME, 20, com.badlogic.gdx.graphics.Color.BLACK);
        line2.setWrap(false);
        line2.setAlignment(Align.center);
        line2.setWidth(170);
        Fonts.GAME.getFont().getData().markupEnabled = false;
        line3 = new TextLabel(Strings.DQ_3.get(), Fonts.GAME, 20, com.badlogic.gdx.graphics.Color.BLACK);
        line3.setWrap(false);
        line3.setAlignment(Align.center);
        line3.setWidth(170);

        // This first value is only a starting text; act replaces it every frame.
        String timeLeft = Game.getSession().getTimer().formatTime(false);
        timeLabel = new TextLabel(timeLeft, Fonts.MENU, 50, com.badlogic.gdx.graphics.Color.GOLDENROD);
        timeLabel.setWidth(window.getWidth() - 30);
        timeLabel.setAlignment(Align.center);

        timeTitleLabel = new TextLabel(Strings.DQ_XTIME.get(), Fonts.MENU, 50, com.badlogic.gdx.graphics.Color.RED);
        timeTitleLabel.setWidth(window.getWidth() - 30);
        timeTitleLabel.setAlignment(Align.center);

        Fonts.GAME.getFont().getData().markupEnabled = true;
        hintLabel1 = new TextLabel("[RED]* [BLACK]" + Strings.DQ_HINT1.get(), Fonts.GAME, 18, com.badlogic.gdx.graphics.Color.BLACK);
        hintLabel1.setAlignment(Align.left);
        hintLabel1.setX(pad2);
        hintLabel1.setWidth(window.getWidth() - 50);

        hintLabel2 = new TextLabel("[RED]** [BLACK]" + Strings.DQ_HINT2.get(), Fonts.GAME, 18, com.badlogic.gdx.graphics.Color.BLACK);
        hintLabel2.setAlignment(Align.left);
        hintLabel2.setX(pad2);
        hintLabel2.setWidth(window.getWidth() - 50);
        // The flag stays on when toFront returns, for every other user of Fonts.GAME.
        Fonts.GAME.getFont().getData().markupEnabled = true;

        table = new Table();
        table.top();
        table.left();
        // The table's height is 460 - (135 + 15 + 60) = 250. It is placed at the window's origin,
        // so it fills the lower 250 units, below the icons that start at 273.
        table.setSize(window.getWidth(), window.getHeight() - (135 + pad4 + 60));

        // The first row is 135 high and holds the three captions. The table's left pad of 23 lines
        // the first caption up with the first icon.
        table.row().height(135);
        table.padLeft(pad2);
        table.add(line1).padRight(pad2).align(Align.top);
        table.add(line2).padRight(pad3).align(Align.top);
        table.add(line3).align(Align.top);
        // The countdown title, the countdown and the hints each span all three caption columns.
        table.row().colspan(3).padTop(pad4);
        table.add(timeTitleLabel).align(Align.center);
        table.row().colspan(3).padTop(pad4);
        table.add(timeLabel).align(Align.center);
        table.row().padLeft(pad5).colspan(3).align(Align.left);
        table.add(hintLabel1);
        table.row().padLeft(pad5).colspan(3).align(Align.left).padTop(pad6);
        table.add(hintLabel2);

        // Children are drawn and hit-tested in order, so the glow added first lies under the title
        // and window. Clicks on those reach their own do-nothing listeners instead of the glow.
        addActor(glow);
        addActor(title);
        addActor(window);
        window.addActor(frame);
        window.addActor(topIcon1);
        window.addActor(topIcon10);
        window.addActor(expIcon);
        window.addActor(table);
        table.setPosition(0, 0);
        // Raising the table puts its labels above the frame and the icons added before it.
        table.toFront();

        glow.addListener(new ActiveGlowListener());
        title.addListener(new ActiveTitleListener());
        window.addListener(new ActiveWindowListener());
        frame.addListener(new ActiveFrameListener());
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The timer text is read every frame, so the countdown follows the session timer without
        // any other trigger.
        String timeLeft = Game.getSession().getTimer().formatTime(false);
        // When the timer shows all zeros, the DQ_OVER text is shown in its place.
        if(timeLeft.equals("00:00:00")) {
            timeLeft = Strings.DQ_OVER.get();
        }
        timeLabel.setText(timeLeft);
    }
}
