/*
 * Builds a modal color picker as a scene2d group: a full-screen black backdrop, a title bar, and a
 * body holding a hexagonal grid of 127 palette swatches. When alpha is allowed, it also adds a row
 * of 13 circled extra-color swatches. toFront wipes every child and rebuilds it from the current
 * camera position, and the constructor calls it once to build the window. Each swatch gets a
 * listener bound to this window, its index and its color. A click on the backdrop removes the
 * window.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.servers.ColorPalette;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.TextButton;

/**
 * Window with a grid of color blobs to choose from.
 */
public final class ColorPickerWindow
        extends Group {
    /**
     * Receiver of the chosen color; swatch listeners reach it through this window.
     */
    protected ColorCallback owner;
    /**
     * The camera.
     */
    private OrthographicCamera camera = Game.getRenderer().getCamera();
    /**
     * Adds 50 px to the body height and adds the extra swatch row. It must be set before the
     * constructor calls toFront, because the layout reads it.
     */
    private boolean allowAlpha;

    /**
     * The window body and the frame hanging below it.
     */
    private ImageActor body, frame;

    /**
     * The glow.
     */
    private ImageActor glow;

    /**
     * The title button.
     */
    private TextButton titleButton;

    /**
     * Instantiates a new color picker window.
     *
     * @param owner      the owner notified of the choice
     * @param allowAlpha whether the extra row of circled blobs is shown
     */
    public ColorPickerWindow(ColorCallback owner, boolean allowAlpha) {
        super();
        this.owner = owner;
        this.allowAlpha = allowAlpha;
        // The camera field initializer has already run at this point, so the rebuild can read the
        // camera.
        toFront();
    }

    /**
     * To front.
     */
    @Override
    public final void toFront() {
        super.toFront();

        // Removing all earlier children lets repeated toFront calls replace the window instead of
        // stacking copies.
        clear();

        int height;
        if (allowAlpha) {
            height = 460 + 50;
        } else {
            height = 460;
        }

        // The title sits at camera y plus half the body height, with the body directly below it,
        // so the pair is centred on the camera. With height 460, the title is at camera y + 230
        // and the body spans camera y - 230 to camera y + 230.
        this.titleButton = new TextButton(Strings.CHOOSE_COLOR.get(),
                Fonts.MENU, 40f,
                Color.WHITE,
                TextureAsset.WINDOW1.getRegion(),
                camera.position.x -
                        TextureAsset.WINDOW1.getRegion().getRegionWidth()
                                / 2,
                camera.position.y + height / 2);


        this.body = new ImageActor(TextureAsset.WINDOW2.getRegion(),
                camera.position.x -
                        TextureAsset.WINDOW2.getRegion().getRegionWidth()
                                / 2,
                this.titleButton.getY() - height
        );
        this.body.setHeight(height);


        // The frame is a child of the body at negative y, so it hangs just below the body and
        // moves with it.
        this.frame = new ImageActor(TextureAsset.WINDOW3.getRegion(), 0,
                -TextureAsset.WINDOW3.getRegion().getRegionHeight()
        );


        // The backdrop is offset by -100 and grown by 200 in each dimension, so it overshoots the
        // viewport by 100 px on every side.
        this.glow = new ImageActor(TextureAsset.GLOW.getRegion(), -100, -100);
        this.glow.setSize(camera.viewportWidth + 200,
                camera.viewportHeight + 200);
        this.glow.setColor(Color.BLACK);

        // Adding the backdrop first keeps it beneath the other children, so it only receives hits
        // that miss the title, body and frame.
        addActor(this.glow);

        addActor(this.titleButton);

        addActor(this.body);
        this.body.addActor(this.frame);

        // hexagonal grid: rows grow from 7 to 13 blobs, then shrink again
        int rowCount = 13;
        int i = 0;
        float y = body.getHeight() - 60f;

        boolean shrinking = false;
        int len = 7;
        for (int line = 0; line < rowCount; line++) {
            for (int lens = 0; lens < len; lens++) {
                // Blobs 0 to 62 take palette indices 1 to 63, blob 63 takes 0, and blobs 64 to 126
                // keep their own number, so each index 0..126 is used exactly once. Blob 63 is the
                // seventh blob of the 13-wide middle row, with 57 blobs before it, so palette
                // color 0 lands at the centre of the hexagon.
                int colorIndex = 0;
                if (i < 63) {
                    colorIndex = i + 1;
                } else if (i > 63) {
                    colorIndex = i;
                } else {
                    colorIndex = 0;
                }

                int indent = 13 - len;
                i++;
                // Shorter rows shift right by 21 px, about half the 43 px pitch, for each missing
                // blob. A 7-blob row starts at x 151, and the 13-blob row starts at x 25.
                float x = 25 + indent * 21 + lens * 43;
                ImageActor swatch = new ImageActor(TextureAsset.BLOB.getRegion());

                Color col = ColorPalette.getInstance().getColor(colorIndex);

                swatch.setSize(46, 46);
                swatch.setPosition(x, y);
                swatch.setColor(col);
                swatch.setZIndex(colorIndex);

                swatch.addListener(new ColorSwatchListener(this, colorIndex, col));
                body.addActor(swatch);

            }
            // Row lengths run from 7 to 13 over rows 0 to 6, then from 12 down to 7 over rows 7 to
            // 12, giving 70 + 57 = 127 blobs.
            if (shrinking == false && len < 13) len++;
            else {
                shrinking = true;
                len--;
            }
            y -= 39;
        }

        if (allowAlpha){
            int extraCount = 13;
            for (int lens = 0; lens < extraCount; lens++) {
                // Extra swatches report indices 1000 to 1012, above every grid index, while the
                // palette lookup uses the plain 0-based position.
                int colorIndex = lens+1000;

                float x = 25 + lens * 43;
                ImageActor swatch = new ImageActor(TextureAsset.CIRCLED_BLOB.getRegion());

                Color col = ColorPalette.getInstance().getExtraColor(lens);

                swatch.setSize(46, 46);
                // The extra row is at y -75 in body coordinates, below the body's bottom edge.
                swatch.setPosition(x, -75);
                swatch.setColor(col);
                swatch.setZIndex(colorIndex);

                swatch.addListener(new ColorSwatchAltListener(this, colorIndex, col));
                body.addActor(swatch);
            }
        }

        this.glow.addListener(new RemoveOnClickListener(this));

        titleButton.addListener(new FrameNoOpClickListener());
        body.addListener(new BodyNoOpClickListener());
        frame.addListener(new FrameNoOpClickListener());
    }
}
