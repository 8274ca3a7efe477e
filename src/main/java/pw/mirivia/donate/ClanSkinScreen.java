/*
 * Builds the clan skin purchase rows into the base screen's table: a clan-name field, a clickable
 * skin row, a password field, the clan price and a buy button. build runs from the base screen's
 * onShow and again after a picture is picked, so the typed texts are carried from the old fields
 * into the new ones. The fields, the texture and the price label are package-visible:
 * ClanSkinSaveTask reads them and ClanSkinTextureTask replaces the texture. The screen owns that
 * texture and disposes it after the base disposal.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.core.Game;
import pw.mirivia.net2.SkinTextures;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.LabeledTextField;
import pw.mirivia.ui.widget.TextLabel;

/**
 * Buys a clan skin: the clan's name, its password and the skin picture (picked from a file), at
 * the clan price.
 */
public final class ClanSkinScreen extends BaseDialog {
	LabeledTextField titleField, passwordField;
	Texture skinTexture;
	TextLabel priceLabel;

	@Override
	public void build() {
		super.build();
		// The typed texts survive a rebuild after a picture is picked.
		String title = titleField != null ? titleField.getText() : "";
		String password = passwordField != null ? passwordField.getText() : "";
		ImageActor titleRow = addSection(TextureAsset.DONATE_CLAN_ICON.getRegion(), Strings.CLANS.get() + ":", nickStyle);
		titleField = new LabeledTextField(title, Fonts.GAME, Color.WHITE, Strings.ENTER_CLAN.get());
		titleField.setSize(340, 25);
		titleField.setPosition(220, titleRow.getHeight() / 2 + 14, Align.topLeft);
		titleRow.addActor(titleField);

		// The placeholder blob shows until a picture is picked; after that, the picked texture is
		// shown as a region.
		TextureRegion skin = skinTexture != null ? SkinTextures.toRegion(skinTexture) : TextureAsset.CIRCLED_BLOB.getRegion();
		ImageActor skinRow = addSection(skin, Strings.SKIN_TITLE.get(), nickStyle);
		skinRow.setOnClick(new ClanSkinPickAction(this));

		ImageActor passwordRow = addSection(TextureAsset.DONATE_PASSWORD_ICON.getRegion(), Strings.PASSWORD.get(), passwordStyle);
		passwordField = new LabeledTextField(password, Fonts.MENU, Color.LIGHT_GRAY, Strings.ENTER_PASSWORD.get(), true);
		passwordField.setSize(360, 25);
		passwordField.setPosition(280, passwordRow.getHeight() / 2 + 14, Align.topLeft);
		passwordRow.addActor(passwordField);

		// ClanSkinSaveTask parses this text and the balance label's text as integers to check that
		// the balance covers the price.
		priceLabel = new TextLabel(String.valueOf(Game.getPrices().getClanPrice()), Fonts.MENU_ROUNDED, 52, priceColor);
		ImageActor buy = addButton(true, null);
		buy.setOnClick(new ClanSkinSaveTask(this));

		// Clearing keeps a rebuild from adding the rows a second time.
		table.clear();
		table.row().padTop(10);
		table.add(titleRow);
		table.row().padTop(20);
		table.add(skinRow);
		table.row().padTop(20);
		table.add(passwordRow);
		table.row().padTop(30);
		table.add(priceLabel);
		table.row().padTop(30);
		table.add(buy);
	}

	@Override
	public void onDispose() {
		super.onDispose();
		if (skinTexture != null) {
			skinTexture.dispose();
			skinTexture = null;
		}
	}
}
