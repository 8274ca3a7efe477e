/*
 * Maps each constant to one image file under the internal "textures/" folder and loads it on
 * demand as a libGDX Texture, wrapped in a TextureRegion that the constant keeps. getRegion loads
 * on first use, and createDrawable builds on getRegion. load picks a French, Russian or default
 * path from the game's current language, and asks for mip-maps only when the constant allows them
 * and the game has mip-mapping enabled. A reload reuses the same TextureRegion object and only
 * swaps its texture. The static helpers reload or dispose every constant, or only the mip-mapped
 * ones, when language or graphics settings change.
 */
package pw.mirivia.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import pw.mirivia.core.Game;

/**
 * Each constant owns its own Texture and releases it through dispose, so every loaded constant
 * holds GPU memory until dispose or disposeAll runs.
 */
public enum TextureAsset implements Disposable {
    /**
     * Three-path constants: the second argument is stored as frPath and is used when the language
     * is FR, and the third as ruPath for RU. For example, with the language set to RU, LOGO loads
     * "textures/logo_ru.png".
     */
    LOGO ("logo_en.png", "logo_en.png", "logo_ru.png"),
    LOGO_NY ("logo_ny_en.png", "logo_ny_en.png", "logo_ny_ru.png"),
    LOGO1("logo_en1.png", "logo_en1.png", "logo_ru1.png"),
    LOGO2("logo_en2.png", "logo_en2.png", "logo_ru2.png"),
    LOGO12("logo_en12.png", "logo_en12.png", "logo_ru12.png"),
    /**
     * A single-path constant leaves frPath and ruPath null, so load always takes the default
     * branch whatever the language.
     */
    GLOW("glow.png"),
    KNOB("knob.png"),
    DOSH("dosh.jpg"),
    CIR1 ("cir1.png"),
    CIR2 ("cir2.png"),
    PIX ("pix.png"),
    EASTER_EGG ("overlay.png"),
    HALLOWEEN_WEB ("halloween0.png"),
    HALLOWEEN_JACK ("halloween1.png"),
    YEAR6_TR ("6years/topright1.png"),
    YEAR6_TL ("6years/topleft1.png"),
    YEAR6_BR ("6years/bottomright1.png"),
    YEAR6_BL ("6years/bottomleft1.png"),
    YEAR6_LOGO_RU ("6years/logo6ru.png"),
    YEAR6_LOGO_EN ("6years/logo6en.png"),
    YEAR7_LOGO_RU ("6years/logo7ru.png"),
    YEAR7_LOGO_EN ("6years/logo7en.png"),
    V_MARTA_LOGO_MAIN ("logos/logo_ru_8marta_title.png"),
    V_MARTA_LOGO_BR ("logos/logo_ru_8marta_right.png"),
    V_MARTA_LOGO_BL ("logos/logo_ru_8marta_left.png"),

    EGGHUNT_OVERLAY ("egg_overlay2.png"),

    // Stats
    YEAR_TOP_1 ("awards/glstattop1.png"),
    YEAR_DOUBLE_TOP_1 ("awards/glstattop2.png"),
    YEAR_TRIPLE_TOP_1 ("awards/glstattop3.png"),

    // Buttons
    CHALLENGE_STAR("buttons/challengeDoneStar.png"),
    CHALLENGE_BAG("buttons/challengeDoneBag.png"),
    LIGHT_BLUE_BUTTON ("buttons/lightBlueButton.png"),
    LONG_BLUE_BUTTON ("buttons/longBlueButton.png"),
    LONG_BLUE_BUTTON_OFFLINE ("buttons/longBlueButtonOffline.png"),
    LONG_GREEN_BUTTON ("buttons/longGreenButton.png"),
    LONG_GRAY_BUTTON ("buttons/longGrayButton.png"),
    RED_BUTTON ("buttons/redButton.png"),
    ORANGE_BUTTON ("buttons/orangeButton4.png"),
    BACK_BUTTON ("buttons/backButton.png"),
    BACK_GRAY_BUTTON("buttons/backButtonGray.png"),
    BLUE_BUTTON ("buttons/blueButton.png"),
    BLUE_BUTTON_OFFLINE ("buttons/blueButtonOffline.png"),
    GREY_BUTTON ("buttons/grayButton.png"),
    GREEN_BUTTON ("buttons/greenButton.png"),
    GREEN_BUTTON_COINS ("buttons/greenButtonCoins.png"),
    GOLDEN_BUTTON ("buttons/goldenButton.png"),
    DARK_GREEN_BUTTON("buttons/darkGreenButton.png"),
    YELLOW_BUTTON ("buttons/yellowButton.png"),
    AVERAGE_BLUE_BUTTON ("buttons/averageBlueButton.png"),
    ROTATE_CLOCK_BUTTON("buttons/rotateClock.png"),
    ROTATE_COUNTER_CLOCK_BUTTON("buttons/rotateCoClock.png"),
    STATISTICS("buttons/statistics.png"),
    GIFTBOX("buttons/giftbox.png"),
    MODE_LINE ("buttons/modeLine.png"),
    QUICK_START ("buttons/quickStart.png"),
    SETTINGS ("buttons/settings.png"),
    DROPDOWN ("buttons/dropdown.png"),
    BATTLE_RATING("buttons/battleRating.png"),
    COORDS ("buttons/coords.png"),
    CHECK_BOX ("buttons/checkBox.png"),
    CHECK_BOX_CHECKED ("buttons/checkBoxChecked.png"),
    RADIO_BUTTON ("buttons/radioButton.png"),
    RADIO_BUTTON_CHECKED ("buttons/radioButtonChecked.png"),
    DELETE ("buttons/delete.png"),
    VERIFIED ("buttons/verified.png"),
    ADMIN ("buttons/admin.png"),
    TESTER ("buttons/tester.png"),
    YOUTUBER("buttons/youtuber.png"),
    TWITCHER("buttons/twitcher.png"),
    TIKTOKER("buttons/tiktoker.png"),
    INSTAGRAMMER("buttons/instagrammer.png"),
    ADMIN_NEW("buttons/admin1.png"),
    MODERATOR("buttons/moderator.png"),
    KEY_ON ("buttons/keyOn.png"),
    KEY_OFF ("buttons/keyOff.png"),
    LINE ("buttons/line.png"),
    SIGN_RED("buttons/signRed.png"),
    SIGN_BLUE("buttons/signBlue.png"),
    SIGN_BLUE_EYE("buttons/signBlue_2.png"),
    FACEBOOK ("buttons/facebook.png"),
    TWITTER ("buttons/twitter.png"),
    VK ("buttons/vk.png"),
    SEARCH("donate/search.png"),
    DQ_TOP1 ("dqtop1.png"),
    DQ_TOP10 ("dqtop10.png"),
    DQ_EXP("dqexp.png"),
    DQ_FRONT_STAR ("buttons/dqfronticon.png"),
    DQ_FRONT_STAR64 ("buttons/dqfronticonsmall.png"),
    DQ_FRONT_STAR64BW ("buttons/dqfronticonsmallblack.png"),

    // Panels
    PANEL ("panels/panel.png"),
    PANEL_RED ("panels/panelred.png"),
    INFO_PANEL ("panels/infoPanel.png"),
    WINDOW1 ("panels/window1.png"),
    WINDOW2 ("panels/window2.png"),
    WINDOW3 ("panels/window3.png"),
    SPINNER1 ("panels/spinner1.png"),
    SPINNER2 ("panels/spinner2.png"),
    SPINNER3 ("panels/spinner3small.png"),
    SPINNER3_SMALL("panels/spinner3small.png"),
    LEADERBOARD("panels/leaderboard.png"),
    BAR("panels/bar.png"),
    BAR_GOLDENROD("panels/bargoldenrod.png"),
    BAR_DARKGREEN("panels/bardarkgreen.png"),
    CHAT ("panels/chat.png"),
    PVP_PANEL ("panels/pvpPanel.png"),
    PVP_CHAT ("panels/pvpChat.png"),
    PVP_BONUS ("pvp/bonus.png"),
    PVP_STREN ("pvp/stren.png"),
    PVP_CALL ("pvp/call2.png"),
    PVP_YOU_GOT_CALLED ("pvp/yougotcalled.png"),
    PVP_PTS_GREEN ("pvp/pvpptsgreen.png"),
    PVP_PTS_BLUE ("pvp/pvpptsblue.png"),
    PVP_REPORT ("pvp/report.png"),

    JOYSTICK ("controls/joystick.png"),
    JOYSTICK_BACKGROUND ("controls/joystickBackground.png"),
    SPLIT_BUTTON ("controls/splitButton.png"),
    W_BUTTON ("controls/wButton.png"),
    A_BUTTON ("controls/aButton.png"),
    S_BUTTON ("controls/sButton.png"),
    D_BUTTON ("controls/dButton.png"),
    Z_BUTTON ("controls/zButton.png"),
    SPEED_BUTTON ("controls/speedButton.png"),
    VIRUS_BUTTON ("controls/virusButton.png"),
    STICKER_BUTTON ("controls/stickerButton.png"),
    DUAL_BUTTON ("controls/dualButton.png"),

    SERVER_ADMIN_BUTTON ("buttons/serveradmin.png"),

    // Donate stuff
    DONATE_NO_SKIN ("donate/noskin.png"),
    DONATE_EMPTY_BG_BUTTON ("buttons/empty.png"),
    DONATE_EMPTY_BG_BLUE_BUTTON ("buttons/empty_blue.png"),
    DONATE_MENU_BUTTON ("donate/menuButton.png"),
    DONATE_MENU_SQ_BUTTON ("donate/menuButton1.png"),
    DONATE_MENU_ITEM ("donate/menuItem.png"),
    DONATE_BACK_BUTTON ("donate/backButton.png"),
    DONATE_CLOSE_BUTTON ("donate/closeButton.png"),
    DONATE_COIN1 ("donate/coin1.png"),
    DONATE_COIN2 ("donate/coin2.png"),
    DONATE_COIN3 ("donate/coin3.png"),
    DONATE_COIN4 ("donate/coin4.png"),
    DONATE_COINS_BG1 ("donate/coinsbg1.png"),
    DONATE_COINS_BG2 ("donate/coinsbg2.png"),
    DONATE_COINS_BG3 ("donate/coinsbg3.png"),
    DONATE_DISCOUNT_BG1("donate/discountbg1.png"),
    DONATE_DISCOUNT_BG2("donate/discountbg2.png"),
    DONATE_COINS_NEW1 ("donate/coinsnew1.png"),
    DONATE_COINS_NEW2 ("donate/coinsnew2.png"),
    DONATE_COINS_NEW3 ("donate/coinsnew3.png"),
    DONATE_COINS_NEW4 ("donate/coinsnew4.png"),
    DONATE_COINS_NEW5 ("donate/coinsnew5.png"),
    DONATE_COINS_NEW6 ("donate/coinsnew6.png"),
    DONATE_COINS_NEW7 ("donate/coinsnew7.png"),
    DONATE_CROSSED ("donate/crossed.png"),
    DONATE_CHANGE_PASSWORD_ICON ("donate/changePasswordIcon.png"),
    DONATE_UPGRAFE_TO_HD_ICON ("donate/upgrade.png"),
    DONATE_SKIN_ICON ("donate/skinIcon.png"),
    DONATE_SKIN_HD_ICON ("donate/skinIconHD.png"),
    DONATE_CLAN_ICON ("donate/clanIcon.png"),
    DONATE_STICKER_SHOP_ICON("donate/stickerShop.png"),
    DONATE_TRANSFER_PETRICKS_ICON ("donate/transferPetricksIcon.png"),
    DONATE_BALANCE_LOG_ICON("donate/balancelog.png"),
    DONATE_TRANSFER_SKIN_ICON("donate/transferSkinIcon.png"),
    DONATE_USER_ICON ("donate/userIcon.png"),
    DONATE_REFILL_BALANCE_ICON ("donate/refillBalanceIcon.png"),
    DONATE_HELP_ICON ("donate/helpIcon.png"),
    DONATE_BUY ("donate/buy.png"),
    DONATE_CHECK ("donate/check.png"),
    DONATE_INVISIBLE_SKIN("donate/invisibleSkin.png"),
    DONATE_PASSWORD_ICON ("donate/passwordIcon.png"),
    DONATE_ROTATING_SKIN ("donate/rotatingSkin.png"),
    DONATE_HD_SKIN ("donate/hdSkin.png"),
    DONATE_CASHBACK ("donate/cashback.png"),
    DONATE_REFRESH ("donate/refresh.png"),

    // Game entities
    CIRCLE_BORDER("skins/circleBorder.png", true),
    CIRCLED_BLOB("skins/circledBlob.png", true),
    BLOB("skins/blob.png", true),
    STAR("skins/star.png", true),
    BOMB_SKIN("skins/bomb.png", true),
    GLOW_SKIN("skins/glowSkin.png", true),
    SPACE_INVADER_SKIN("skins/spaceInvader.png", true),
    FEEDER_SKIN("skins/feeder.png", true),
    SERVER_LOGO_ANDROID("skins/serverLogoAndroid.png", true),
    SERVER_LOGO("skins/serverLogo.png", true),
    SPACE_INVADERS_SERVER_LOGO("skins/spaceInvadersServerLogo.png", true),
    TOP_FRAME_BLACK1_EN("skins/topframeenblack1.png", true),
    TOP_FRAME_BLACK1_RU("skins/topframerublack1.png", true),
    TOP_FRAME_WHITE1_EN("skins/topframeenwhite1.png", true),
    TOP_FRAME_WHITE1_RU("skins/topframeruwhite1.png", true),

    /**
     * These paths have no folder prefix, so they resolve directly under "textures/".
     */
    SERVER_GRADIENT_BG("serverbg2.png", true),
    SERVER_GRID_SQUARE("grid4000square2.png", true),
    SERVER_GRID_ROUND("grid4000round2.png", true),
    SERVER_GRID_TUNNEL("tunnelgrid2.png", true),
    SERVER_GRID_SKY ("skygrid2.png", true),
    CORONA_MASK ("coronamask1.png", true),

    TBD_TEAM1_RU ("skins/tbd_team1ru.png", true),
    TBD_TEAM2_RU ("skins/tbd_team2ru.png", true),
    TBD_TEAM1_EN ("skins/tbd_team1en.png", true),
    TBD_TEAM2_EN ("skins/tbd_team2en.png", true),
    TBD_BASE1_RU ("skins/tbd_base1ru.png", true),
    TBD_BASE2_RU ("skins/tbd_base2ru.png", true),
    TBD_BASE1_EN ("skins/tbd_base1en.png", true),
    TBD_BASE2_EN ("skins/tbd_base2en.png", true),

    RACE_START ("skins/startline2.png", true),
    RACE_FINISH ("skins/finishline2.png", true),

    SOC_VK ("soc/vk.png"),
    SOC_FB ("soc/fb.png"),
    SOC_TW ("soc/tw.png"),
    SOC_GL ("soc/gl.png"),
    SOC_OK ("soc/ok.png"),
    SOC_ML ("soc/ml.png"),
    SOC_DISCORD ("soc/discord.png"),
    SOC_EMAIL ("soc/email.png"),

    PROMO1_EN ("promo/promo1en.png"),
    PROMO1_RU ("promo/promo1ru.png"),

    // Game modes
    MODE_FFA ("modes/ffa.png"),
    MODE_FASTFOOD_FFA ("modes/fastfoodFfa.png"),
    MODE_HARDCORE_FFA("modes/hardcoreFfa.png"),
    MODE_MEGA_SPLIT ("modes/megaSplit.png"),
    MODE_MEGA_SPLIT_5K ("modes/megaSplit5k.png"),
    MODE_TEAM ("modes/team.png"),
    MODE_CRAZY_SPLIT ("modes/crazySplit.png"),
    MODE_EXPERIMENTAL ("modes/experimental.png"),
    MODE_HARDCORE_EXP("modes/hardcoreExp.png"),
    MODE_ARENA ("modes/arena.png"),
    MODE_FATBOYB_ARENA("modes/fatboyArena.png"),
    MODE_SNAKERDISH("modes/snakerdish.png"),
    MODE_CRAZY_FFA ("modes/crazyFfa.png"),
    MODE_ONE_SHOT("modes/oneShot.png"),
    MODE_DEATHMATCH("modes/deathmatch.png"),
    MODE_SPACE_INVADERS("modes/spaceInvaders.png"),
    MODE_ZOMBIE("modes/zombie.png"),
    MODE_VIRUS_WARS ("modes/virusWars.png"),
    MODE_BLACK_HOLE ("modes/blackHole.png"),
    MODE_EATFORSPEED ("modes/eatForSpeed.png"),
    MODE_CLANHOUSE ("modes/clanHouse.png"),
    MODE_SPECIAL ("modes/special.png"),
    MODE_WEEKEND ("modes/weekend.png"),
    MODE_Q ("modes/q.png"),
    MODE_PVP ("modes/pvp.png"),
    MODE_DUAL("modes/dual.png"),
    MODE_KRAKEN("modes/kraken.png"),
    MODE_BATTLEROYALE("modes/br.png"),
    MODE_TEAMBASEDEFEND("modes/basedefendnew2small.png"),
    MODE_OVERLIMIT("modes/overlimit.png"),
    MODE_EGGHUNT("modes/egghunt.png"),
    MODE_EMPTY("modes/empty.png"),
    MODE_NEW("modes/new.png"),

    DAILY_REWARD ("donate/dailyreward1.png"),
    SALE ("promo/sale.png"),
    SORT_BY_TITLE1 ("donate/itemsorttitle1.png"),
    SORT_BY_TITLE2 ("donate/itemsorttitle2.png"),
    SORT_BY_PRICE1 ("donate/itemsortprice1.png"),
    SORT_BY_PRICE2 ("donate/itemsortprice2.png"),
    SORT_BY_DATE1 ("donate/itemsortdate1.png"),
    SORT_BY_DATE2 ("donate/itemsortdate2.png"),

    // Lang icons
    LANG_BY ("langicons/by.png"),
    LANG_CA ("langicons/ca.png"),
    LANG_DE ("langicons/de.png"),
    LANG_EU ("langicons/eu.png"),
    LANG_FR ("langicons/fr.png"),
    LANG_JP ("langicons/jp.png"),
    LANG_NL ("langicons/nl.png"),
    LANG_RU ("langicons/ru.png"),
    LANG_UA ("langicons/ua.png"),
    LANG_US ("langicons/us.png"),
    LANG_AM ("langicons/am.png"),
    LANG_GE ("langicons/ge.png"),
    LANG_UK ("langicons/uk.png"),
    LANG_TR ("langicons/tr.png");


    // Fields
    private TextureRegion region;
    /**
     * Relative to "textures/". It is used whenever no localized path applies to the current
     * language.
     */
    private String defaultPath;
    /**
     * May be null. When it is null, the FR language falls through to the RU check and then to
     * defaultPath.
     */
    private String frPath;
    private String ruPath;
    /**
     * A request for mip-maps only. load combines it with Game.getInstance().isMipMappingEnabled(),
     * so a true value has no effect while the game setting is off.
     */
    private boolean mipMap;

    // Constructors
    TextureAsset(String defaultPath) {
        // Delegates with null localized paths and mipMap false.
        this(defaultPath, null, null, false);
    }

    TextureAsset(String defaultPath, boolean mipMap) {
        this(defaultPath, null, null, mipMap);
    }

    TextureAsset(String defaultPath, String frPath, String ruPath) {
        this(defaultPath, frPath, ruPath, false);
    }

    /**
     * All shorter constructors chain here. Nothing is loaded at construction, so declaring a
     * constant never touches the file system or GL.
     */
    TextureAsset(String defaultPath, String frPath, String ruPath, boolean mipMap) {
        this.defaultPath = defaultPath;
        this.frPath = frPath;
        this.ruPath = ruPath;
        this.mipMap = mipMap;
    }

    // Methods
    public final TextureRegion getRegion() {
        // Loads only when no region object exists yet. Once dispose has run, the region object
        // still exists with a null texture, so load must be called again; getRegion alone will not
        // reload it.
        if(region == null) {
            load();
        }
        return region;
    }

    /**
     * Each call wraps the shared region in a new TextureRegionDrawable, so all drawables from one
     * constant see a later reload without being rebuilt.
     */
    public final Drawable createDrawable() {
        return new TextureRegionDrawable(getRegion());
    }

    public final void load() {
        // Frees the current texture first, so repeated calls to load replace the texture rather
        // than leak it. On the first call region is null and this does nothing.
        dispose();

        // Use the localized texture when one exists for the current language
        if (frPath != null && Game.getInstance().getLanguage() == Language.FR) {
            // The useMipMaps argument of the Texture constructor is true only when both the
            // constant's flag and the game setting are on, and the filter chosen below repeats the
            // same test.
            final Texture texture = new Texture(Gdx.files.internal("textures/" + frPath), mipMap && Game.getInstance().isMipMappingEnabled());
            if (region == null) {
                region = new TextureRegion(texture);
            } else {
                // setRegion(Texture) swaps in the new texture and resets the region to cover all
                // of it, so any earlier sub-rectangle is lost.
                region.setRegion(texture);
            }
        } else if (ruPath != null && Game.getInstance().getLanguage() == Language.RU) {
            final Texture texture = new Texture(Gdx.files.internal("textures/" + ruPath), mipMap && Game.getInstance().isMipMappingEnabled());
            if (region == null) {
                region = new TextureRegion(texture);
            } else {
                region.setRegion(texture);
            }
        } else {
            final Texture texture = new Texture(Gdx.files.internal("textures/" + defaultPath), mipMap && Game.getInstance().isMipMappingEnabled());
            if (region == null) {
                region = new TextureRegion(texture);
            } else {
                region.setRegion(texture);
            }
        }

        // MipMapLinearLinear is used only as the minifying filter and only when the texture was
        // built with mip-maps. A texture without them uses plain Linear for both minifying and
        // magnifying.
        if(mipMap && Game.getInstance().isMipMappingEnabled()) {
            region.getTexture().setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
        } else {
            region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
    }

    @Override
    public final void dispose() {
        // Guarding on both null checks makes dispose safe to call before any load and more than
        // once. The texture is set to null after disposal, so a second call finds nothing to free.
        if(region != null && region.getTexture() != null) {
            region.getTexture().dispose();
            region.setTexture(null);
        }
    }

    // Static methods
    public static void reloadMipMapped() {
        for(final TextureAsset textureAsset : values()) {
            if(textureAsset.mipMap) {
                // load also begins with dispose, so this call finds the texture already freed when
                // load's own dispose runs.
                textureAsset.dispose();
                textureAsset.load();
            }
        }
    }

    /**
     * Calls load on every constant, including ones never requested through getRegion, so
     * afterwards every constant holds a live texture that matches the current language.
     */
    public static void reloadAll() {
        for(final TextureAsset textureAsset : values()) {
            textureAsset.load();
        }
    }

    /**
     * Frees every texture but keeps each region object. Any later use needs load or reloadAll
     * before the regions have textures again.
     */
    public static void disposeAll() {
        for(final TextureAsset textureAsset : values()) {
            textureAsset.dispose();
        }
    }
}
