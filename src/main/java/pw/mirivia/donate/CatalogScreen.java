/*
 * Builds the screen for one sticker category: a header with a sort toggle, the localized category
 * title and a search box, then a scrolling table of sticker set rows. onShow first lists matches
 * for the saved search query, then the category's own sets in the saved sort order, and skips
 * hidden sets the account does not own. Each row comes from buildItemRow, which uses isOwned to
 * choose between a price with a buy button or a purchased mark, and hands a click to
 * ItemBuyAction. Typing and sort-icon clicks go to listener objects built with this screen.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import pw.mirivia.core.Game;
import pw.mirivia.remotelists.StickerCategory;
import pw.mirivia.remotelists.StickerSet;
import pw.mirivia.resource.Colors;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Language;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.LabeledTextField;
import pw.mirivia.ui.widget.TextButton;
import pw.mirivia.ui.widget.TextLabel;

public final class CatalogScreen extends BaseDialog {

	/**
	 * Category being shown. Id 0 selects the new-sets list and hides the sort icon, id -1 hides
	 * the search icon, and a positive id limits search matches to that category.
	 */
	StickerCategory pack;
	private ImageActor sortIcon;
	private Group title;
	private LabeledTextField searchField;

	public CatalogScreen(StickerCategory pack) {
		this.pack = pack;
	}

	@Override
	public void onShow() {
		super.onShow();

		// Leaves 195 units at the top of the viewport for the header widgets placed below.
		scrollPane.setBounds(0, 0,
				camera.viewportWidth,
				camera.viewportHeight - 195);

		// Starts with the SORT_BY_DATE2 image, which stays if the saved sort order matches none of
		// the keys checked below.
		sortIcon = new ImageActor(
				TextureAsset.SORT_BY_DATE2.getRegion(),
				backButton.getRight() + 20, backButton.getY());
		sortIcon.setSize(64, 64);
		stage.addActor(sortIcon);
		if (pack.getId() == 0) {
			sortIcon.setVisible(false);
		}

		// The category title must contain " / " because index 1 is read without a check. The first
		// half is used for Russian and the second half for every other language.
		String[] c = pack.getTitle().split(" / ");
		String title = c[1];
		if (Game.settings().getLanguage() == Language.RU) {
			title = c[0];
		}
		this.title = buildLabel(String.valueOf(title));
		stage.addActor(this.title);
		this.title.setPosition(camera.viewportWidth / 2,
				camera.viewportHeight - 125, Align.center);

		ImageActor searchIcon = new ImageActor(
				TextureAsset.SEARCH.getRegion(),
				camera.viewportWidth / 2 - 220,
				camera.viewportHeight - 180);
		searchIcon.setSize(40, 40);
		stage.addActor(searchIcon);
		if (pack.getId() == -1) {
			searchIcon.setVisible(false);
		}

		ImageActor searchLine = new ImageActor(
				TextureAsset.LINE.getRegion(),
				camera.viewportWidth / 2 - 170,
				camera.viewportHeight - 180);
		searchLine.setWidth(350);
		stage.addActor(searchLine);

		// Prefilled with the saved query, so the field shows the text that produced the matches
		// listed below.
		searchField = new LabeledTextField(Game.settings().getSearchQuery(),
				Fonts.GAME, Colors.INPUT_TEXT,
				Strings.ENTER_NICK.get());
		searchField.setSize(300, 45);
		stage.addActor(searchField);
		searchField.setPosition(
				camera.viewportWidth / 2,
				camera.viewportHeight - 155,
				Align.center);
		// Caps typed input at 20 characters.
		searchField.setTextFieldFilter(new SearchLengthFilter());
		searchField.setTextFieldListener(new SearchTextListener(this));

		// Matches go into the table before the category's sets, so a non-empty query shows both
		// lists, with the search results first.
		if (!Game.settings().getSearchQuery().equals("")) {
			Iterable<StickerSet> results = Game.getRemoteLists()
					.search(Game.settings().getSearchQuery());

			for (StickerSet set : results) {
				if (set.isHidden() && !isOwned(set))
					continue;
				// Only a positive category id narrows the matches. For the search (-1) and new (0)
				// entries every match is kept.
				if (pack.getId() > 0
						&& set.getCategoryId() != pack.getId())
					continue;
				Group setBtn = buildItemRow(set);
				table.add(setBtn);
				table.row().padTop(20);
			}
		}

		// For id 0 the category lookup is replaced by the new-sets list, and the sorting block
		// below is skipped, so that list keeps its given order.
		Array<StickerSet> sets = Game.getRemoteLists().getSets(pack);
		if (pack.getId() == 0) {
			sets = Game.getRemoteLists().getNewSets();
		}

		if (pack.getId() != 0) {
			// "oldfirst" keeps the order getSets returned and only swaps the icon, while
			// "newfirst" reverses it. Both reverse and sort change the array that getSets
			// returned.
			if (Game.settings().getSortOrder().equals("newfirst")) {
				sets.reverse();
				sortIcon.setRegion(TextureAsset.SORT_BY_DATE2.getRegion());
			}

			if (Game.settings().getSortOrder().equals("oldfirst")) {
				sortIcon.setRegion(TextureAsset.SORT_BY_DATE1.getRegion());
			}

			if (Game.settings().getSortOrder().equals("az")) {
				sortIcon.setRegion(TextureAsset.SORT_BY_TITLE1.getRegion());
				sets.sort(new TitleAscSorter());
			}

			if (Game.settings().getSortOrder().equals("za")) {
				sortIcon.setRegion(TextureAsset.SORT_BY_TITLE2.getRegion());
				sets.sort(new TitleDescSorter());
			}

			if (Game.settings().getSortOrder().equals("cheapfirst")) {
				sortIcon.setRegion(TextureAsset.SORT_BY_PRICE1.getRegion());
				sets.sort(new PriceAscSorter());
			}

			if (Game.settings().getSortOrder().equals("expensivefirst")) {
				sortIcon.setRegion(TextureAsset.SORT_BY_PRICE2.getRegion());
				sets.sort(new PriceDescSorter());
			}
		}
		sortIcon.setOnClick(new SortIconListener(this));
		
		for (StickerSet set : sets) {
			// A hidden set appears only when isOwned finds it among the account's sets.
			if (set.isHidden() && !isOwned(set))
				continue;
			Group setBtn = buildItemRow(set);
			table.add(setBtn);
			table.row().padTop(20);
		}
	}

	/**
	 * Builds a row on a menu-button background: a cover blob with the set's cover image on top,
	 * the title, and at the right either a coin-and-price group or, for an owned set, a check
	 * mark. The action button built here is not added to the row; ItemBuyAction passes it to the
	 * sticker popup when the row is clicked.
	 */
	private static Group buildItemRow(
			final StickerSet item) {
		ImageActor bg = new ImageActor(
				TextureAsset.DONATE_MENU_BUTTON.getRegion());
		bg.setColor(buttonColor);

		ImageActor cover = new ImageActor(
				TextureAsset.BLOB.getRegion());
		cover.setSize(74, 74);
		cover.setPosition(10, bg.getHeight() / 2, Align.left);

		final ImageActor coverImg = new ImageActor(item.getCover());
		coverImg.setSize(cover.getWidth(), cover.getHeight());
		coverImg.setPosition(cover.getX(), cover.getY());
		coverImg.setLoader(new ItemCoverListener(coverImg, item));

		String title = item.getTitle();
		// Unlike the category title in onShow, a set title without " / " is used whole.
		if (title.contains(" / ")) {
			String[] c = title.split(" / ");
			title = c[1];
			if (Game.settings().getLanguage() == Language.RU) {
				title = c[0];
			}
		}
		// A title over 19 characters is cut to 16 plus "...", so the result is at most 19. For
		// example, a 25-character title becomes 16 + 3 = 19 characters, while a 19-character title
		// is left unchanged.
		if (title.length() > 19) {
			title = title.substring(0, 16) + "...";
		}
		TextLabel titleLabel = new TextLabel(title,
				Fonts.MENU, 32, Color.WHITE);
		titleLabel.setPosition(95,
				bg.getHeight() / 2 + 14, Align.center);
		titleLabel.setWrap(true);
		titleLabel.setWidth(360);

		TextLabel priceLabel;
		Group priceGroup = new Group();

		ImageActor coinIcon = new ImageActor(
				TextureAsset.DONATE_COIN3.getRegion());
		coinIcon.setSize(40, 40);

		priceLabel = new TextLabel(String.valueOf(item.getPrice()),
				Fonts.MENU, 32, priceColor);
		priceLabel.setPosition(coinIcon.getWidth() + 10,
				coinIcon.getHeight() / 2, Align.left);
		boolean owned = isOwned(item);
		ImageActor actionButton;
		// An unowned set gets a buy button that carries the price and runs ItemPurchaseListener.
		// An owned set gets a "purchased" text button tinted with disabledColor and no purchase
		// handler.
		if (!owned) {
			actionButton = buildBuyButton(true,
					String.valueOf(item.getPrice()));
			actionButton.setDisabled(owned);
			actionButton.setOnClick(new ItemPurchaseListener(item));
		}
		else {
			actionButton = new TextButton(
					Strings.ALREADY_PURCHASED.get(),
					Fonts.MENU, 42, Color.WHITE,
					TextureAsset.DONATE_MENU_BUTTON
							.getRegion());
			actionButton.setColor(disabledColor);
		}

		priceGroup.addActor(coinIcon);
		priceGroup.addActor(priceLabel);
		// The width is the coin width plus the text width. Align.right then puts the group's right
		// edge 20 units inside the background.
		priceGroup.setSize(coinIcon.getWidth()
				+ priceLabel.getTextWidth(), coinIcon.getHeight());
		priceGroup.setPosition(bg.getWidth() - 20,
				bg.getHeight() / 2, Align.right);

		bg.addActor(cover);
		bg.addActor(coverImg);
		bg.addActor(titleLabel);
		if (owned) {
			ImageActor checkIcon = new ImageActor(
					TextureAsset.DONATE_CHECK.getRegion());
			checkIcon.setSize(50, 40);
			checkIcon.setPosition(bg.getWidth() - 25,
					bg.getHeight() / 2, Align.right);
			bg.addActor(checkIcon);
		}
		else 
			bg.addActor(priceGroup);

		bg.setOnClick(new ItemBuyAction(item, actionButton));
		return bg;
	}

	/**
	 * Scans the account's sets with equals. A null list counts as owning nothing.
	 */
	private static boolean isOwned(StickerSet item) {
		Array<StickerSet> owned = Game.getAccount().getSets();
		if (owned == null)
			return false;
		for (int i = 0; i < owned.size; i++) {
			if (owned.get(i).equals(item))
				return true;
		}
		return false;
	}

	@Override
	protected void onBack() {
		// Back always returns to the category list, whatever category was open.
		Game.screens().showCategories();
	}
}
