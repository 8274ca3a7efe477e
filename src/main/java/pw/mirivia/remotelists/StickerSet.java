package pw.mirivia.remotelists;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.ObjectSet;

import pw.mirivia.core.Game;

/**
 * A sticker set of the shop, from sticker_sets_extended.txt: id, title, price, whether it is
 * private (hidden from the catalogue), its tags and categories.
 */
public final class StickerSet {
    private final int id;
    private final String title;
    private final int price;
    private final boolean hidden;
    private final ObjectSet tags;
    private final ObjectSet categories;
    /**
     * Neither constructor sets this, so it stays 0 until setCategoryId is called.
     */
    private int categoryId;
    /**
     * Filled only by setStickerIds; each call replaces the whole array.
     */
    private Sticker[] stickers;

    public StickerSet(int id, String title, int price, boolean hidden, ObjectSet tags, ObjectSet categories) {
        this.id = id;
        this.title = title;
        this.price = price;
        this.hidden = hidden;
        this.tags = tags;
        this.categories = categories;
    }

    /** A set with no tags or categories, such as the "no set" choice of the picker. */
    public StickerSet(String title, int id, int price) {
        // The argument order differs from the main constructor: the title comes before the id
        // here.
        this(id, title, price, false, null, null);
    }

    public final int getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public final int getPrice() {
        return price;
    }

    public final boolean isHidden() {
        return hidden;
    }

    public final int getCategoryId() {
        return categoryId;
    }

    public final void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /** The same as {@link #getId()}: the id a pack names (0 for the "no set" choice). */
    public final int getCount() {
        return id;
    }

    /** The stickers, from sticker_sets.txt; null until that list names the set. */
    public final Sticker[] getStickers() {
        return stickers;
    }

    /**
     * An empty array gives a set with no stickers, whose icon name is "0". A null element fails on
     * unboxing with a NullPointerException.
     */
    final void setStickerIds(Integer[] ids) {
        stickers = new Sticker[ids.length];
        for (int i = 0; i < ids.length; i++) {
            stickers[i] = new Sticker(ids[i]);
        }
    }

    /** The id of the first sticker, which stands for the set ("0" without stickers). */
    public final String getIconName() {
        // Stickers 17 and 18 give "17".
        return stickers != null && stickers.length > 0 ? String.valueOf(stickers[0].getId()) : "0";
    }

    /** The set's icon: its first sticker, or null while it loads or without stickers. */
    public final TextureRegion getIcon() {
        // Checked here too, so a set without stickers never asks the skin for a sticker named "0".
        return stickers != null && stickers.length > 0 ? Game.getSkinTextures().getStickerIcon(getIconName(), true) : null;
    }

    /** The same as {@link #getIcon()}. */
    public final TextureRegion getCover() {
        return getIcon();
    }
}
