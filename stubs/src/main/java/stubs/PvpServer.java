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
 * Text frames of flat JSON objects with an "action", as the client's PvpConnection sends them.
 * From the client: hello {id, pass, name}, invite {to, name}, stake {to, stake, name}, accept {to},
 * acceptstake {to, message}, decline {to, message}, search {stake}, cancelsearch, convert {points}.
 * To the client: welcome {key, points}, points {points}, players {players:[{key, uid, name, donid, state, rating,
 * nickname, rank, clantag, points, level, location}]}, invite {from, name, message}, stake {from,
 * name, stake, message}, matched {server, opponent, stake}, message {text, code}. Players are named
 * by donid, their account id (0 for a guest, who can't be invited). A match is played on the listed
 * PVP server. PvP points start at 0 and only a test's call adds to them; convert moves them into
 * the account's balance, one for one (points {points} answers).
 */
final class PvpServer extends WebSocketServer {
  /** One player in the lobby. */
  private static final class Player {
    final int key;
    final WebSocket socket;
    Accounts.Account account;
    String name = "";
    int searchingStake = -1;
    /** The pending invite this player sent: to whom, and the stake (0 for a free match). */
    Player invited;
    int invitedStake;

    Player(int key, WebSocket socket) {
      this.key = key;
      this.socket = socket;
    }

    int points() {
      return account == null ? 0 : account.pvpBalance;
    }

    int donid() {
      return account == null ? 0 : account.id;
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
      case "stake":
        int stake = action.equals("stake") ? Math.max(0, parse(m.get("stake"))) : 0;
        if (to == null || to == me || me.account == null) {
          send(me, Json.obj("action", "message", "text", "The player can't be invited", "code", 1));
        } else if (stake > me.points() || stake > to.points()) {
          send(me, Json.obj("action", "message", "text", "Not enough PvP points for a stake of " + stake, "code", 2));
        } else {
          me.invited = to;
          me.invitedStake = stake;
          send(to, Json.obj("action", action, "from", me.donid(), "name", me.name, "stake", stake, "message", ""));
        }
        break;
      case "accept":
      case "acceptstake":
        if (to == null || to.invited != me) {
          send(me, Json.obj("action", "message", "text", "The invite is no longer open", "code", 1));
        } else if (to.invitedStake > me.points() || to.invitedStake > to.points()) {
          send(me, Json.obj("action", "message", "text", "Not enough PvP points for a stake of " + to.invitedStake, "code", 2));
        } else {
          to.invited = null;
          matched(me, to, to.invitedStake);
        }
        break;
      case "decline":
        if (to != null && to.invited == me) {
          to.invited = null;
          send(to, Json.obj("action", "message", "text", me.name + " declines your invite", "code", 1));
        }
        break;
      case "search":
        search(me, Math.max(0, parse(m.get("stake"))));
        break;
      case "cancelsearch":
        me.searchingStake = -1;
        broadcastPlayers();
        break;
      case "convert":
        int points = parse(m.get("points"));
        if (points <= 0 || points > me.points()) {
          send(me, Json.obj("action", "message", "code", 3, "text", "Not enough PvP points (" + me.points() + ")"));
          break;
        }
        synchronized (accounts) {
          me.account.pvpBalance -= points;
          me.account.balance += points;
        }
        send(me, Json.obj("action", "points", "points", me.points()));
        send(me, Json.obj("action", "message", "code", 0, "text", points + " PvP points converted"));
        broadcastPlayers();
        break;
      default:
        send(me, Json.obj("action", "message", "text", "Unknown action: " + action, "code", 4));
    }
  }

  /** Pairs two players looking for a match at the same stake; both are sent to the game server. */
  private void search(Player me, int stake) {
    if (stake > me.points()) {
      send(me, Json.obj("action", "message", "text", "Not enough PvP points for a stake of " + stake, "code", 2));
      return;
    }
    for (Player other : players.values()) {
      if (other != me && other.searchingStake == stake) {
        matched(me, other, stake);
        return;
      }
    }
    me.searchingStake = stake;
    send(me, Json.obj("action", "message", "text", "Looking for a match for a stake of " + stake, "code", 0));
    broadcastPlayers();
  }

  /** Sends both players to the PVP server (the first listed server when there is none). */
  private void matched(Player a, Player b, int stake) {
    a.searchingStake = -1;
    b.searchingStake = -1;
    String server = "";
    for (ServerList.Entry e : servers.entries()) {
      if (server.isEmpty() || e.mode.equals("PVP")) {
        server = e.id;
      }
    }
    send(a, Json.obj("action", "matched", "server", server, "opponent", b.name, "stake", stake));
    send(b, Json.obj("action", "matched", "server", server, "opponent", a.name, "stake", stake));
    broadcastPlayers();
  }

  private Player find(String key) {
    int k = parse(key);
    for (Player p : players.values()) {
      if (k > 0 && p.donid() == k) {
        return p;
      }
    }
    return null;
  }

  private void broadcastPlayers() {
    List<Object> list = new ArrayList<>();
    for (Player p : players.values()) {
      Accounts.Account a = p.account;
      list.add(Json.obj("key", p.key, "uid", a == null ? 0 : a.id, "name", p.name, "donid", p.donid(),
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
