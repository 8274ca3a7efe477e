package pw.mirivia.core;

import pw.mirivia.net.PlayerEntry;

/** The player's PvP state: whom he answered a challenge from. */
public final class PvpState {

  private PlayerEntry opponent;

  /**
   * Replaces any earlier opponent; null clears it.
   */
  public void setOpponent(PlayerEntry opponent) {
    this.opponent = opponent;
  }
}
