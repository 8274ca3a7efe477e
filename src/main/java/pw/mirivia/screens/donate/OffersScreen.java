package pw.mirivia.screens.donate;

import pw.mirivia.donate.BaseDialog;
import pw.mirivia.resource.Strings;

/**
 * The special offers: the balance packs of this platform, with their discounts where a store gives
 * one.
 */
public final class OffersScreen extends BaseDialog {

	@Override
	public void build() {
		super.build();
		table.add(addLabel(Strings.SPECIAL_OFFERS.get())).spaceTop(10);
		table.row().padTop(20);
		// These are the same cards as the balance screen, under the same store filter; no separate
		// offer list is read here.
		table.add(BalanceScreen.buildPackCards());
	}
}
