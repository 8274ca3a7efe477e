/*
 * Price update listener registered in SkinUpgradeScreen.onShow. It logs each update and rewrites
 * the screen's price label.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.Gdx;

final class PriceRefresher implements Runnable {

	private SkinUpgradeScreen screen;

	PriceRefresher(SkinUpgradeScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		Gdx.app.log("Prices", "updated!");
		screen.updatePrice();
	}
}
