package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.text.DecimalFormat;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.TextButton;
import pw.mirivia.ui.widget.TextLabel;

/**
 * {@code LevelPopup} implements a popup screen that displays information about
 * player level.
 */
public final class LevelPopup extends Group {

    /**
     * <i>Camera</i> used to determine popup location.
     *
     */
    private OrthographicCamera camera = Game.getRenderer().getCamera();
    /**
     * Title on the top of this popup.
     *
     */
    private TextButton title;
    /**
     * Panel behind popup text.
     *
     */
    private ImageActor panel;
    /**
     * Frame around panel that blocks clicks.
     *
     */
    private ImageActor frame;
    /**
     * A glow behind panel.
     *
     */
    private ImageActor glow;
    /**
     * Text on popup with new level hint.
     *
     */
    private TextLabel levelHint;
    /**
     * Text on popup with coins hint.
     *
     */
    private TextLabel coinsHint;
    /**
     * Text on popup with points hint.
     *
     */
    private TextLabel pointsHint;
    /**
     * Last player level.
     *
     */
    private int level;
    /**
     * Last player points.
     *
     */
    private int points;
    /**
     * Last player coins.
     *
     */
    private long coins;
    /**
     * {@code DecimalFormat} for displaying big numbers.
     *
     */
    private DecimalFormat numberFormat = new DecimalFormat("###,###,###,###,###");

    /**
     * Initializes a new {@code LevelPopup} instance.
     *
     * @param level player level
     * @param coins player coins
     * @param points player points
     */
    public LevelPopup(int level, long coins, int points) {
        // Values are kept so every rebuild in toFront shows the same numbers the popup was opened
        // with.
        this.level = level;
        this.coins = coins;
        this.points = points;
        // Builds the whole actor tree here; toFront is also the rebuild entry point.
        toFront();
    }

    @Override
    public void toFront() {
        super.toFront();
        // Drops the actors of any earlier build so calling toFront again does not stack duplicate
        // children.
        clear();
        String labelText = Strings.INFO.get();
        // Title is centred on the camera by subtracting half the region width, and sits 20 units
        // above the camera centre.
        title = new TextButton(labelText, Fonts.MENU, 40, Color.WHITE, TextureAsset.WINDOW1.getRegion(),
                camera.position.x - TextureAsset.WINDOW1.getRegion().getRegionWidth() / 2, camera.position.y + 20);
        panel = new ImageActor(TextureAsset.WINDOW2.getRegion(),
                camera.position.x - TextureAsset.WINDOW2.getRegion().getRegionWidth() / 2, title.getY() - 40);
        // Panel height is forced to 40, so the hint labels placed at y 0, -30 and -60 extend below
        // it.
        panel.setHeight(40);
        // Frame hangs below the panel by its own region height, so it covers the area where the
        // hints are drawn.
        frame = new ImageActor(TextureAsset.WINDOW3.getRegion(), 0, -TextureAsset.WINDOW3.getRegion().getRegionHeight());
        glow = new ImageActor(TextureAsset.GLOW.getRegion(), -100, -100);
        // Glow overhangs the viewport by 100 on each side, matching the -100 offset, so it covers
        // the whole screen as a backdrop.
        glow.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
        glow.setColor(Color.BLACK);
        BitmapFont font = Fonts.MENU.getFont();
        // Markup is enabled only while the labels are built so the [GOLDENROD] tags are parsed; it
        // is switched off again after the last label.
        font.getData().markupEnabled = true;
        levelHint = new TextLabel(Strings.LVL_POPUP_HINT_4.get() + "[GOLDENROD]" + level, Fonts.MENU, 30, Color.OLIVE);
        levelHint.setWrap(false);
        levelHint.setPosition(50, 0);
        // Grouping pattern gives thousands separators, e.g. 1234567 becomes 1,234,567 in an
        // English locale.
        coinsHint = new TextLabel(Strings.LVL_POPUP_HINT_5.get() + "[GOLDENROD]" + numberFormat.format(coins),
                Fonts.MENU, 30, Color.OLIVE);
        coinsHint.setWrap(false);
        // Each hint sits 30 units below the previous one: 0, -30, -60 in panel coordinates.
        coinsHint.setPosition(50, levelHint.getY() - 30);
        pointsHint = new TextLabel(Strings.LVL_POPUP_HINT_6.get() + "[GOLDENROD]" + numberFormat.format(points),
                Fonts.MENU, 30, Color.OLIVE);
        pointsHint.setWrap(false);
        pointsHint.setPosition(50, coinsHint.getY() - 30);
        font.getData().markupEnabled = false;
        // Glow is added first so it is drawn underneath the title and panel.
        addActor(glow);
        addActor(title);
        addActor(panel);
        panel.addActor(frame);
        panel.addActor(levelHint);
        panel.addActor(coinsHint);
        panel.addActor(pointsHint);
        // A click on the glow, title or panel closes the popup.
        glow.addListener(new LevelPopupCloseListener());
        title.addListener(new TitleCloseListener());
        panel.addListener(new PanelCloseListener());
        // The frame's listener does nothing, so clicks on the frame do not close the popup.
        frame.addListener(new BlockingClickListener());
    }
}
