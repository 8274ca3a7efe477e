package pw.mirivia.screens.donate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import pw.mirivia.core.Game;
import pw.mirivia.donate.BaseDialog;
import pw.mirivia.donate.PackEditAction;
import pw.mirivia.donate.SkinUpgradeScreen;
import pw.mirivia.remotelists.Pack;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.TextButton;

/**
 * The player's nick packs: a row per pack opens it for editing, its HD button opens the HD skin
 * upgrade. Back goes to the given screen, or to the shop's hub when none is given.
 */
public final class AccountScreen extends BaseDialog {
	private Runnable back;

	public AccountScreen(Runnable back) {
		this.back = back;
	}

	@Override
	public void build() {
		super.build();
		table.add(addLabel(Strings.ACCOUNT_SETTINGS.get())).spaceTop(10);
		// The packs are known once the account has logged in.
		Array packs = Game.getAccount().getItems();
		// A null list and an empty list both show only the no-data label, with no rows.
		if (packs == null || packs.size == 0) {
			table.row().padTop(20);
			table.add(addLabel(Strings.NO_DATA_YET.get()));
			return;
		}
		for (int i = 0; i < packs.size; i++) {
			// The list is untyped; an element that is not a Pack throws ClassCastException here.
			final Pack pack = (Pack) packs.get(i);
			ImageActor row = addSection(TextureAsset.DONATE_SKIN_ICON.getRegion(), pack.getTitle(), buttonColor);
			row.setOnClick(new PackEditAction(pack));
			TextButton hd = new TextButton(Strings.SKIN_HD_TITLE_SHORT.get(), Fonts.MENU, 28, Color.WHITE,
					TextureAsset.DONATE_UPGRAFE_TO_HD_ICON.getRegion());
			hd.setSize(140, 64);
			// Anchored by its right edge, 20 units inside the row and centred on the row's height,
			// so it follows the row's width.
			hd.setPosition(row.getWidth() - 20, row.getHeight() / 2, Align.right);
			// pack is per iteration, so each button opens the upgrade for its own row's pack.
			hd.setOnClick(() -> Game.screens().show(new SkinUpgradeScreen(pack)));
			row.addActor(hd);
			table.row().padTop(20);
			table.add(row);
		}
	}

	@Override
	protected void onBack() {
		// null means no caller screen was given.
		if (back != null) {
			back.run();
		} else {
			super.onBack();
		}
	}
}
