package pw.mirivia.remotelists;

import pw.mirivia.core.Game;

/**
 * A sticker-set tag or category from sticker_sets_tags.txt: its id and its name.
 */
public final class StickerCategory {
    private final int id;
    private final String title;

    public StickerCategory(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public final int getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    /** How many sticker sets the category holds. */
    public final int getCount() {
        // Counted anew on each call from the remote lists' sets for this category; nothing is
        // cached here.
        return Game.getRemoteLists().getSets(this).size;
    }
}
