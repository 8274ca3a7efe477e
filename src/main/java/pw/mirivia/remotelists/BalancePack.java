/*
 * Defines the purchasable balance packs and builds a 160 by 180 shop tile for each one. Each
 * constant pairs a store label with the amount printed on its tile. createView compares this
 * against specific constants to choose the background, the discount values and the coin picture,
 * then lays out libGDX actors inside a Group. The buy button gets a PurchaseClickListener only
 * when Platform.isPurchaseButtonEnabled() is true. The whole group always carries a
 * PackSelectListener for this pack. There are three families: plain labels, iOS-style labels and
 * Google-style labels, and the last two share the same six amounts.
 */
package pw.mirivia.remotelists;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import pw.mirivia.core.Game;
import pw.mirivia.core.Platform;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Language;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.TextButton;
import pw.mirivia.ui.widget.TextLabel;

public enum BalancePack {
    /**
     * BALANCE_30, BALANCE_230 and BALANCE_400 match none of createView's picture checks, so they
     * keep the DONATE_COINS_NEW1 picture given when the image is created.
     */
    BALANCE_30("30balance", 30),
    BALANCE_50("50balance", 50),
    BALANCE_100("100balance", 100),
    BALANCE_150("150balance", 150),
    BALANCE_200("200balance", 200),
    BALANCE_230("230balance", 230),
    BALANCE_300("300balance", 300),
    BALANCE_400("400balance", 400),
    BALANCE_500("500balance", 500),
    BALANCE_1000("1000balance", 1000),
    BALANCE_2000("2000balance", 2000),
    /**
     * The _IOS and _GOOGLE families get identical discount values and coin pictures in createView;
     * only their labels differ.
     */
    BALANCE_50_IOS("50PetriBalance", 50),
    BALANCE_160_IOS("160PetriBalance", 160),
    BALANCE_500_IOS("500PetriBalance", 500),
    BALANCE_1150_IOS("1150PetriBalance", 1150),
    BALANCE_1800_IOS("1800PetriBalance", 1800),
    BALANCE_3750_IOS("3750PetriBalance", 3750),
    BALANCE_50_GOOGLE("50_petri_balance", 50),
    BALANCE_160_GOOGLE("160_petri_balance", 160),
    BALANCE_500_GOOGLE("500_petri_balance", 500),
    BALANCE_1150_GOOGLE("1150_petri_balance", 1150),
    BALANCE_1800_GOOGLE("1800_petri_balance", 1800),
    BALANCE_3750_GOOGLE("3750_petri_balance", 3750);

    private final String label;
    /**
     * Shown in the tile's large label, followed by Strings.PVP_PTS2; for example 160 becomes "160"
     * plus that suffix.
     */
    private final int amount;
    private String suffix;

    private String buttonText;
    /**
     * Enum constants are single shared instances, so these two fields keep whatever createView
     * last wrote. Packs that createView does not list keep the default 0, which hides both
     * discount widgets.
     */
    private int discountCoins;
    private int discountPercent;

    /**
     * This runs once per constant while the enum class initializes, so Game.getInstance() must
     * already return a game whose language is set. A later language change does not update
     * buttonText. Any language other than RU keeps "Buy".
     */
    BalancePack(String label, int amount) {
        this.label = label;
        this.amount = amount;
        buttonText = "Buy";

        if (Game.getInstance().getLanguage() == Language.RU)
            buttonText = "Купить";
    }

    public final String getLabel() {
        return label;
    }

    /**
     * Builds a fresh actor tree on every call and caches nothing, so each caller gets its own
     * group. All positions below are in the background's 160 by 180 space.
     */
    public final Group createView() {
        // Only BALANCE_1000 and BALANCE_2000 get the first background with white text; every other
        // pack gets the second background with brown text.
        boolean cashstar = true;
        if(this == BalancePack.BALANCE_1000)
            cashstar = false;
        if(this == BalancePack.BALANCE_2000)
            cashstar = false;

        // The 50 packs get 0 and 0, so their discount widgets stay hidden. BALANCE_160_IOS, for
        // instance, gets 149 and 7, which show as a struck-out "149" and a "+7%" badge.
        if(this == BalancePack.BALANCE_50_IOS){
            discountCoins = 0;
            discountPercent = 0;
        }

        if(this == BalancePack.BALANCE_160_IOS){
            discountCoins = 149;
            discountPercent = 7;
        }

        if(this == BalancePack.BALANCE_500_IOS){
            discountCoins = 449;
            discountPercent = 11;
        }

        if(this == BalancePack.BALANCE_1150_IOS){
            discountCoins = 1000;
            discountPercent = 15;
        }

        if(this == BalancePack.BALANCE_1800_IOS){
            discountCoins = 1500;
            discountPercent = 20;
        }

        if(this == BalancePack.BALANCE_3750_IOS){
            discountCoins = 3000;
            discountPercent = 25;
        }

        if(this == BalancePack.BALANCE_50_GOOGLE){
            discountCoins = 0;
            discountPercent = 0;
        }

        if(this == BalancePack.BALANCE_160_GOOGLE){
            discountCoins = 149;
            discountPercent = 7;
        }

        if(this == BalancePack.BALANCE_500_GOOGLE){
            discountCoins = 449;
            discountPercent = 11;
        }

        if(this == BalancePack.BALANCE_1150_GOOGLE){
            discountCoins = 1000;
            discountPercent = 15;
        }

        if(this == BalancePack.BALANCE_1800_GOOGLE){
            discountCoins = 1500;
            discountPercent = 20;
        }

        if(this == BalancePack.BALANCE_3750_GOOGLE){
            discountCoins = 3000;
            discountPercent = 25;
        }

        TextureRegion background = TextureAsset.DONATE_COINS_BG1.getRegion();
        Color textColor = Color.WHITE;
        if (cashstar) {
            background = TextureAsset.DONATE_COINS_BG2.getRegion();
            textColor = Color.BROWN;
        }
        ImageActor bgActor = new ImageActor(background);
        // The group is sized from this actor at the end, so every tile is 160 by 180.
        bgActor.setSize(160, 180);

        TextButton buyButton = new TextButton(buttonText.toString(), Fonts.MENU, 20, Color.WHITE, TextureAsset.GREEN_BUTTON_COINS.getRegion());
        buyButton.setSize(130, 40);
        buyButton.setClickEffect(true);

        // When this is disabled the button has no listener of its own, though its input events can
        // still bubble up to the PackSelectListener on the group.
        if(Platform.isPurchaseButtonEnabled()){
        buyButton.addListener(new PurchaseClickListener(buyButton));
        }

        TextLabel amountLabel = new TextLabel(String.valueOf(amount) + Strings.PVP_PTS2, Fonts.MENU, 30, textColor, 0, 0);
        // Centers the text on the tile's midpoint x = 80 using the measured width, at y = 180 - 65
        // = 115.
        amountLabel.setPosition(80 - amountLabel.getTextWidth() / 2, bgActor.getHeight() - 65);
        amountLabel.setWrap(false);

        String discountCoinsStr = "";

        // A zero discount leaves the string empty, and that empty string is what hides this label
        // and its strike-through image below.
        if (discountCoins > 0)
            discountCoinsStr = String.valueOf(discountCoins);

        TextLabel discountLabel = new TextLabel(discountCoinsStr, Fonts.MENU, 22, textColor, 0, 0);
        discountLabel.setPosition(20, 150);
        discountLabel.setWrap(false);

        ImageActor crossedCoinsImage = new ImageActor(TextureAsset.DONATE_CROSSED.getRegion());
        // The strike-through image is sized from the measured text, 20 wider and 5 taller than the
        // label. It sits at y = 180 - 35 = 145, just under the label placed at (20, 150).
        crossedCoinsImage.setWidth(discountLabel.getTextWidth() + 20);
        crossedCoinsImage.setHeight(discountLabel.getHeight() + 5);
        crossedCoinsImage.setPosition(10, bgActor.getHeight() - 35);

        if (discountCoinsStr.equals("")) {
            crossedCoinsImage.setVisible(false);
            discountLabel.setVisible(false);
        }

        String discountPercentStr = "";

        if (discountPercent > 0)
            discountPercentStr = String.valueOf(discountPercent) + "%";

        // The badge reads "+" followed by the percent string, so 7 gives "+7%". A value of 0 gives
        // a lone "+" on a badge that is then hidden.
        TextButton discountButton = new TextButton("+".concat(String.valueOf(discountPercentStr)), Fonts.MENU, 18, Color.WHITE, TextureAsset.DONATE_DISCOUNT_BG2.getRegion());
        discountButton.setSize(80, 35);
        discountButton.setPosition(85, bgActor.getHeight() - 40);

        if (discountPercentStr.equals("")) {
            discountButton.setVisible(false);
        }

        // This is the default picture. Each check below compares against a different constant, so
        // at most one of them replaces it.
        ImageActor coinsImage = new ImageActor(TextureAsset.DONATE_COINS_NEW1.getRegion());
        coinsImage.setSize(64, 64);
        coinsImage.setPosition(50, 50);

        // Plain packs map 50 through 300 to NEW1 through NEW5; 500 and 1000 share NEW6, and 2000
        // uses NEW7.
        if(this == BalancePack.BALANCE_50)
            coinsImage.setRegion(TextureAsset.DONATE_COINS_NEW1.getRegion());
        if(this == BalancePack.BALANCE_100)
            coinsImage.setRegion(TextureAsset.DONATE_COINS_NEW2.getRegion());
        if(this == BalancePack.BALANCE_150)
            coinsImage.setRegion(TextureAsset.DONATE_COINS_NEW3.getRegion());
        if(this == BalancePack.BALANCE_200)
            coinsImage.setRegion(TextureAsset.DONATE_COINS_NEW4.getRegion());
        if(this == BalancePack.BALANCE_300)
            coinsImage.setRegion(TextureAsset.DONATE_COINS_NEW5.getRegion());
        if(this == BalancePack.BALANCE_500)
            coinsImage.setRegion(TextureAsset.DONATE_COINS_NEW6.getRegion());
        if(this == BalancePack.BALANCE_1000)
            coinsImage.setRegion(TextureAsset.DONATE_COINS_NEW6.getRegion());
        if(this == BalancePack.BALANCE_2000)
            coinsImage.setRegion(TextureAsset.DONATE_COINS_NEW7.getRegion());


        // Both store families map their six amounts to NEW1 through NEW5 and then NEW7, skipping
        // NEW6.
        if(this == BalancePack.BALANCE_50_IOS)
            coinsImage.setRegion(TextureAsset.DONATE_COINS_NEW1.getRegion());
        if(this == BalancePack.BALANCE_160_IOS)
            coinsImage.setRegion(TextureAsset.DONATE_COINS_NEW2.getRegion());
        if(this == BalancePack.BALANCE_500_IOS)
            coinsImage.setRegion(TextureAsset.DONATE_COINS_NEW3.getRegion());
        if(this == BalancePack.BALANCE_1150_IOS)
            coinsImage.setRegion(TextureAsset.DONATE_COINS_NEW4.getRegion());
        if(this == BalancePack.BALANCE_1800_IOS)
            coinsImage.setRegion(TextureAsset.DONATE_COINS_NEW5.getRegion());
        if(this == BalancePack.BALANCE_3750_IOS)
            coinsImage.setRegion(TextureAsset.DONATE_COINS_NEW7.getRegion());



        if(this == BalancePack.BALANCE_50_GOOGLE)
            coinsImage.setRegion(TextureAsset.DONATE_COINS_NEW1.getRegion());
        if(this == BalancePack.BALANCE_160_GOOGLE)
            coinsImage.setRegion(TextureAsset.DONATE_COINS_NEW2.getRegion());
        if(this == BalancePack.BALANCE_500_GOOGLE)
            coinsImage.setRegion(TextureAsset.DONATE_COINS_NEW3.getRegion());
        if(this == BalancePack.BALANCE_1150_GOOGLE)
            coinsImage.setRegion(TextureAsset.DONATE_COINS_NEW4.getRegion());
        if(this == BalancePack.BALANCE_1800_GOOGLE)
            coinsImage.setRegion(TextureAsset.DONATE_COINS_NEW5.getRegion());
        if(this == BalancePack.BALANCE_3750_GOOGLE)
            coinsImage.setRegion(TextureAsset.DONATE_COINS_NEW7.getRegion());

        TextLabel textLabel = new TextLabel("0", Fonts.GAME, 18, Color.BLACK, 0, 0);

        if (buttonText != null) {
            textLabel.setText(buttonText);
        }
        textLabel.setPosition(bgActor.getX(8) - textLabel.getTextWidth() / 2, bgActor.getY() - 75);
        textLabel.setAlignment(1);

        Group group = new Group();

        // Children are drawn in insertion order, so the background goes first. toFront moves the
        // button to the end of the children at that moment, but the actors added after it are
        // drawn over it wherever they overlap.
        group.addActor(bgActor);
        group.addActor(buyButton);

        buyButton.toFront();
        buyButton.setPosition(15, 10);
        group.addActor(amountLabel);
        group.addActor(discountLabel);
        group.addActor(crossedCoinsImage);
        group.addActor(discountButton);
        group.addActor(coinsImage);

        // Gives the group the background's bounds, so whatever lays out the tiles sees a 160 by
        // 180 size.
        group.setSize(bgActor.getWidth(), bgActor.getHeight());
        group.toFront();

        // Added for every pack regardless of the purchase-button setting, so selecting the tile
        // does not depend on the buy button's listener.
        group.addListener(new PackSelectListener(this));

        return group;
    }

    @Override
    public final String toString() {
        return label + "(" + suffix + ")";
    }

}
