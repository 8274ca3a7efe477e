package pw.mirivia.core;

import pw.mirivia.resource.Strings;

/** A balance of points the player holds: his PvP points, or the coins of his account. */
public final class Wallet {

  private int balance;

  public int getBalance() {
    return balance;
  }

  public void setBalance(int balance) {
    this.balance = balance;
  }

  /** The balance as the footer of the server and challenge lists shows it. */
  public CharSequence balanceText() {
    // Built on each call, so it follows the latest balance; a balance of 120 ends the text with
    // 120.
    return Strings.PVP_YOUR_BALANCE.get() + balance;
  }
}
