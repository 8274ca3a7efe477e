/*
 * Info popup that shows a player's level, coins and kills over a darkened backdrop; a click on the
 * backdrop, title or panel closes the UI's top actor. The constructor stores the three values and
 * calls toFront, which both raises the group and rebuilds every child. Each later toFront call
 * therefore lays the popup out again from the current camera position. The title button sits
 * centred just above the camera, the panel hangs directly below it, and the hint lines stack
 * downward inside the panel.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.text.DecimalFormat;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.TextButton;
import pw.mirivia.ui.widget.TextLabel;

public final class LevelKillsPopup extends Group {

    /**
     * The camera is read once at construction, and its position and viewport are read on every
     * rebuild.
     */
    private OrthographicCamera camera = Game.getRenderer().getCamera();

    private TextButton titleLabel;
    private ImageActor panel;
    private ImageActor footerImage;
    private ImageActor glowImage;
    private TextLabel levelHintLabel;
    private TextLabel coinsHintLabel;
    private TextLabel killsHintLabel;
    private TextLabel hintLabel;

    private int level;
    private int kills;

    private long coins;

    /**
     * Groups digits in threes with the default locale's separator and prints no decimals; for
     * example 1234567 becomes 1,234,567 in an English locale.
     */
    private DecimalFormat numberFormat = new DecimalFormat("###,###,###,###,###");

    public LevelKillsPopup(int level, long coins, int kills) {
        this.level = level;
        this.coins = coins;
        this.kills = kills;

        toFront();
    }

    @Override
    public final void toFront() {
        super.toFront();
        // clear() drops the old children and their listeners, so repeated rebuilds do not stack
        // duplicate actors.
        clear();

        String infoText = Strings.INFO.get();

        titleLabel = new TextButton(infoText, Fonts.MENU, 40,
                Color.WHITE, TextureAsset.WINDOW1.getRegion(),
                camera.position.x - TextureAsset.WINDOW1.getRegion().getRegionWidth() / 2,
                camera.position.y + 45);

        panel = new ImageActor(TextureAsset.WINDOW2.getRegion(),
                camera.position.x - TextureAsset.WINDOW2.getRegion().getRegionWidth() / 2,
                titleLabel.getY() - 90);
        // A height of 90 at the title's y minus 90 makes the panel's top edge meet the title's
        // bottom edge.
        panel.setHeight(90);

        // The negative y of one region height puts the footer directly below the panel's bottom
        // edge.
        footerImage = new ImageActor(TextureAsset.WINDOW3.getRegion(), 0,
                -TextureAsset.WINDOW3.getRegion().getRegionHeight());

        // The backdrop starts 100 left and below the group origin and is 200 larger than the
        // viewport, so it overhangs that area by 100 on each side.
        glowImage = new ImageActor(TextureAsset.GLOW.getRegion(), -100, -100);
        glowImage.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
        glowImage.setColor(Color.BLACK);

        // Markup is enabled on the shared MENU font only while the labels are built, so the
        // [GOLDENROD] and [RED] tags in their text are read as colours; afterwards it is switched
        // back off.
        Fonts.MENU.getFont().getData().markupEnabled = true;

        levelHintLabel = new TextLabel(Strings.LVL_POPUP_HINT_1.get() + "[GOLDENROD]" + level, Fonts.MENU, 30, Color.OLIVE);
        levelHintLabel.setWrap(false);
        // Hint rows are placed in panel coordinates at y 50, 20 and -10, each 30 lower, with the
        // last hint 50 lower at -60.
        levelHintLabel.setPosition(50, 50);

        coinsHintLabel = new TextLabel(Strings.LVL_POPUP_HINT_2.get() + "[GOLDENROD]" + numberFormat.format(coins), Fonts.MENU, 30, Color.OLIVE);
        coinsHintLabel.setWrap(false);
        coinsHintLabel.setPosition(50, levelHintLabel.getY() - 30);

        killsHintLabel = new TextLabel(Strings.LVL_POPUP_HINT_3.get() + "[GOLDENROD]" + numberFormat.format(kills), Fonts.MENU, 30, Color.OLIVE);
        killsHintLabel.setWrap(false);
        killsHintLabel.setPosition(50, coinsHintLabel.getY() - 30);

        hintLabel = new TextLabel(
                        Strings.LVL_POPUP_HINT_7.get() + "[RED]" + Strings.LVL_POPUP_HINT_8.get(),
                        Fonts.MENU, 30, Color.LIME);
        hintLabel.setWrap(false);
        hintLabel.setPosition(50, killsHintLabel.getY() - 50);


        Fonts.MENU.getFont().getData().markupEnabled = false;

        // The backdrop is added first, so title and panel are drawn over it and take hits before
        // it.
        addActor(glowImage);
        addActor(titleLabel);
        addActor(panel);
        panel.addActor(footerImage);
        panel.addActor(levelHintLabel);
        panel.addActor(coinsHintLabel);
        panel.addActor(killsHintLabel);
        panel.addActor(hintLabel);

        // listeners
        glowImage.addListener(new ClosePopupListener());
        // Backdrop, title and panel all close the top actor on click.
        titleLabel.addListener(new ClosePopupTitleListener());
        panel.addListener(new ClosePopupPanelListener());
        footerImage.addListener(new IgnoreClickListener());
    }
}
