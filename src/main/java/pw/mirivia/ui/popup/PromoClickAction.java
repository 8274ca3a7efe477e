package pw.mirivia.ui.popup;

/**
 * Click on the promo banner under the third place of the account-level top. Nothing in the game
 * names a page or screen for the banner, so a click does nothing.
 */
final class PromoClickAction implements Runnable {

  /**
   * Empty body: the banner still takes the click but nothing follows.
   */
  @Override
  public void run() {
  }
}
