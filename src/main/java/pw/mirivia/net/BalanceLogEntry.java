package pw.mirivia.net;

/**
 * One line of the account's balance log, as the login reply lists it: when, what kind, what for
 * and how much.
 */
final class BalanceLogEntry
  {
	/**
	 * All fields are final; an entry never changes once built. cost stays text as the reply gives
	 * it.
	 */
	final int time;
	final String tip;
	final String title;
	final String cost;

	BalanceLogEntry(int time, String tip, String title, String cost) {
		super();
		this.time = time;
		this.tip = tip;
		this.title = title;
		this.cost = cost;
	}
  }
