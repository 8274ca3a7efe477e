package pw.mirivia.servers;

import com.badlogic.gdx.c.a.b.ServerInfo;

/**
 * The live state of the room the client is connected to: its game mode, the round's time, viruses
 * and eats, the player's permission, the last notice and bonus the server sent.
 */
public final class ServerSettings {

  private final GameMode mode;
  private final String serverName;
  /**
   * The round state below starts at zero, and the notice text at null, until the server's packets
   * set it; nothing here resets it.
   */
  private int timeLeft;
  private int minutes;
  private int virusCount;
  private int eatCount;
  private int permissionLevel;
  private int noticeFirst;
  private int noticeSecond;
  private String noticeText;
  private int bonusType;
  private int bonusDuration;
  private float bonusValue;

  /** No room yet: FFA. */
  public ServerSettings() {
    // Used before any room is joined, so the mode is FFA until a server is chosen.
    this.mode = GameMode.FFA;
    // An empty name rather than null, so getServerName never returns null.
    this.serverName = "";
  }

  /** The room of this server, in the mode of its server group. */
  public ServerSettings(ServerInfo server) {
    // The mode comes only from the server group's id and is final; a room change needs a new
    // instance.
    this.mode = GameMode.forGroup(server.getMode().getId());
    this.serverName = server.getStatsName();
  }

  public GameMode getMode() {
    return mode;
  }

  /** The partners the player steers besides the own cells: one in the DUAL modes. */
  public int count() {
    // For example, DUAL and DUAL_ARENA give 1; FFA and every other mode give 0.
    return mode == GameMode.DUAL || mode == GameMode.DUAL_ARENA ? 1 : 0;
  }

  /** In the DUAL modes the cell the player steers is marked. */
  public boolean isAutoZoom() {
    // Follows count(): any mode added there also turns this on.
    return count() > 0;
  }

  /** The server's name, for the player's rating at it. */
  public String getServerName() {
    return serverName;
  }

  /** The player's rating at the server: no packet carries it, so there is none (-1, rank 0). */
  public int getRegionCode() {
    return -1;
  }

  public int getRank() {
    return 0;
  }

  /** Whether the player plays logged in (a score is kept). */
  public boolean isLoggedIn() {
    // Read from the global settings on each call, not stored with the room.
    return pw.mirivia.core.Game.settings().isLoggedIn();
  }

  /** Seconds left in the round. */
  public int getTimeLeft() {
    return timeLeft;
  }

  public void setTimeLeft(int timeLeft) {
    this.timeLeft = timeLeft;
  }

  /** The round's length in whole minutes, rounded up. */
  public void setMinutes(int minutes) {
    // Stored as given; this setter does not round.
    this.minutes = minutes;
  }

  public void setVirusCount(int virusCount) {
    this.virusCount = virusCount;
  }

  public void setEatCount(int eatCount) {
    this.eatCount = eatCount;
  }

  /** 0 user, 1 admin, 2 local admin. */
  public int getPermissionLevel() {
    return permissionLevel;
  }

  public void setPermissionLevel(int permissionLevel) {
    this.permissionLevel = permissionLevel;
  }

  /**
   * Only the latest notice is kept; a new one replaces all three parts.
   */
  public void setNotice(int first, int second, String text) {
    this.noticeFirst = first;
    this.noticeSecond = second;
    this.noticeText = text;
  }

  /**
   * A new bonus replaces the type, duration and value together.
   */
  public void setBonus(int type, int duration, float value) {
    this.bonusType = type;
    this.bonusDuration = duration;
    this.bonusValue = value;
  }
}
