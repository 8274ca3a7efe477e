package pw.mirivia.remotelists;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.core.Game;

/**
 * One sticker of a sticker set, by its id; its image is engine/stickers/ID.png.
 */
public final class Sticker {
    private final int id;

    /**
     * StickerSet.setStickerIds builds these, one per id in its list.
     */
    Sticker(int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }

    /** The image, or null while it loads. */
    public final TextureRegion getTexture() {
        // The skin is asked again on every call, keyed by the id's decimal text: id 42 looks up
        // "42".
        return Game.getSkinTextures().getStickerIcon(String.valueOf(id), true);
    }
}
