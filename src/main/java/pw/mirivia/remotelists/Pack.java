package pw.mirivia.remotelists;

/**
 * A nick pack: a nick with its skin, its password and its paid options (invisible name, rotating
 * or transparent skin, sticker set, HD). The account's packs come from the login and the shop
 * replies; the catalog makes one for every nick its remote lists name, with the list flags
 * (animated, square, admin, moderator). NONE stands for a nick without a pack, LOADING for every
 * nick while the lists load.
 */
public final class Pack {
    /**
     * LOADING holds the same values as NONE. The two can be told apart only by identity, never by
     * their fields.
     */
    public static final Pack NONE = new Pack("", 0, 0, null, false, false, false, 0, false);
    public static final Pack LOADING = new Pack("", 0, 0, null, false, false, false, 0, false);

    private final String title;
    private final int pass;
    /**
     * Not final: setSkinId and setId replace it, and getSkinKey and getAnimVariant follow the new
     * value.
     */
    private int skinId;
    private final String password;
    private final boolean invisible;
    private final boolean rotating;
    private final boolean transparent;
    private final int stickerSet;
    /**
     * Set by the constructor, and afterwards only ever turned on, through markDirty.
     */
    private boolean hd;
    /**
     * These four flags are package-private because SkinCatalog sets them from its lists after
     * construction. The constructor leaves them false.
     */
    boolean animated;
    boolean square;
    boolean admin;
    boolean moderator;

    /**
     * @param pass non-zero when the nick has a password
     * @param skinId the skin's id, 0 for none
     * @param password the password itself, or null
     * @param stickerSet the sticker set's id; 0 or -1 for none
     */
    public Pack(String title, int pass, int skinId, String password, boolean invisible, boolean rotating,
            boolean transparent, int stickerSet, boolean hd) {
        this.title = title;
        this.pass = pass;
        this.skinId = skinId;
        this.password = password;
        this.invisible = invisible;
        this.rotating = rotating;
        this.transparent = transparent;
        this.stickerSet = stickerSet;
        this.hd = hd;
    }

    /** The nick. */
    public final String getTitle() {
        return title;
    }

    /** The same as {@link #getTitle()}. */
    public final String getNick() {
        return title;
    }

    /** The same as {@link #getTitle()}. */
    public final String getName() {
        return title;
    }

    public final boolean hasPassword() {
        // Any non-zero value counts. The catalog passes 1 for every nick in the ids list.
        return pass != 0;
    }

    public final String getPassword() {
        return password;
    }

    public final int getSkinId() {
        return skinId;
    }

    public final void setSkinId(int skinId) {
        this.skinId = skinId;
    }

    /** The same as {@link #getSkinId()}. */
    public final int getId() {
        return skinId;
    }

    /** The same as {@link #setSkinId(int)}. */
    public final void setId(int id) {
        this.skinId = id;
    }

    /** The same as {@link #getSkinId()}: the skin image is named by its id. */
    public final int getSkinName() {
        return skinId;
    }

    public final boolean hasSkin() {
        // 0 means no skin, so NONE and LOADING never have one.
        return skinId != 0;
    }

    /** The key under which a skin just bought or edited is shown until the lists know it. */
    public final String getSkinKey() {
        // For example, skin 7 gives "nick/7", or "nickhd/7" once hd is set.
        return (hd ? "nickhd/" : "nick/") + skinId;
    }

    /** Marks the pack upgraded to HD, after an upgrade reply. */
    public final void markDirty() {
        // Nothing sets hd back to false. From now on the skin key uses the HD prefix.
        hd = true;
    }

    public final boolean isInvisible() {
        return invisible;
    }

    public final boolean isRotating() {
        return rotating;
    }

    public final boolean isTransparent() {
        return transparent;
    }

    /** The same as {@link #isTransparent()}: a catalog pack on the transparent list. */
    public final boolean canBeTransparent() {
        return transparent;
    }

    /** The sticker set's id. */
    public final int getSetId() {
        return stickerSet;
    }

    /** The same as {@link #getSetId()}. */
    public final int getStickerSetId() {
        return stickerSet;
    }

    /** The same as {@link #getSetId()}: the stickers the nick shows. */
    public final int getDecoration() {
        return stickerSet;
    }

    /** The same as {@link #getSetId()}. */
    public final int getSize() {
        return stickerSet;
    }

    public final boolean isSquare() {
        return square;
    }

    public final void makeSquare() {
        square = true;
    }

    public final boolean isAdmin() {
        return admin;
    }

    public final boolean isModerator() {
        return moderator;
    }

    /** Whether the cell turns toward its movement: a rotating skin. */
    public final boolean isRegular() {
        return rotating;
    }

    public final boolean isAnimated() {
        return animated;
    }

    /** The animation's speed: 1 plays ten frames a second. */
    public final float getSpeed() {
        // Always 1, whatever the nick or skin.
        return 1f;
    }

    /** The animation's name: the nick. */
    public final String getAnimName() {
        return title;
    }

    /** The animation's variant: the skin's id. */
    public final int getAnimVariant() {
        return skinId;
    }

    /** Whether the skin is drawn without the cell's circle under it: a transparent skin. */
    public final boolean isPlain() {
        return transparent;
    }

    /** Whether the cell's outline is left out: a transparent skin. */
    public final boolean isHollow() {
        return transparent;
    }

    /** Whether the name is hidden unless names are shown: an invisible nick. */
    public final boolean isShowLabel() {
        return invisible;
    }
}
