package pw.mirivia.net;

import pw.mirivia.core.Game;

/**
 * The player's standing on the game server: the own id the server gave, and the bans and
 * rejections that decide what a closed socket tells the player.
 */
public final class ServerState {

  /** Set when the server kicks or bans the player. */
  public boolean banned;
  /** Set while the jail dialog shows a sentence. */
  public boolean jailed;
  private boolean wrongPassword;
  private boolean lkOnly;
  private boolean nonEmptyLk;
  private boolean tokenExpired;
  /**
   * 0 until packet 0x82 sets it.
   */
  private int id;

  /**
   * Reads the public field banned, which the server's kick or ban sets.
   */
  public boolean isBanned() {
    return banned;
  }

  public boolean isWrongPassword() {
    return wrongPassword;
  }

  public boolean isLkOnly() {
    return lkOnly;
  }

  public boolean isNonEmptyLk() {
    return nonEmptyLk;
  }

  public boolean isTokenExpired() {
    return tokenExpired;
  }

  /** The own player id, from packet 0x82. */
  public void setId(int id) {
    // Kept as received; it is not checked here.
    this.id = id;
  }

  public int getId() {
    return id;
  }

  /** The settings of the next round that the players vote for (packet 0x92). */
  public void applyChallengeCode(int mapSizeIndex, int sizeIndex, int modeIndex, int virusIndex, int durationIndex,
      int cellSizeIndex, int physicsIndex) {
    // The indexes go to the setup screen unchanged.
    Game.ui().showGameSetup(mapSizeIndex, sizeIndex, modeIndex, virusIndex, durationIndex, cellSizeIndex, physicsIndex);
  }

  /** The server's player list for admins (packet 0x25). */
  public void updateUsers(String users, String you) {
    // Both texts are passed on as the server sent them.
    Game.ui().showPlayerList(users, you);
  }
}
