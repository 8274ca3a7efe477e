/*
 * Builds the nickname and HD skin upgrade screen, either for a new pack (pack is null) or for an
 * existing one. onShow assembles rows for the nickname field, the current skin, the HD skin
 * picker, the price and the buy button. It can run more than once: SkinTextureCallback calls it
 * after an image is picked, and the fields skinTexture, nick and hdSkinGroup carry the user's
 * choices across rebuilds. NickFieldFilter, PriceRefresher, UpgradeClickAction and PurchaseAction
 * all hold this screen and read or write those package-private fields.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.core.Game;
import pw.mirivia.remotelists.Pack;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.LabeledTextField;
import pw.mirivia.ui.widget.TextLabel;

public final class SkinUpgradeScreen extends
		BaseDialog {

	Pack pack;

	private ImageActor nickGroup;
	LabeledTextField nickField;
	private ImageActor skinGroup;
	private ImageActor checkIcon;
	private Group upgradeLabel;
	ImageActor hdSkinGroup;
	private ImageActor coinIcon;
	TextLabel priceLabel;
	private Group priceGroup;
	
	private ImageActor actionButton;

	public SkinUpgradeScreen(Pack pack) {
		this.pack = pack;
	}

	@Override
	public void onShow() {
		super.onShow();
		Game.getPrices().addUpdateListener(new PriceRefresher(this));

		nickGroup = buildBlobRow(
				TextureAsset.DONATE_SKIN_ICON.getRegion(),
				Strings.NICK.get() + ":", buttonColor);
		// The text comes from the nick kept across rebuilds, or is empty. For an existing pack,
		// its nick overrides that text and the field is locked.
		nickField = new LabeledTextField(nick != null ? nick : "",
				Fonts.GAME, Color.WHITE, Strings.ENTER_NICK.get());
		if (pack != null) {
			nickField.setText(pack.getNick());
		}
		nickField.setSize(340, 25);
		nickField.setPosition(200,
				nickGroup.getHeight() / 2 + 14, Align.topLeft);
		nickField.setDisabled(pack != null);
		nickField.setTextFieldFilter(new NickFieldFilter(this));
		nickGroup.addActor(nickField);
		nickGroup.addListener(new NickFieldClickListener(this));

		// existing pack that has a skin, no new skin picked yet
		if (skinTexture == null && pack != null && pack.hasSkin()) {
			skinGroup = buildBlobRow(
					Game.getSkinTextures().getSkin(pack, true),
					Strings.SKIN_TITLE.get(), buttonColor);
		} else if (skinGroup == null){
			// When a new skin was picked or the pack has no skin, a skinGroup from an earlier
			// onShow is kept. The blob placeholder is built only when no skinGroup exists yet.
			skinGroup = buildBlobRow(
					TextureAsset.CIRCLED_BLOB.getRegion(),
					Strings.SKIN_TITLE.get(), buttonColor);
		}
		checkIcon = new ImageActor(
				TextureAsset.DONATE_CHECK.getRegion());
		checkIcon.setSize(58, 50);
		checkIcon.setPosition(
				skinGroup.getWidth() - 25,
				skinGroup.getHeight() / 2, Align.right);
		// && binds before ||, so the check mark shows when an existing pack has a skin or when a
		// new skin texture was picked.
		if (pack != null && pack.hasSkin() || skinTexture != null) {
			checkIcon.setVisible(true);
		} else {
			checkIcon.setVisible(false);
		}
		skinGroup.addActor(checkIcon);

		upgradeLabel = buildLabel(Strings.UPGRADE_TO_HD_TITLE.get());

		// The row is kept when SkinTextureCallback has already built one showing the picked skin.
		if (hdSkinGroup == null) {
			hdSkinGroup = buildBlobRow(
					TextureAsset.CIRCLED_BLOB.getRegion(),
					Strings.SKIN_HD_TITLE_SHORT.get(), buttonColor);
		}
		hdSkinGroup.setOnClick(new UpgradeClickAction(this));

		coinIcon = new ImageActor(TextureAsset.DONATE_COIN3.getRegion());
		coinIcon.setSize(74, 74);
		// "10" is only a placeholder; updatePrice at the end of onShow replaces it with the
		// current HD skin price.
		priceLabel = new TextLabel("10", Fonts.MENU_ROUNDED, 52,
				priceColor);
		priceLabel.setPosition(coinIcon.getWidth() + 20,
				coinIcon.getHeight() / 2, Align.left);
		priceGroup = new Group();
		priceGroup.addActor(coinIcon);
		priceGroup.addActor(priceLabel);
		priceGroup.setSize(coinIcon.getWidth() + 20
				+ priceLabel.getTextWidth(), coinIcon.getHeight());

		actionButton = buildBuyButton(pack == null, null);
		actionButton.setOnClick(new PurchaseAction(this));

		// Clearing first keeps a repeated onShow from appending a second copy of every row.
		table.clear();
		table.row().padTop(10);
		table.add(nickGroup);
		table.row().padTop(20);
		table.add(skinGroup);
		table.row().padTop(40);
		table.add(upgradeLabel);
		table.row().padTop(20);
		table.add(hdSkinGroup);
		table.row().padTop(30);
		table.add(priceGroup);
		table.row().padTop(30);
		table.add(actionButton);
		table.row().padTop(20);

		updatePrice();
	}

	void updatePrice() {
		int price = Game.getPrices().getHdSkinPrice();
		priceLabel.setText(String.valueOf(price));
	}

	@Override
	public void onDispose() {
		super.onDispose();
		// Releases the picked texture. Its texture data is prepared if needed so consumePixmap can
		// return the pixmap to dispose; then the texture itself is disposed and the field cleared.
		if (skinTexture != null) {
			if (!skinTexture.getTextureData().isPrepared()) {
				skinTexture.getTextureData().prepare();
			}
			skinTexture.getTextureData().consumePixmap().dispose();
			skinTexture.dispose();
			skinTexture = null;
		}
	}

	/**
	 * Set by SkinTextureCallback when an image is picked. Null means no HD skin has been chosen
	 * yet.
	 */
	Texture skinTexture;
	/**
	 * Written by NickFieldUpdater after each typed character; the value survives onShow rebuilds.
	 */
	String nick;
	@Override
	protected void onBack() {
		// A new pack returns to the donate menu, and an existing pack returns to the pack list.
		if (pack == null) {
			Game.screens().showDonateMenu();
		}
		else {
			Game.screens().showPackList();
		}
	}

}
