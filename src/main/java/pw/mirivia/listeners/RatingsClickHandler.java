/*
 * Ratings button click handler that shows the ratings screen through Services.screens().
 */
package pw.mirivia.listeners;

import pw.mirivia.core.Services;

final class RatingsClickHandler implements Runnable {
	@Override
	public void run() {
		Services.screens().showRatings();
	}
}
