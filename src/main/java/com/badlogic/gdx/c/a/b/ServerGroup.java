package com.badlogic.gdx.c.a.b;

/**
 * A server group of the server list: one game mode's tab, with its id (matched against the
 * "mode" attribute of the server list) and its display title. Compared by identity: every server
 * of a mode holds the same instance.
 */
public final class ServerGroup {

  private final String id;
  /**
   * Not final: setTitle swaps it per language while every server keeps sharing this instance,
   * which they compare by identity.
   */
  private String title;

  public ServerGroup(String id, String title) {
    this.id = id;
    this.title = title;
  }

  /** The id, e.g. "FFA" or "PVP". */
  public final String getId() {
    return id;
  }

  /** The display title, e.g. "PvP Arena". */
  public final String getTitle() {
    return title;
  }

  /** Sets the display title, from the game modes file of the selected language. */
  public final void setTitle(String title) {
    this.title = title;
  }
}
