/*
 * Shows a sticker window over a black full-screen layer. It has a title bar, a body with a
 * three-column grid of sticker icons, and a frame under the body that can carry an optional header
 * actor. With no set given, the popup is a picker: it shows the set named by
 * PlayerCell.getStoredValue(), and each icon click sends that sticker's 1-based number and closes
 * the popup. With a set given, the icons are only shown. toFront clears and rebuilds every child,
 * act re-centres the pieces on the camera each frame, and the listener classes read this popup's
 * sticker field and call remove on it.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.cell.PlayerCell;
import pw.mirivia.remotelists.Sticker;
import pw.mirivia.remotelists.StickerSet;
import pw.mirivia.core.Game;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Language;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.TextButton;

// Sticker picker popup
public final class StickerPopup extends Group {
    
    /** Initialises the popup. */
    public StickerPopup(StickerSet sticker, Actor header) {
        this.sticker = sticker;
        this.header = header;
        
        // The camera is already available here, because field initialisers run before the
        // constructor body.
        toFront();
    }
    
    // Clears and completely rebuilds the popup
    @Override public void toFront() {
        super.toFront();
        // Clearing first stops repeated toFront calls from stacking duplicate children.
        clear();
        
        String title;
        if (sticker == null) {
            title = Strings.STICKERS.get();
        } else {
            title = sticker.getTitle();
            // A title containing " / " is split, and its second part is used, or its first part
            // when the language is RU. For example, "A / B" shows "B", or "A" under RU.
            if (title.contains(" / ")) {
                String[] titles = title.split(" / ");
                title = titles[1];
                if (Game.getSettings().getLanguage() == Language.RU) {
                    title = titles[0];
                }
            }
        }
        
        int height;
        if (header == null) {
            height = 410;
        } else {
            // The body grows by the header's height plus 20, so a 60-high header gives 490. act
            // repeats this calculation, so the two must change together.
            height = 410 + (int) header.getHeight() + 20;
        }
        
        // The title's bottom is half the body height (integer division) above the camera's centre,
        // and the body's top meets the title's bottom, so the body is vertically centred on the
        // camera.
        titleLabel = new TextButton(title,
                Fonts.MENU, 40f, Color.WHITE, TextureAsset.WINDOW1.getRegion(),
                camera.position.x - TextureAsset.WINDOW1.getRegion().getRegionWidth() / 2,
                camera.position.y + height / 2);
        window = new ImageActor(TextureAsset.WINDOW2.getRegion(),
                camera.position.x - TextureAsset.WINDOW2.getRegion().getRegionWidth() / 2,
                titleLabel.getY() - height);
        window.setHeight(height);
        frame = new ImageActor(TextureAsset.WINDOW3.getRegion(),
                0,
                -TextureAsset.WINDOW3.getRegion().getRegionHeight());
        // The layer covers the viewport with 100 to spare on each side and is tinted black;
        // clicking it dismisses the popup.
        glow = new ImageActor(TextureAsset.GLOW.getRegion(), -100f, -100f);
        glow.setSize(camera.viewportWidth + 200f, camera.viewportHeight + 200f);
        glow.setColor(Color.BLACK);
        
        addActor(glow);
        addActor(titleLabel);
        addActor(window);
        window.addActor(frame);
        if (header != null) {
            // The header is centred on the body's width, with its bottom 30 up inside the frame.
            header.setPosition(window.getWidth() / 2f, 30f, Align.bottom);
            frame.addActor(header);
        }
        
        // The "..." marker appears under exactly the condition ConfirmPopupListener checks before
        // it acts on a title click.
        if (sticker == null && Game.getRemoteLists().canEditStickers()) {
            TextButton optionsDots = new TextButton("...",
                    Fonts.MENU, 40f, Color.WHITE,
                    null,
                    titleLabel.getWidth() - 40f, 33f);
            titleLabel.addActor(optionsDots);
        }
        
        glow.addListener(new DismissPopupListener(this));
        titleLabel.addListener(new ConfirmPopupListener(this));
        window.addListener(new BlankClickListener());
        frame.addListener(new SinkClickListener());
        
        // Sticker icons
        StickerSet usedSticker = Game.getRemoteLists().getStickerSet(sticker != null ? sticker.getId() : PlayerCell.getStoredValue());
        if (usedSticker != null) {
            Sticker[] stickers = usedSticker.getStickers();
            if (stickers != null) {
                for (int i = 0; i < stickers.length; i++) {
                    final Sticker data = stickers[i];
                    // Icons fill three columns 170 apart starting at x 55, and rows 160 apart
                    // going down from the body height minus 165. For example, i = 4 is in column
                    // 1, row 1, at (225, height - 325).
                    ImageActor stickerIcon = new ImageActor(data.getTexture(), (i % 3) * 170 + 55, height - (i / 3) * 160 - 165);
                    stickerIcon.setSize(150f, 150f);
                    stickerIcon.setLoader(new ApplyStickerIcon(stickerIcon, data));
                    window.addActor(stickerIcon);
                    // Numbers are 1-based, so the first icon sends 1.
                    int stickerId = i + 1;
                    if (sticker == null) {
                        stickerIcon.setOnClick(new ChooseStickerAction(this, stickerId));
                    } else {
                        stickerIcon.addListener(new PassiveClickListener());
                    }
                }
            }
        }
    }
    
    // Alters positions and dimensions of child widgets
    @Override public void act(float delta) {
        super.act(delta);
        
        // Recomputed each frame, so a header that changes height moves the window; this must match
        // the calculation in toFront.
        int height;
        if (header == null) {
            height = 410;
        } else {
            height = 410 + (int) header.getHeight() + 20;
        }
        
        // Adjust background rectangle dimensions
        if (glow != null) {
            glow.setPosition(-100f, -100f);
            glow.setSize(camera.viewportWidth + 200f, camera.viewportHeight + 200f);
        }
        
        // Adjust window position and dimensions
        if (titleLabel != null) {
            titleLabel.setPosition(camera.position.x
                    - TextureAsset.WINDOW1.getRegion().getRegionWidth() / 2,
                    camera.position.y + height / 2);
        }
        if (window != null) {
            // Uses the title's newly set y, so the title must be moved first.
            window.setPosition(camera.position.x
                    - TextureAsset.WINDOW2.getRegion().getRegionWidth() / 2,
                    titleLabel.getY() - height);
        }
        if (frame != null) {
            frame.setPosition(0f, -TextureAsset.WINDOW3.getRegion().getRegionHeight());
        }
    }
    
    
    private OrthographicCamera camera = Game.getRenderer().getCamera();
    private TextButton titleLabel;
    private ImageActor window;
    private ImageActor frame;
    private ImageActor glow;
    /**
     * Null means picker mode; ConfirmPopupListener and toFront branch on it.
     */
    protected StickerSet sticker;
    private Actor header;
}
