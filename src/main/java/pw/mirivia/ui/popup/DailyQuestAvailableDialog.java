/*
 * Offers the daily quest before the player joins it, with the same glow, title, window, icons and
 * captions as the active dialog. A join button takes the place of the countdown. toFront clears
 * and rebuilds every child around the camera, and the constructor calls it once. There is no act
 * override, so the content stays fixed until toFront runs again. The glow click hides the dialog,
 * and the join button starts JoinServerTask.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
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

public final class DailyQuestAvailableDialog extends Group {
    private OrthographicCamera camera;
    private TextButton title;
    private ImageActor window, frame, glow;
    private Table table;
    private TextLabel line1, line2, line3, hintLabel1, hintLabel2;
    private ImageActor topIcon1, topIcon10, expIcon;
    private TextButton joinButton;


    private int pad1;
    private final int pad2 = 23;
    private final int pad3 = 3;
    private final int pad4 = 15;
    private final int pad5 = 0;
    private final int pad6 = 10;
    private int pad7;


    public DailyQuestAvailableDialog() {
        this.camera = Game.getRenderer().getCamera();

        toFront();
    }

    @Override
    public void toFront() {
        super.toFront();

        clear();
        
        String titleString = Strings.DQ_AVAIL.get();
        // Compared with the active dialog, the title sits at 205 above the camera centre and the
        // window is 410 high. The window's top still meets the title's y, and the whole block sits
        // 25 lower.
        title = new TextButton(titleString, Fonts.MENU, 40, Color.WHITE, TextureAsset.WINDOW1.getRegion(), camera.position.x - TextureAsset.WINDOW1.getRegion().getRegionWidth() / 2, camera.position.y + 205);
        window = new ImageActor(TextureAsset.WINDOW2.getRegion(), camera.position.x - TextureAsset.WINDOW2.getRegion().getRegionWidth() / 2, title.getY() - 410);
        window.setHeight(410);
        // As a child with a negative y equal to its height, the frame hangs just below the window.
        frame = new ImageActor(TextureAsset.WINDOW3.getRegion(), 0, -TextureAsset.WINDOW3.getRegion().getRegionHeight());
        glow = new ImageActor(TextureAsset.GLOW.getRegion(), -100, -100);
        glow.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
        glow.setColor(Color.BLACK);

        topIcon1 = new ImageActor(TextureAsset.DQ_TOP1.getRegion(), 0, 0);
        topIcon10 = new ImageActor(TextureAsset.DQ_TOP10.getRegion(), 0, 0);
        expIcon = new ImageActor(TextureAsset.DQ_EXP.getRegion(), 0, 0);
        topIcon1.setSize(180, 180);
        topIcon10.setSize(180, 180);
        expIcon.setSize(180, 180);

        // The icon y is 410 - 187 = 223, so the icons again end 7 below the window's top, at x
        // values 23, 213 and 403.
        topIcon1.setPosition(pad2, window.getHeight() - 187);
        topIcon10.setPosition(pad2 + 180 + 10, window.getHeight() - 187);
        expIcon.setPosition(pad2 + 360 + 20, window.getHeight() - 187);

        // Markup on the shared font is enabled only while the two captions with red asterisks are
        // built, and is turned off again before line3.
        Fonts.GAME.getFont().getData().markupEnabled = true;
        line1 = new TextLabel(Strings.DQ_1.get() + "[RED] *", Fonts.GAME, 20, Color.BLACK);
        line1.setWrap(false);
        line1.setAlignment(Align.center);
        line1.setWidth(170);
        line2 = new TextLabel(Strings.DQ_2.get() + "[RED] **", Fonts.GAME, 20, Color.BLACK);
        line2.setWrap(false);
        line2.setAlignment(Align.center);
        line2.setWidth(170);
        Fonts.GAME.getFont().getData().markupEnabled = false;
        line3 = new TextLabel(Strings.DQ_3.get(), Fonts.GAME, 20, Color.BLACK);
        line3.setWrap(false);
        line3.setAlignment(Align.center);
        line3.setWidth(170);

        hintLabel1 = new TextLabel("[RED]* [BLACK]" + Strings.DQ_HINT1.get(), Fonts.GAME, 18, Color.BLACK);
        hintLabel1.setAlignment(Align.left);
        hintLabel1.setX(pad2);
        hintLabel1.setWidth(window.getWidth() - 50);

        hintLabel2 = new TextLabel("[RED]** [BLACK]" + Strings.DQ_HINT2.get(), Fonts.GAME, 18, Color.BLACK);
        hintLabel2.setAlignment(Align.left);
        hintLabel2.setX(pad2);
        hintLabel2.setWidth(window.getWidth() - 50);
        
        // This button is built without a position, so the table places it.
        joinButton = new TextButton(Strings.DQ_GOTODQ.get(), Fonts.MENU, 40, Color.WHITE, TextureAsset.DARK_GREEN_BUTTON.getRegion());
        // A click runs JoinServerTask, which finds the server named by the server list's current
        // message. It then disconnects, hides this dialog, plays on that server and posts the
        // active dialog. If no server matches, it shows an error alert.
        joinButton.setOnClick(new JoinServerTask());
        
        table = new Table();
        table.top();
        table.left();
        // The table's height is 410 - 210 = 200, and it covers the window from its origin up to
        // just under the icons at 223.
        table.setSize(window.getWidth(), window.getHeight() - (135 + pad4 + 60));

        table.row().height(135);
        table.padLeft(pad2);
        // The caption gaps are the literal values 33 and 23 here, not pad2 and pad3, so editing
        // those fields does not move these captions.
        table.add(line1).padRight(33).align(Align.top);
        table.add(line2).padRight(23).align(Align.top);
        table.add(line3).align(Align.top);
        table.row().colspan(3).padTop(pad4);
        // The join button gets its own row spanning all three caption columns, 15 below the
        // captions.
        table.add(joinButton);

        // The glow is added first so it lies under the title and window, and clicks on them do not
        // hide the dialog.
        addActor(glow);
        addActor(title);
        addActor(window);
        window.addActor(frame);
        window.addActor(topIcon1);
        window.addActor(topIcon10);
        window.addActor(expIcon);
        window.addActor(table);
        table.setPosition(0, 0);
        table.toFront();

        glow.addListener(new AvailableGlowListener());
        title.addListener(new AvailableTitleListener());
        window.addListener(new AvailableWindowListener());
        frame.addListener(new AvailableFrameListener());
    }
}
