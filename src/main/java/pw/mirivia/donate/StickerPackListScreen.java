/*
 * Fills the dialog table with the category list once remote categories are known. Until then it
 * shows a loading label and starts a background wait that reruns onShow when the categories
 * arrive. Besides one row per category, it adds two rows with ids -1 and 0, which CatalogScreen
 * treats as search and new sets. Each row's click runs OpenPackAction.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ObjectMap;
import pw.mirivia.core.Game;
import pw.mirivia.core.MainThread;
import pw.mirivia.remotelists.StickerCategory;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Language;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.TextLabel;

/**
 * Screen that lists the sticker pack categories.
 */
public final class StickerPackListScreen extends BaseDialog {

	private Group header;

	@Override
	public void onShow() {
		super.onShow();

		ObjectMap<?, StickerCategory> packs = Game.getRemoteLists().getCategories();

		if (packs.size > 0) {
			header = buildLabel(Strings.CATEGORIES.get());
			table.row().padTop(20);
			table.add(header).spaceTop(25);
			table.row().padTop(10);

			// Each title holds two halves separated by " / "; buildPackRow shows the first half
			// for Russian and the second half otherwise.
			StickerCategory search = new StickerCategory(-1, "Поиск по названию / Search by title");
			Group searchBtn = buildPackRow(search);
			table.add(searchBtn);
			table.row().padTop(20);

			StickerCategory news = new StickerCategory(0, "Свежие поступления / New Sticker Packs");
			Group newsBtn = buildPackRow(news);
			table.add(newsBtn);
			table.row().padTop(20);

			// ObjectMap does not keep insertion order, so category rows follow the map's internal
			// order.
			for (StickerCategory pack : packs.values()) {
				Group offerBtn = buildPackRow(pack);
				table.add(offerBtn);
				table.row().padTop(20);
			}
		} else {
			header = buildLabel(Strings.LOADING.get());
			table.row().padTop(20);
			table.add(header).spaceTop(25);
			table.row().padTop(10);

			// PackWaitTask polls in the background. Through PackReadyTask it calls onShow again,
			// but only if this screen is still current.
			MainThread.runInBackground(new PackWaitTask(this));
		}
	}

	private static Group buildPackRow(final StickerCategory pack) {
		ImageActor bg = new ImageActor(
				TextureAsset.DONATE_MENU_BUTTON.getRegion());
		bg.setColor(buttonColor);

		String[] c = pack.getTitle().split(" / ");
		String title = c[1];
		if (Game.settings().getLanguage() == Language.RU) {
			title = c[0];
		}
		TextLabel titleLabel = new TextLabel(
				title, Fonts.MENU, 32, Color.WHITE);
		titleLabel.setPosition(40, bg.getHeight() / 2 + 14,
				Align.center);
		titleLabel.setWrap(true);
		titleLabel.setWidth(445);

		TextLabel countLabel = new TextLabel(
				String.valueOf(pack.getCount()), Fonts.MENU, 28,
				Color.GREEN);
		// Right-aligned from getRight minus a 40 margin.
		countLabel.setPosition(
				bg.getRight() - 40,
				bg.getHeight() / 2, Align.right);

		bg.addActor(titleLabel);
		bg.addActor(countLabel);

		// Rows with id 0 or below are the two added entries, and they show no count.
		if (pack.getId() <= 0)
			countLabel.setVisible(false);

		bg.setOnClick(new OpenPackAction(pack));
		return bg;
	}
}
