/*
 * Price listener added in DonateDialog.build; on each price change it logs and recomputes the
 * dialog's total.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.Gdx;

final class PriceUpdater implements Runnable {
	private DonateDialog dialog;

	PriceUpdater(DonateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		  Gdx.app.log("Prices", "updated!" );	
		  dialog.updatePrice();
	}

}
