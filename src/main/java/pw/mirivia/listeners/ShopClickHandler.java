/*
 * Shop button click handler; render can also trigger it through shopButton.click().
 */
package pw.mirivia.listeners;

import pw.mirivia.core.Services;

final class ShopClickHandler implements Runnable {
	@Override
	public void run() {
		Services.screens().showShop();
	}
}
