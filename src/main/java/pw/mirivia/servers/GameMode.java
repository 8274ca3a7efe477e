package pw.mirivia.servers;

/**
 * The game mode of the room the client plays in, which decides how cells are drawn and what the
 * flags of a cell update mean. A server's mode follows from its server group ("SPACE" is
 * SPACEINVADERS, "ZOMBIE-FFA" is ZOMBIE ...); every group without a mode of its own plays as FFA.
 */
public enum GameMode {
  /**
   * A null group never matches in forGroup. DUAL_ARENA and EATFORSPEED_RACE are never returned
   * from it, and FFA only as the fallback.
   */
  FFA(null),
  SPACEINVADERS("SPACE"),
  ONESHOT("ONESHOT"),
  DUAL("DUAL"),
  DUAL_ARENA(null),
  BATTLEROYALE("BATTLEROYALE"),
  TEAMBASEDEFEND("TEAMBASEDEFEND"),
  TEAM("TEAM"),
  VIRUSWARSFFA("VIRUSWARSFFA"),
  EGGHUNT("EGGHUNT"),
  ZOMBIE("ZOMBIE-FFA"),
  BLACKHOLE("BLACKHOLE"),
  EATFORSPEED_ARCADE("EATFORSPEED"),
  EATFORSPEED_RACE(null);

  private final String group;

  GameMode(String group) {
    this.group = group;
  }

  /** The mode of the server group with this id. */
  public static GameMode forGroup(String id) {
    // The first match in declaration order wins.
    for (GameMode mode : values()) {
      // equals is called on id, so a null id throws NullPointerException. Matching is exact and
      // case-sensitive.
      if (id.equals(mode.group)) {
        return mode;
      }
    }
    return FFA;
  }
}
