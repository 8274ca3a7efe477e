package pw.mirivia.screens.donate;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import pw.mirivia.core.Game;
import pw.mirivia.core.MainThread;
import pw.mirivia.donate.BaseDialog;
import pw.mirivia.donate.ClanSkinScreen;
import pw.mirivia.donate.SkinUpgradeScreen;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.ImageActor;

/**
 * The shop's hub, which the main menu's Shop button opens: the player's packs, the balance, a new
 * nick pack, the HD skin, a clan skin, sticker sets, special offers and rewards. Back goes to the
 * main menu.
 */
public final class MenuScreen extends BaseDialog {

	@Override
	public void build() {
		super.build();
		table.add(addLabel(Strings.SHOP_AND_ACCOUNT.get())).spaceTop(10);
		// The rows appear top to bottom in the order of these calls.
		addRow(TextureAsset.DONATE_USER_ICON.getRegion(), Strings.ACCOUNT_SETTINGS.get(), Game.screens()::showPackList);
		addRow(TextureAsset.DONATE_REFILL_BALANCE_ICON.getRegion(), Strings.TOP_UP_TITLE.get(), Game.screens()::openSpending);
		addRow(TextureAsset.DONATE_SKIN_ICON.getRegion(), Strings.NEW_NICK.get(), Game.screens()::showDonate);
		// This passes null as the pack, where AccountScreen's HD button passes its row's pack.
		addRow(TextureAsset.DONATE_SKIN_HD_ICON.getRegion(), Strings.SKIN_HD_TITLE_SHORT.get(),
				() -> Game.screens().show(new SkinUpgradeScreen(null)));
		addRow(TextureAsset.DONATE_CLAN_ICON.getRegion(), Strings.CLANS.get(), () -> Game.screens().show(new ClanSkinScreen()));
		addRow(TextureAsset.DONATE_STICKER_SHOP_ICON.getRegion(), Strings.STICKER_SETS.get(), Game.screens()::showCategories);
		addRow(TextureAsset.DONATE_DISCOUNT_BG1.getRegion(), Strings.SPECIAL_OFFERS.get(), Game.screens()::showOffers);
		addRow(TextureAsset.DAILY_REWARD.getRegion(), Strings.DAILY_REWARD.get(), Game.screens()::showRewards);
	}

	/**
	 * Every row gets the same button colour and 20 units of space above it.
	 */
	private void addRow(TextureRegion icon, String title, Runnable action) {
		ImageActor row = addSection(icon, title, buttonColor);
		row.setOnClick(action);
		table.row().padTop(20);
		table.add(row);
	}

	@Override
	protected void onBack() {
		// Switching to the start screen is handed to MainThread.post, not done inside this call.
		// The other donate screens call their back runnable directly.
		MainThread.post(Game.screens()::showStart);
	}
}
