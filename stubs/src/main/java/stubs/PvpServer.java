// Stand-in for the game's PvP lobby socket: players, invites, stakes and match search.
package stubs;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * Text frames of flat JSON objects with an "action". From the client: hello {id, pass, name},
 * invite {to, message}, decline {to}, cancel {to}, stake {to, stake, message}, match {stake, name},
 * stakematch {stake, tek, name}, cancelsearch, points, convert {points}. To the client: welcome
 * {key, points}, players {players:[{key, uid, name, donid, state, rating, nickname, rank, clantag,
 * points, level, location}]}, invite/decline/cancel/stake {from, name, ...}, searching {stake},
 * matched {server, opponent, stake}, points {points}, message {text, code}.
 * PvP points start at 0 and nothing adds to them; they never turn into balance.
 */
final class PvpServer extends WebSocketServer {
  /** One player in the lobby. */
  private static final class Player {
    final int key;
    final WebSocket socket;
    Accounts.Account account;
    String name = "";
    int searchingStake = -1;

    Player(int key, WebSocket socket) {
      this.key = key;
      this.socket = socket;
    }

    int points() {
      return account == null ? 0 : account.pvpBalance;
    }
  }

  private final Accounts accounts;
  private final ServerList servers;
  private final StatsPages stats;
  private final Map<WebSocket, Player> players = new LinkedHashMap<>();
  private int nextKey = 1;

  PvpServer(InetSocketAddress address, Accounts accounts, ServerList servers, StatsPages stats) {
    super(address);
    this.accounts = accounts;
    this.servers = servers;
    this.stats = stats;
    setReuseAddr(true);
  }

  @Override
  public void onStart() {
  }

  @Override
  public synchronized void onOpen(WebSocket socket, ClientHandshake handshake) {
    players.put(socket, new Player(nextKey++, socket));
  }

  @Override
  public synchronized void onClose(WebSocket socket, int code, String reason, boolean remote) {
    if (players.remove(socket) != null) {
      broadcastPlayers();
    }
  }

  @Override
  public void onError(WebSocket socket, Exception e) {
    System.err.println("pvp: " + e);
  }

  @Override
  public synchronized void onMessage(WebSocket socket, String message) {
    Player me = players.get(socket);
    if (me == null) {
      return;
    }
    Map<String, String> m = Json.readFlat(message);
    String action = m.getOrDefault("action", "");
    Player to = find(m.get("to"));
    switch (action) {
      case "hello":
        synchronized (accounts) {
          Accounts.Account a = accounts.find(m.get("id"));
          me.account = a != null && a.pass.equals(m.getOrDefault("pass", "")) && !a.banned ? a : null;
        }
        me.name = m.getOrDefault("name", me.account == null ? "Player" : me.account.displayName());
        send(me, Json.obj("action", "welcome", "key", me.key, "points", me.points()));
        broadcastPlayers();
        break;
      case "invite":
      case "decline":
      case "cancel":
        if (to == null) {
          send(me, Json.obj("action", "message", "text", "The player has left", "code", 1));
        } else {
          send(to, Json.obj("action", action, "from", me.key, "name", me.name, "message", m.getOrDefault("message", "")));
        }
        break;
      case "stake":
        int stake = parse(m.get("stake"));
        if (stake > me.points()) {
          send(me, Json.obj("action", "message", "text", "Not enough PvP points for a stake of " + stake, "code", 2));
        } else if (to == null) {
          send(me, Json.obj("action", "message", "text", "The player has left", "code", 1));
        } else {
          send(to, Json.obj("action", "stake", "from", me.key, "name", me.name, "stake", stake,
              "message", m.getOrDefault("message", "")));
        }
        break;
      case "match":
      case "stakematch":
        search(me, Math.max(0, parse(m.get("stake"))), m.get("name"));
        break;
      case "cancelsearch":
        me.searchingStake = -1;
        broadcastPlayers();
        break;
      case "points":
        send(me, Json.obj("action", "points", "points", me.points()));
        break;
      case "convert":
        int points = parse(m.get("points"));
        send(me, Json.obj("action", "message", "code", 3, "text", points > me.points()
            ? "Not enough PvP points (" + me.points() + ")" : "The stand-in converts no points"));
        break;
      default:
        send(me, Json.obj("action", "message", "text", "Unknown action: " + action, "code", 4));
    }
  }

  /** Pairs two players looking for a match at the same stake; both are sent to the game server. */
  private void search(Player me, int stake, String name) {
    if (stake > me.points()) {
      send(me, Json.obj("action", "message", "text", "Not enough PvP points for a stake of " + stake, "code", 2));
      return;
    }
    if (name != null && !name.isEmpty()) {
      me.name = name;
    }
    for (Player other : players.values()) {
      if (other != me && other.searchingStake == stake) {
        other.searchingStake = -1;
        me.searchingStake = -1;
        String server = servers.entries().isEmpty() ? ""
            : servers.entries().get(0).host + ":" + servers.entries().get(0).port;
        send(me, Json.obj("action", "matched", "server", server, "opponent", other.name, "stake", stake));
        send(other, Json.obj("action", "matched", "server", server, "opponent", me.name, "stake", stake));
        broadcastPlayers();
        return;
      }
    }
    me.searchingStake = stake;
    send(me, Json.obj("action", "searching", "stake", stake));
    broadcastPlayers();
  }

  private Player find(String key) {
    int k = parse(key);
    for (Player p : players.values()) {
      if (p.key == k) {
        return p;
      }
    }
    return null;
  }

  private void broadcastPlayers() {
    List<Object> list = new ArrayList<>();
    for (Player p : players.values()) {
      Accounts.Account a = p.account;
      list.add(Json.obj("key", p.key, "uid", a == null ? 0 : a.id, "name", p.name, "donid", 0,
          "state", p.searchingStake >= 0 ? 1 : 0, "rating", "0", "nickname", a == null ? "" : a.displayName(),
          "rank", 0, "clantag", "", "points", p.points(), "level", a == null ? 1 : stats.level(a, false),
          "location", "Local"));
    }
    String text = Json.write(Json.obj("action", "players", "players", list));
    for (Player p : players.values()) {
      if (p.socket.isOpen()) {
        p.socket.send(text);
      }
    }
  }

  private static void send(Player p, Map<String, Object> message) {
    if (p.socket.isOpen()) {
      p.socket.send(Json.write(message));
    }
  }

  private static int parse(String text) {
    try {
      return text == null ? -1 : Integer.parseInt(text.trim());
    } catch (NumberFormatException e) {
      return -1;
    }
  }
}
