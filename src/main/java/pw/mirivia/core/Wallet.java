package pw.mirivia.core;

/** A balance of points the player holds: his PvP points, as the server last told them. */
public final class Wallet {

  private int balance;

  public int getBalance() {
    return balance;
  }

  public void setBalance(int balance) {
    this.balance = balance;
  }
}
