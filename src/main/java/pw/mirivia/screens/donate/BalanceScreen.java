package pw.mirivia.screens.donate;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import pw.mirivia.core.Platform;
import pw.mirivia.donate.BaseDialog;
import pw.mirivia.remotelists.BalancePack;
import pw.mirivia.resource.Strings;

/**
 * The balance (shown at the top) and its top-up: a card per balance pack of this platform; a card
 * buys its pack (on the desktop through the payment page). Back goes to the given screen, or to the
 * shop's hub when none is given.
 */
public final class BalanceScreen extends BaseDialog {
	private Runnable back;

	public BalanceScreen(Runnable back) {
		this.back = back;
	}

	@Override
	public void build() {
		super.build();
		table.add(addLabel(Strings.TOP_UP_TITLE.get())).spaceTop(10);
		table.row().padTop(20);
		table.add(buildPackCards());
	}

	@Override
	protected void onBack() {
		if (back != null) {
			back.run();
		} else {
			super.onBack();
		}
	}

	/** The cards of this platform's balance packs, four to a row. */
	static Table buildPackCards() {
		// Empty on the desktop, which keeps only the packs whose names end in neither store
		// suffix.
		String store = "";
		if (Platform.isAndroid()) {
			store = "_GOOGLE";
		} else if (Platform.isIOS()) {
			store = "_IOS";
		}
		Table cards = new Table();
		int n = 0;
		for (BalancePack pack : BalancePack.values()) {
			String name = pack.name();
			boolean storePack = name.endsWith("_GOOGLE") || name.endsWith("_IOS");
			// On Android a pack named X_GOOGLE is shown, while X_IOS and plain X are not. On the
			// desktop only plain X is shown.
			if (store.length() > 0 ? name.endsWith(store) : !storePack) {
				// A new row starts before the 5th, 9th and later cards. n counts only the shown
				// cards, so skipped packs leave no gaps.
				if (n > 0 && n % 4 == 0) {
					cards.row().padTop(20);
				}
				cards.add(pack.createView()).padLeft(10).padRight(10);
				n++;
			}
		}
		return cards;
	}
}
