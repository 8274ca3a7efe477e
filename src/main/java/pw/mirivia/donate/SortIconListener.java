package pw.mirivia.donate;

import pw.mirivia.core.Game;

/**
 * The catalog's sort icon: moves to the next order (new, old, A-Z, Z-A, cheap, dear, then new
 * again), keeps it and builds the list again.
 */
final class SortIconListener implements Runnable {
	private static final String[] ORDERS = {"newfirst", "oldfirst", "az", "za", "cheapfirst", "expensivefirst"};

	private CatalogScreen screen;

	SortIconListener(CatalogScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		// A stored order that matches none of these starts over at newfirst.
		int next = 0;
		for (int i = 0; i < ORDERS.length; i++) {
			if (ORDERS[i].equals(Game.settings().getSortOrder())) {
				// Wraps around: after expensivefirst comes index 0, newfirst.
				next = (i + 1) % ORDERS.length;
			}
		}
		Game.settings().setSortOrder(ORDERS[next]);
		screen.onShow();
	}
}
