package pw.mirivia.remotelists;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

import pw.mirivia.data.remotelists.AccountType;

/**
 * The remote lists of nicks, clans, skins and sticker sets. Creating it starts NicksUpdater, which
 * fills it from the site (retrying each list until it arrives) and keeps a copy of each list in
 * the file cache; the game looks nicks, servers and sticker sets up here.
 */
public final class SkinCatalog {
    private ObjectMap<Integer, String> nickIds = new ObjectMap<Integer, String>();
    private ObjectMap<Integer, String> clanIds = new ObjectMap<Integer, String>();
    private ObjectMap<String, Integer> serverSkins = new ObjectMap<String, Integer>();
    private ObjectMap<String, Integer> serverSkinsHd = new ObjectMap<String, Integer>();
    private ObjectMap<String, Integer> clanServerSkins = new ObjectMap<String, Integer>();
    private ObjectMap<String, Integer> stickerManagement = new ObjectMap<String, Integer>();
    private String[] animatedNicks = {};
    private String[] invisibleNicks = {};
    private String[] transparentNicks = {};
    private String[] rotatingNicks = {};
    private String[] clanTransparentNicks = {};
    private String[] battleRatingServers = {};
    private String[] admins = {};
    private String[] moderators = {};
    private Array<String> squareSkins = new Array<String>();
    private ObjectMap<Integer, Integer[]> stickerSets = new ObjectMap<Integer, Integer[]>();
    private Array<StickerCategory> tags = new Array<StickerCategory>();
    private Array<StickerCategory> categories = new Array<StickerCategory>();
    private Array<StickerSet> extendedStickerSets = new Array<StickerSet>();
    private ObjectMap chatDecorations = new ObjectMap();

    public SkinCatalog() {
        new NicksUpdater(this).refreshAll();
    }

    final void setNickIds(ObjectMap<Integer, String> nickIds) {
        this.nickIds = nickIds;
    }

    final void setClanIds(ObjectMap clanIds) {
        this.clanIds = clanIds;
    }

    final void setServerSkins(ObjectMap serverSkins) {
        this.serverSkins = serverSkins;
    }

    final void setServerSkinsHd(ObjectMap serverSkinsHd) {
        this.serverSkinsHd = serverSkinsHd;
    }

    final void setClanServerSkins(ObjectMap clanServerSkins) {
        this.clanServerSkins = clanServerSkins;
    }

    final void setStickerManagement(ObjectMap stickerManagement) {
        this.stickerManagement = stickerManagement;
    }

    final void setAnimatedNicks(String[] animatedNicks) {
        this.animatedNicks = animatedNicks;
    }

    final void setInvisibleNicks(String[] invisibleNicks) {
        this.invisibleNicks = invisibleNicks;
    }

    final void setTransparentNicks(String[] transparentNicks) {
        this.transparentNicks = transparentNicks;
    }

    final void setRotatingNicks(String[] rotatingNicks) {
        this.rotatingNicks = rotatingNicks;
    }

    final void setClanTransparentNicks(String[] clanTransparentNicks) {
        this.clanTransparentNicks = clanTransparentNicks;
    }

    final void setBattleRatingServers(String[] battleRatingServers) {
        this.battleRatingServers = battleRatingServers;
    }

    final void setAdmins(String[] admins) {
        this.admins = admins;
    }

    final void setModerators(String[] moderators) {
        this.moderators = moderators;
    }

    final void setSquareSkins(Array<String> squareSkins) {
        this.squareSkins = squareSkins;
    }

    final void setStickerSets(ObjectMap<Integer, Integer[]> stickerSets) {
        this.stickerSets = stickerSets;
    }

    /** A missing list (null) leaves the old one. */
    final void setStickerSetTags(Array<StickerCategory> tags) {
        if (tags != null) {
            this.tags = tags;
        }
    }

    /** A missing list (null) leaves the old one. */
    final void setStickerSetCategories(Array<StickerCategory> categories) {
        if (categories != null) {
            this.categories = categories;
        }
    }

    final void setExtendedStickerSets(Array<StickerSet> extendedStickerSets) {
        this.extendedStickerSets = extendedStickerSets;
    }

    /** The tag with this id, or null. */
    final StickerCategory getTag(int id) {
        return find(tags, id);
    }

    /** The category with this id, or null. */
    final StickerCategory getCategory(int id) {
        return find(categories, id);
    }

    private static StickerCategory find(Array<StickerCategory> list, int id) {
        for (int i = 0; i < list.size; i++) {
            if (list.get(i).getId() == id) {
                return list.get(i);
            }
        }
        return null;
    }

    /**
     * Replaces the chat decorations (account type in lower case to an array of nicks), from the
     * remote list or from the game server.
     */
    public final void setChatDecorations(ObjectMap chatDecorations) {
        this.chatDecorations = chatDecorations;
    }

    /** The account type whose list holds this nick, or null. */
    public final AccountType getAccountType(String nick) {
        for (AccountType type : AccountType.values()) {
            Array nicks = (Array) chatDecorations.get(type.name().toLowerCase());
            if (nicks != null && nicks.contains(nick, false)) {
                return type;
            }
        }
        return null;
    }

    /** The battle-rating servers, each "name/..." with the server's stats name first. */
    public final Array<String> getBattleServers() {
        return new Array<String>(battleRatingServers);
    }

    /** Every sticker set of the shop. */
    public final Array<StickerSet> getStickerSets() {
        return extendedStickerSets;
    }

    /** The sticker set with this id, or null. */
    public final StickerSet findStickerSet(int id) {
        for (int i = 0; i < extendedStickerSets.size; i++) {
            if (extendedStickerSets.get(i).getId() == id) {
                return extendedStickerSets.get(i);
            }
        }
        return null;
    }

    /** The same as {@link #findStickerSet(int)}. */
    public final StickerSet getStickerSet(int id) {
        return findStickerSet(id);
    }

    /** The categories by id. */
    public final ObjectMap<Integer, StickerCategory> getCategories() {
        ObjectMap<Integer, StickerCategory> byId = new ObjectMap<Integer, StickerCategory>();
        for (int i = 0; i < categories.size; i++) {
            byId.put(categories.get(i).getId(), categories.get(i));
        }
        return byId;
    }

    /** The sticker sets of one category. */
    public final Array<StickerSet> getSets(StickerCategory category) {
        Array<StickerSet> sets = new Array<StickerSet>();
        for (int i = 0; i < extendedStickerSets.size; i++) {
            if (extendedStickerSets.get(i).getCategoryId() == category.getId()) {
                sets.add(extendedStickerSets.get(i));
            }
        }
        return sets;
    }

    /** The sticker sets whose title holds the text, ignoring case. */
    public final Iterable<StickerSet> search(String text) {
        Array<StickerSet> sets = new Array<StickerSet>();
        for (int i = 0; i < extendedStickerSets.size; i++) {
            if (extendedStickerSets.get(i).getTitle().toLowerCase().contains(text.toLowerCase())) {
                sets.add(extendedStickerSets.get(i));
            }
        }
        return sets;
    }
}
