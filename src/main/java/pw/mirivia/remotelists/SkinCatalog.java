package pw.mirivia.remotelists;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectSet;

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
    /**
     * Null at first, and again after setSquareSkins. packs() builds the packs on the next lookup.
     */
    private ObjectMap<String, Pack> packs;
    /**
     * Null at first, and again after any clan list changes. nameRules() builds the clan packs on
     * the next lookup.
     */
    private Array<NameRule> nameRules;
    /**
     * Packs registered during this run. They win over the list-made ones, and reloading the lists
     * never drops them.
     */
    private final ObjectMap<String, Pack> registeredPacks = new ObjectMap<String, Pack>();
    private final ObjectMap<String, NameRule> registeredRules = new ObjectMap<String, NameRule>();
    /**
     * Set by setSquareSkins and never cleared.
     */
    private boolean loaded;

    public SkinCatalog() {
        // Field initialisers have run by now, so the updater always replaces lists that are empty,
        // never null ones.
        new NicksUpdater(this).refreshAll();
    }

    /**
     * Like the other nick-list setters, this does not drop the built packs. Only setSquareSkins
     * does, so that list has to arrive last.
     */
    final void setNickIds(ObjectMap<Integer, String> nickIds) {
        this.nickIds = nickIds;
    }

    final void setClanIds(ObjectMap clanIds) {
        this.clanIds = clanIds;
        // The clan packs depend on this list, so they are dropped and made again on the next clan
        // lookup.
        synchronized (this) {
            nameRules = null;
        }
    }

    final void setServerSkins(ObjectMap serverSkins) {
        this.serverSkins = serverSkins;
    }

    final void setServerSkinsHd(ObjectMap serverSkinsHd) {
        this.serverSkinsHd = serverSkinsHd;
    }

    final void setClanServerSkins(ObjectMap clanServerSkins) {
        this.clanServerSkins = clanServerSkins;
        synchronized (this) {
            nameRules = null;
        }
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
        synchronized (this) {
            nameRules = null;
        }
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

    /** The last list of the nick lists: the packs are made again from all of them. */
    final void setSquareSkins(Array<String> squareSkins) {
        this.squareSkins = squareSkins;
        synchronized (this) {
            // A findPack before this may have built packs from partial lists and kept them.
            // Dropping them here makes the next lookup use every list.
            packs = null;
            loaded = true;
        }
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

    /** The sets get their stickers from sticker_sets.txt, which comes before. */
    final void setExtendedStickerSets(Array<StickerSet> extendedStickerSets) {
        this.extendedStickerSets = extendedStickerSets;
        // This copies ids from the current stickerSets, so setStickerSets has to run first. A
        // later setStickerSets leaves these sets as they are.
        for (int i = 0; i < extendedStickerSets.size; i++) {
            Integer[] ids = stickerSets.get(extendedStickerSets.get(i).getId());
            // A set without an entry keeps whatever sticker ids it already had.
            if (ids != null) {
                extendedStickerSets.get(i).setStickerIds(ids);
            }
        }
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
        // First match wins if two entries share an id.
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
        // The map is kept as given, not copied.
        this.chatDecorations = chatDecorations;
    }

    /** The account type whose list holds this nick, or null. */
    public final AccountType getAccountType(String nick) {
        // Types are checked in declaration order, so a nick on two lists gets the earlier type.
        for (AccountType type : AccountType.values()) {
            Array nicks = (Array) chatDecorations.get(type.name().toLowerCase());
            // Nicks are compared with equals, so "Bob" and "bob" are different nicks.
            if (nicks != null && nicks.contains(nick, false)) {
                return type;
            }
        }
        return null;
    }

    /** The battle-rating servers, each "name/..." with the server's stats name first. */
    public final Array<String> getBattleServers() {
        // A new Array on every call, so a caller may change it without touching the catalog's
        // list.
        return new Array<String>(battleRatingServers);
    }

    /** Every sticker set of the shop. */
    public final Array<StickerSet> getStickerSets() {
        // The catalog's own array, not a copy.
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
            // A later category with the same id replaces an earlier one.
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
            // Both sides are lower-cased with the default locale. An empty text matches every set.
            if (extendedStickerSets.get(i).getTitle().toLowerCase().contains(text.toLowerCase())) {
                sets.add(extendedStickerSets.get(i));
            }
        }
        return sets;
    }

    /** Whether the nick lists have arrived; until then no nick has a pack. */
    public final synchronized boolean isLoaded() {
        return loaded;
    }

    /** The pack of this nick: one bought in this run, else the one the lists make; or null. */
    public final synchronized Pack findPack(String nick) {
        Pack pack = registeredPacks.get(nick);
        // A registered pack hides the list-made one for the same nick. Lookups are case-sensitive,
        // and packs() builds the packs under this lock on first use.
        return pack != null ? pack : packs().get(nick);
    }

    /** The same as {@link #findPack(String)}. */
    public final Pack findByName(String nick) {
        return findPack(nick);
    }

    /** The same as {@link #findPack(String)}. */
    public final Pack findByTitle(String nick) {
        return findPack(nick);
    }

    /** Makes a pack just bought or edited known at once, before the lists name it. */
    public final synchronized void register(Pack pack) {
        // Keyed by the exact nick, so a second pack for the same nick replaces the first.
        registeredPacks.put(pack.getName(), pack);
    }

    /** Makes a clan pack just bought or edited known at once, before the lists name it. */
    public final synchronized void register(NameRule rule) {
        registeredRules.put(rule.getName(), rule);
    }

    /** The clan pack with this skin, or null. */
    public final synchronized NameRule findNameRule(int skinId) {
        // 0 means no skin, so it must not match a rule that has no skin.
        if (skinId == 0) {
            return null;
        }
        // Registered rules are checked first. ObjectMap has no set order, so with two rules for
        // one skin either may be returned.
        for (NameRule rule : registeredRules.values()) {
            if (rule.getSkinId() == skinId) {
                return rule;
            }
        }
        Array<NameRule> rules = nameRules();
        for (int i = 0; i < rules.size; i++) {
            if (rules.get(i).getSkinId() == skinId) {
                return rules.get(i);
            }
        }
        return null;
    }

    /** The clan pack whose clan name this nick starts with, or null. */
    public final synchronized NameRule findNameRule(String nick) {
        String name = nick.toLowerCase();
        for (NameRule rule : registeredRules.values()) {
            // A registered rule with an empty name would match every nick, so it is skipped.
            // List-made rules never have an empty name.
            if (rule.getPrefix().length() > 0 && name.startsWith(rule.getPrefix())) {
                return rule;
            }
        }
        Array<NameRule> rules = nameRules();
        for (int i = 0; i < rules.size; i++) {
            // The first matching prefix wins, and the array follows set order. With clans "ab" and
            // "abc", a nick "abcd" may get either.
            if (name.startsWith(rules.get(i).getPrefix())) {
                return rules.get(i);
            }
        }
        return null;
    }

    /** Whether the shop's sticker sets have arrived, so another set can be picked. */
    public final boolean canEditStickers() {
        // Also false when the server sends an empty list of sets.
        return extendedStickerSets.size > 0;
    }

    /** Every sticker set, the newest (highest id) first. */
    public final Array<StickerSet> getNewSets() {
        Array<StickerSet> sets = new Array<StickerSet>(extendedStickerSets);
        // Sorts a copy, so the shop's own order is kept. For example, ids 3, 10, 7 come out as 10,
        // 7, 3.
        sets.sort((a, b) -> Integer.compare(b.getId(), a.getId()));
        return sets;
    }

    /**
     * A pack for every nick the lists name: a password if it is in nicksidsmobile.txt, its skin
     * (the HD one first), its sticker set and the flags of the nick lists.
     */
    private synchronized ObjectMap<String, Pack> packs() {
        if (packs == null) {
            // Any nick named in the ids list gets the password flag. The ids themselves are not
            // used.
            ObjectSet<String> withPassword = new ObjectSet<String>();
            for (String nick : nickIds.values()) {
                withPassword.add(nick);
            }
            // The union of every nick list, so a nick on any one of them gets a pack.
            ObjectSet<String> nicks = new ObjectSet<String>();
            nicks.addAll(withPassword);
            nicks.addAll(serverSkins.keys().toArray());
            nicks.addAll(serverSkinsHd.keys().toArray());
            nicks.addAll(stickerManagement.keys().toArray());
            nicks.addAll(animatedNicks);
            nicks.addAll(invisibleNicks);
            nicks.addAll(transparentNicks);
            nicks.addAll(rotatingNicks);
            nicks.addAll(admins);
            nicks.addAll(moderators);
            nicks.addAll(squareSkins);
            ObjectSet<String> animated = set(animatedNicks);
            ObjectSet<String> invisible = set(invisibleNicks);
            ObjectSet<String> transparent = set(transparentNicks);
            ObjectSet<String> rotating = set(rotatingNicks);
            ObjectSet<String> admin = set(admins);
            ObjectSet<String> moderator = set(moderators);
            ObjectMap<String, Pack> made = new ObjectMap<String, Pack>();
            for (String nick : nicks) {
                // A nick on both skin lists takes the HD id. With 5 plain and 9 HD it gets skin 9
                // and the "nickhd/9" key.
                Integer skin = serverSkinsHd.containsKey(nick) ? serverSkinsHd.get(nick) : serverSkins.get(nick);
                Integer set = stickerManagement.get(nick);
                // The password itself is always null here, because the lists only tell whether
                // there is one.
                Pack pack = new Pack(nick, withPassword.contains(nick) ? 1 : 0, skin != null ? skin : 0, null,
                        invisible.contains(nick), rotating.contains(nick), transparent.contains(nick),
                        set != null ? set : 0, serverSkinsHd.containsKey(nick));
                pack.animated = animated.contains(nick);
                // squareSkins is an Array, so each nick is found by a linear scan with equals.
                pack.square = squareSkins.contains(nick, false);
                pack.admin = admin.contains(nick);
                pack.moderator = moderator.contains(nick);
                made.put(nick, pack);
            }
            // Stored only once complete, and always under this lock.
            packs = made;
        }
        return packs;
    }

    /** A clan pack for every clan the lists name: a password if it has an id, its skin. */
    private synchronized Array<NameRule> nameRules() {
        if (nameRules == null) {
            ObjectSet<String> withPassword = new ObjectSet<String>();
            for (String clan : clanIds.values()) {
                withPassword.add(clan);
            }
            ObjectSet<String> clans = new ObjectSet<String>();
            clans.addAll(withPassword);
            clans.addAll(clanServerSkins.keys().toArray());
            clans.addAll(clanTransparentNicks);
            ObjectSet<String> transparent = set(clanTransparentNicks);
            Array<NameRule> made = new Array<NameRule>();
            for (String clan : clans) {
                // An empty clan name would be a prefix of every nick, so it gets no rule.
                if (clan.length() > 0) {
                    Integer skin = clanServerSkins.get(clan);
                    // List-made clan packs never have a skin image of their own (custom id 0).
                    made.add(new NameRule(clan, withPassword.contains(clan) ? 1 : 0, skin != null ? skin : 0, null, 0,
                            transparent.contains(clan)));
                }
            }
            nameRules = made;
        }
        return nameRules;
    }

    private static ObjectSet<String> set(String[] nicks) {
        ObjectSet<String> set = new ObjectSet<String>();
        set.addAll(nicks);
        return set;
    }
}
