package pw.mirivia.remotelists;

import com.badlogic.gdx.utils.ObjectSet;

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
    private int categoryId;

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
}
