package pw.mirivia.core;

import com.badlogic.gdx.c.a.b.ServerInfo;

import pw.mirivia.chat.GameHud;

/** The session of the player: the server being played and the in-game HUD the overlay shows. */
public final class Session {

  private ServerInfo currentServer;
  private GameHud clientSession;
  private final PvpState pvpState = new PvpState();
  private final QuestTimer timer = new QuestTimer();
  private boolean updateChecked;

  /** The server being played; null when none. */
  public ServerInfo getCurrentServer() {
    return currentServer;
  }

  public void setServer(ServerInfo server) {
    this.currentServer = server;
  }

  /** Forgets the server and the HUD, as after a logout. */
  public void clear() {
    // Only the server and the HUD go; the PvP state, the quest timer and the update flag survive a
    // logout.
    currentServer = null;
    clientSession = null;
  }

  /** Takes the HUD of the game the overlay's result panel is shown over. */
  public void attach(GameHud session) {
    this.clientSession = session;
  }

  /** Lays the attached HUD out again for the panel over it. */
  public void refresh() {
    // With no HUD attached, as after clear(), this does nothing.
    if (clientSession != null) {
      clientSession.refresh();
    }
  }

  /** The player's own id (the account's), as the PvP lobby lists players by it. */
  public String getDonId() {
    return Game.settings().getUserId();
  }

  public PvpState getPvpState() {
    return pvpState;
  }

  /** The time left of the daily quest. */
  public QuestTimer getTimer() {
    return timer;
  }

  /**
   * The main menu offers a newer version once a session: true after an ask that found one. Until the
   * version list has answered, the menu built again by its answer asks anew.
   */
  public boolean isUpdateCheckDisabled() {
    // Returns the answer of the previous call and stores a new one, so the first call of a session
    // is always false. With a version code of 38031, every call after the first returns true.
    final boolean checked = updateChecked;
    updateChecked = Game.servers().getVersionCode() > 38030;
    return checked;
  }
}
