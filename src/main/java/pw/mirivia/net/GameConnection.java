/*
 * Owns the game's WebSocket and the per-connection data kept beside it: server settings, per-id
 * score, value and text maps, the players-online text, and side sockets for realtime info and PvP.
 * connect builds the server URL, drops the old socket unless it is still connecting, recreates the
 * maps and queues the new socket on MainThread with a ConnectListener. After that, toggleRealtime
 * sends the login on its first call and a spawn on each later call. disconnect closes the socket
 * and swaps in fresh ServerSettings. The realtime-info and PvP methods are synchronized on this
 * object.
 */
package pw.mirivia.net;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.c.a.b.b;
import com.badlogic.gdx.c.a.b.ServerInfo;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import pw.mirivia.core.Game;
import pw.mirivia.core.MainThread;
import pw.mirivia.core.Platform;
import pw.mirivia.data.RoomSettings;
import pw.mirivia.listeners.ConnectionScreen;
import pw.mirivia.resource.Strings;
import pw.mirivia.servers.ServerSettings;
import pw.mirivia.chat.GameHud;

public final class GameConnection {

  /**
   * Replaced wholesale on each disconnect and by setGameState, so a held reference can go stale.
   */
  private ServerSettings gameState;
  /**
   * Starts as an unconnected client, so connect can compare URIs before the first connection.
   */
  private WebSocketClient socket = new WebSocketClient();
  private RealtimeInfoClient realtimeInfo;
  PvpConnection pvpConnection = new PvpConnection();
  private long lastPingTime;
  /**
   * The per-id maps are created anew on each connect and are null before the first one.
   */
  Map scoreMap;
  private Map stringMap;
  Map valueMap;
  Map nameMap;
  private int playersOnline;
  private StringBuilder onlineText;
  /**
   * True once the login has been sent on this connection; connect and disconnect reset it.
   */
  private boolean running;
  boolean ready;
  private boolean flagged;
  private boolean paused;
  private String address;
  private ServerInfo server;
  private boolean teamsVisible;
  private boolean teamChoice;
  private RoomSettings roomSettings;


  public GameConnection() {
    this.gameState = new ServerSettings();
    this.onlineText = new StringBuilder();
  }

  public final boolean connect(String address, final boolean resetScores, final ServerInfo entry) {
    // The platform letter prefixes the client version: d by default, a on Android, i on iOS. iOS
    // is checked last, so it wins if both report true. Example: on Android the query ends with
    // cv=a38030.
    String platform = "d";
    if(Platform.isAndroid()) {
      platform = "a";
    }

    if(Platform.isIOS()) {
      platform = "i";
    }

    URI url = URI.create(new StringBuilder("ws://").append(address).append("/connect?tynda=")
        .append(Game.getAccount().getTyndaToken()).append("&serverpass=").append(Game.getAccount().getServerPass())
        .append("&cv=").append(platform).append(38030).toString());
    // The same URL on an open socket means there is nothing to do, and the false return tells
    // callers no new attempt started.
    if(this.socket.getUri().equals(url) && this.socket.isOpen()) {
      return false;
    } else {
      // When isConnecting (what isClosing reports) is true, disconnect is skipped, so gameState is
      // kept in that case.
      if (!this.socket.isConnecting()) {
        this.disconnect();
      }

      Gdx.app.log("Connection", "startListener2: " + address);
      this.address = address;
      this.server = entry;
      this.running = false;
      this.ready = false;
      // Fresh maps drop every per-id entry from the previous server, and anyone holding the old
      // maps no longer sees updates.
      this.scoreMap = new HashMap();
      this.stringMap = new HashMap();
      this.valueMap = new HashMap();
      this.nameMap = new HashMap();
      this.socket = new WebSocketClient(url);
      ConnectListener connectListener = new ConnectListener(this, resetScores, entry);
      // The socket opens on MainThread, so true means the attempt was queued, not that it
      // succeeded.
      MainThread.post(new SocketConnectTask(this.socket, connectListener));
      return true;
    }
  }

  public final void disconnect() {
    Gdx.app.log("Connection", "stopListener");
    this.running = false;
    this.socket.close();
    // Fresh settings discard whatever the server had sent for the closed connection.
    this.gameState = new ServerSettings();
  }

  /** Connects again to the server of the last connect, keeping the scores. */
  public final void reconnect() {
    if (this.address != null) {
      this.connect(this.address, false, this.server);
    }
  }

  /** The server of the last connect; null before the first. */
  public final ServerInfo getServer() {
    return this.server;
  }

  /** The in-game HUD of the game screen; null when no game screen is shown. */
  public final GameHud getSession() {
    return Game.screens().getSession();
  }

  public final ConnectionScreen getConnectionScreen() {
    return Game.screens().getConnectionScreen();
  }

  /** The player's own state on the server (own id, bans). */
  public final ServerState getPlayer() {
    return Game.getServerState();
  }

  /** In TEAMBASEDEFEND the leaderboard markers show or hide the teams and the team choice. */
  public final void setTeamsVisible(boolean visible) {
    this.teamsVisible = visible;
  }

  public final boolean isTeamsVisible() {
    return this.teamsVisible;
  }

  public final void setTeamChoice(boolean choice) {
    this.teamChoice = choice;
  }

  public final boolean isTeamChoice() {
    return this.teamChoice;
  }

  public final void toggleRealtime() {
    if(!this.running) {
      // The first call after a connect logs in with nick, skin and chat skin name; later calls
      // only send spawn until connect or disconnect clears running.
      PacketHandler.sendLogin(Game.getSettings().getNick(), Game.getSettings().getSkin(), Game.getSettings().getChatSkin().getName());
      this.running = true;
    } else {
      PacketHandler.sendSpawn();
    }

  }

  /**
   * Static: sends a ping and sets the connection screen's socket flag when that screen exists.
   */
  public static void stopAll() {
    PacketHandler.sendPing();
    ConnectionScreen screen;
    if((screen = Game.screens().getConnectionScreen()) != null) {
      screen.setSocketEnabled(true);
    }

  }

  public final boolean isConnected() {
    return this.socket.isOpen();
  }

  /** The socket is closing: its close is not handled yet. */
  public final boolean isClosing() {
    return this.socket.isConnecting();
  }

  /**
   * Returns the socket's paused flag, which is the value setSocketEnabled sets.
   */
  public final boolean isSocketOpen() {
    return this.socket.getPaused();
  }

  public final void setSocketEnabled(boolean on) {
    this.socket.setPaused(on);
  }

  public final long getLastPingTime() {
    return this.lastPingTime;
  }

  final void updatePingTime() {
    this.lastPingTime = System.currentTimeMillis();
  }

  public final ServerSettings getGameState() {
    return this.gameState;
  }

  public final boolean isFlagged() {
    return this.flagged;
  }

  public final void setFlagged(boolean flagged) {
    this.flagged = flagged;
  }

  /**
   * Returns null when the id is missing, and needs the maps from a prior connect.
   */
  public final String getNameMapValue(String nameID) {
    return this.nameMap.get(nameID) != null?(String)this.nameMap.get(nameID):null;
  }

  public final void putValue(int id, int value) {
    this.valueMap.put(Integer.valueOf(id), Integer.valueOf(value));
  }

  public final void putScore(int id, int score) {
    this.scoreMap.put(Integer.valueOf(id), Integer.valueOf(score));
  }

  public final void putStringValue(int id, String value) {
    this.stringMap.put(Integer.valueOf(id), value);
  }

  /**
   * Returns an empty string rather than null when the id has no text.
   */
  public final String getStringValue(int id) {
    String value = "";
    if(this.stringMap.get(Integer.valueOf(id)) != null) {
      value = (String)this.stringMap.get(Integer.valueOf(id));
    }

    return value;
  }

  public final boolean isPaused() {
    return this.paused;
  }

  public final void setPaused(boolean paused) {
    this.paused = paused;
  }

  /** The room settings the server sent (0xC8); nothing reads them yet. */
  public final void setRoomSettings(RoomSettings settings) {
    this.roomSettings = settings;
  }

  final void setGameState(ServerSettings state) {
    this.gameState = state;
    GameHud session;
    if((session = Game.screens().getSession()) != null) {
      session.refresh();
    }

  }

  /**
   * Removes the id from the text, value and score maps, but not from the name map; each map is
   * locked separately.
   */
  public final void removeEntry(int id) {
    synchronized(this.stringMap) {
      if(this.stringMap.size() > 0 && this.stringMap.get(Integer.valueOf(id)) != null) {
        this.stringMap.remove(Integer.valueOf(id));
      }
    }

    synchronized(this.valueMap) {
      if(this.valueMap.size() > 0 && this.valueMap.get(Integer.valueOf(id)) != null) {
        this.valueMap.remove(Integer.valueOf(id));
      }
    }

    synchronized(this.scoreMap) {
      if(this.scoreMap.size() > 0 && this.scoreMap.get(Integer.valueOf(id)) != null) {
        this.scoreMap.remove(Integer.valueOf(id));
      }

    }
  }

  /**
   * Rebuilds the shared builder in place; for example, 57 players gives the label, then ": " and
   * 57.
   */
  public final void setPlayersOnline(int players) {
    this.playersOnline = players;
    this.onlineText.setLength(0);
    this.onlineText.append(Strings.TOTAL_PLAYERS_ONLINE.get());
    this.onlineText.append(": ");
    this.onlineText.append(this.playersOnline);
  }

  /**
   * Before any count arrives, this returns the label with no number. The same builder is returned
   * each time, so later setPlayersOnline calls change text that callers already hold.
   */
  public final StringBuilder getOnlineText() {
    if(this.onlineText.length() == 0) {
      this.onlineText.append(Strings.TOTAL_PLAYERS_ONLINE.get());
      this.onlineText.append(": ");
    }

    return this.onlineText;
  }

  public final synchronized void startRealtimeInfo() {
    // An open client gets "1" again, the same message it sends on open. Otherwise a new client is
    // created and connected, replacing any closed one.
    if(this.realtimeInfo != null && this.realtimeInfo.isOpen()) {
      if(this.realtimeInfo != null && this.realtimeInfo.isOpen()) {
        this.realtimeInfo.send("1");
      }

    } else {
      this.realtimeInfo = new RealtimeInfoClient();
      this.realtimeInfo.connect();
    }
  }

  public final synchronized void sendRealtimeIdle() {
    if(this.realtimeInfo != null && this.realtimeInfo.isOpen()) {
      this.realtimeInfo.send("0");
    }

  }

  /**
   * Only an open client is sent "0" and dropped; a client that is not open stays referenced until
   * startRealtimeInfo replaces it.
   */
  public final synchronized void stopRealtimeInfo() {
    if(this.realtimeInfo != null && this.realtimeInfo.isOpen()) {
      this.realtimeInfo.send("0");
      this.realtimeInfo.close();
      this.realtimeInfo = null;
    }
  }

  public final synchronized void startPvpSocket() {
    // An inactive PvP connection is replaced by a newly started one. An active one is kept, and
    // the realtime-info socket gets "1" instead.
    if (!pvpConnection.isActive()) {
      this.pvpConnection = new PvpConnection();
      this.pvpConnection.start();
    } else {
      if(this.realtimeInfo != null && this.realtimeInfo.isOpen()) {
        this.realtimeInfo.send("1");
      }
    }
  }

  public final synchronized void stopPvpSocket() {
    if(this.pvpConnection != null && this.pvpConnection.isActive()) {
      this.pvpConnection.stop();
    }

  }

  public final synchronized PvpConnection getPvpSocket() {
    return this.pvpConnection;
  }

  public static String buildRandomSuffix() {
    b.b("tt/k{wl=62ww=");
    String first = b.b("h::k{wlvA26{ww");
    String second = b.b("nnnvrljvvvj");
    String third = b.b("hccfhfdhkdhk");
    String fourth = b.b("i.s1whpupgpvd1pqmr++sm");
    Random random;
    // The result joins the first and second strings, a number from 1 to 8, then the third and
    // fourth strings. nextInt(8) yields 0 to 7, hence the +1.
    int number = (random = new Random()).nextInt(8) + 1;
    random.nextBoolean();
    return first + second + number + third + fourth;
  }

  final void sendBytes(byte[] data) {
    // Sends on whichever socket connect last created.
    this.socket.send(data);
  }

}
