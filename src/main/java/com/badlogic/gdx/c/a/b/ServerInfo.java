package com.badlogic.gdx.c.a.b;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A game server of the server list, built from one entry of serversnew_full_*.txt: its address
 * ("value" = ip:port, plus a domain from domains.txt), its load and its descriptive attributes.
 */
public final class ServerInfo {

  private final String id;
  private final String ip;
  private final int port;
  private final String info;
  private final String food;
  private final String map;
  /**
   * Not final: setOnline overwrites the count from the list as realtime updates arrive.
   */
  private int online;
  private final int connectLimit;
  private final String location;
  private final String description;
  private final String stats;
  private final String sname;
  private final String modenumber;
  /**
   * Shared with every server of the same mode, so compare it by identity, not by id.
   */
  private final ServerGroup mode;
  private final String status;
  /**
   * The constructor does not set it, so it stays null until setDomain and getAddress falls back to
   * the ip.
   */
  private String domain;

  public ServerInfo(String id, String ip, int port, String info, String food, String map, int online, int connectLimit,
      String location, String description, String stats, String sname, String modenumber, ServerGroup mode, String status) {
    this.id = id;
    this.ip = ip;
    this.port = port;
    this.info = info;
    this.food = food;
    this.map = map;
    this.online = online;
    this.connectLimit = connectLimit;
    this.location = location;
    this.description = description;
    this.stats = stats;
    this.sname = sname;
    this.modenumber = modenumber;
    this.mode = mode;
    this.status = status;
  }

  /** The id: the key of the realtime online counts and of the statistics files. */
  public final String getId() {
    return id;
  }

  /** Sets the players online, from the realtime info. */
  public final void setOnline(int online) {
    this.online = online;
  }

  /** Sets the domain, from domains.txt. */
  public final void setDomain(String domain) {
    this.domain = domain;
  }

  /** The ip, the key of domains.txt. */
  public final String getIp() {
    return ip;
  }

  /** The address the game socket connects to: "host:port", the host being the domain if any. */
  public final String getAddress() {
    // The port is appended either way; only the host part changes once a domain is set.
    return (domain != null ? domain : ip) + ":" + port;
  }

  /** The button text (the entry's inner html). */
  public final String getInfo() {
    return info;
  }

  /** Players online. */
  public final int getOnline() {
    return online;
  }

  /** The connect limit. */
  public final int getConnectLimit() {
    return connectLimit;
  }

  /** The "stats" name, by which favourites, battle-rating servers and challenges name it. */
  public final String getStatsName() {
    return stats;
  }

  /** The status, "off" for an offline server. */
  public final String getStatus() {
    return status;
  }

  /** The server group (mode). */
  public final ServerGroup getMode() {
    return mode;
  }

  /** The icon shown beside the server's button; no list entry carries one, so it is null. */
  public final TextureRegion getIcon() {
    return null;
  }
}
