package pw.mirivia.donate;

/**
 * The shop's prices in balance points; the stand-in's shop charges the same.
 */
public final class Prices {

	/**
	 * Every price is a constant; changing one changes both what screens show and what the clan
	 * check compares.
	 */
	public int getNickPrice() {
		return 100;
	}

	/** A new skin for a pack that has one. */
	public int getSkinPrice() {
		return 50;
	}

	public int getSetPasswordPrice() {
		return 50;
	}

	public int getChangePasswordPrice() {
		return 50;
	}

	public int getInvisiblePrice() {
		return 150;
	}

	public int getRotatingPrice() {
		return 150;
	}

	/** A clan skin. */
	public int getClanPrice() {
		return 300;
	}

	/** The upgrade of a pack's skin to HD. */
	public int getHdSkinPrice() {
		return 100;
	}

	/**
	 * Registers a screen to be told when the prices change. This client's prices are fixed, so
	 * it is never told.
	 */
	public void addListener(Runnable listener) {
	}

	public void addUpdateListener(Runnable listener) {
		// Same as addListener: the listener is taken and never called.
		addListener(listener);
	}

	/** Whether a sale is on (the main menu's sale badge); the lists this client reads name none. */
	public boolean hasSale() {
		return false;
	}
}
