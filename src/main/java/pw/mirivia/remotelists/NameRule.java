package pw.mirivia.remotelists;

/**
 * A clan pack: a clan name, which every nick starting with it shares, with its skin, its password
 * and whether the skin is transparent. The account's clan packs come from the login and the shop
 * replies; the catalog makes one for every clan its remote lists name. NONE stands for a cell
 * without a clan pack.
 */
public final class NameRule {
    /**
     * Empty title, no skin and no password. Its prefix is "", which every nick starts with.
     */
    public static final NameRule NONE = new NameRule("", 0, 0, null, 0, false);

    private final String title;
    private final int pass;
    private final int skinId;
    private final String password;
    private final int customSkinId;
    private final boolean transparent;

    /**
     * @param pass non-zero when the clan has a password
     * @param skinId the skin's id, 0 for none
     * @param password the password itself, or null
     * @param customSkinId the id of a skin image of its own, 0 for none
     */
    public NameRule(String title, int pass, int skinId, String password, int customSkinId, boolean transparent) {
        this.title = title;
        this.pass = pass;
        this.skinId = skinId;
        this.password = password;
        this.customSkinId = customSkinId;
        this.transparent = transparent;
    }

    /** The clan name. */
    public final String getTitle() {
        return title;
    }

    /** The same as {@link #getTitle()}. */
    public final String getName() {
        return title;
    }

    /** The clan name in lower case, which a member's nick in lower case starts with. */
    public final String getPrefix() {
        // Lower-cased with the default locale, like the nick SkinCatalog.findNameRule compares it
        // with.
        return title.toLowerCase();
    }

    public final String getPassword() {
        return password;
    }

    public final boolean isPasswordProtected() {
        // Any non-zero value counts, not only 1. The catalog passes 1 for every clan that has an
        // id.
        return pass != 0;
    }

    public final int getSkinId() {
        return skinId;
    }

    /** The key under which a skin just bought or edited is shown until the lists know it. */
    public final String getSkinKey() {
        // For example, skin id 15 gives "clan/15".
        return "clan/" + skinId;
    }

    /** Whether the skin is drawn without the cell's circle under it. */
    public final boolean isHidden() {
        return transparent;
    }

    /** Whether the clan has a skin image of its own, loaded from {@link #getUrl()}. */
    public final boolean isCustom() {
        return customSkinId != 0;
    }

    /** The path of the own skin image on the data site. */
    public final String getUrl() {
        // For example, custom skin id 42 gives "engine/serverskins/42.png". With 0 a path still
        // forms, so isCustom tells whether it names an image.
        return "engine/serverskins/" + customSkinId + ".png";
    }
}
