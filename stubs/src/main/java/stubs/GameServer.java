// Stand-in for the game's server: the game WebSocket (/connect) of the stand-in servers.
package stubs;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.java_websocket.WebSocket;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * Stand-in for the game's server: the game WebSocket at {@code /connect}, speaking the binary
 * little-endian protocol that the client's {@code PacketHandler} reads and writes, over a small
 * {@link World}. A tick thread moves the world 25 times a second and sends each player a 0x10
 * update of what it sees, and the leaderboard (0x31) every second.
 */
public class GameServer extends WebSocketServer {

  static final double TICK_S = 0.04;
  private static final byte VERSION = 19;
  private final World world = new World();
  /** Players playing a challenge (marker 0xF6): reaching {@link AccountApi#CHALLENGE_MASS} wins it (0x98). */
  private final Set<World.Player> challengers = new HashSet<>();
  /** A PvP arena: it asks each player who connects for his login (0x61), which spawns him. */
  boolean arena;
  /** The accounts, to know the admins (the account registered as "admin"); set by stubs.Main. */
  Accounts accounts;
  /** The settings of the next round as its last winner voted them (0x92): size, mode, virus, duration, cells, physics. */
  private final int[] nextRound = {1, 1, 1, 1, 1, 1};
  private volatile boolean running;

  /**
   * A game server on {@code address}. The client connects to
   * {@code ws://host:port/connect?tynda=..&serverpass=..&cv=d38030}, host:port being the
   * {@code value} of a server-list entry; stubs.Main binds it to 127.0.0.1:8080 (a port at or
   * below 9000, so the client's reconnect path applies).
   */
  public GameServer(InetSocketAddress address) {
    super(address);
    setReuseAddr(true);
  }

  /** Players in the world: the connected ones and the bot. */
  int players() {
    synchronized (world) {
      return world.players.size();
    }
  }

  @Override
  public void onStart() {
    running = true;
    Thread ticker = new Thread(this::loop, "game-stand-in-ticks");
    ticker.setDaemon(true);
    ticker.start();
  }

  @Override
  public void stop(int timeout, String closeMessage) throws InterruptedException {
    running = false;
    super.stop(timeout, closeMessage);
  }

  private void loop() {
    long next = System.currentTimeMillis();
    for (int tick = 1; running; tick++) {
      synchronized (world) {
        world.tick(System.currentTimeMillis());
        for (World.Player w : world.winners) {
          if (w.conn != null) {
            int code = 27;
            for (int digit : nextRound) {
              code = code * 10 + digit;
            }
            send(w, new Out(0x92).i32(code).bytes());
          }
        }
        world.winners.clear();
        for (World.Player p : new ArrayList<>(challengers)) {
          if (!world.players.contains(p) || p.mass() >= AccountApi.CHALLENGE_MASS) {
            challengers.remove(p);
            if (world.players.contains(p)) {
              Scores.challenge(p.token);
              send(p, new byte[] {(byte) 0x98});
            }
          }
        }
        byte[] board = tick % 25 == 0 ? leaderboard() : null;
        for (World.Player p : world.players) {
          if (p.conn != null) {
            send(p, update(p));
            if (board != null) {
              send(p, board);
            }
          }
        }
      }
      next += (long) (TICK_S * 1000);
      long wait = next - System.currentTimeMillis();
      if (wait <= 0) {
        next = System.currentTimeMillis();
        continue;
      }
      try {
        Thread.sleep(wait);
      } catch (InterruptedException e) {
        return;
      }
    }
  }

  @Override
  public void onOpen(WebSocket conn, ClientHandshake handshake) {
    if (!handshake.getResourceDescriptor().startsWith("/connect")) {
      conn.close(CloseFrame.POLICY_VALIDATION, "Not a game socket");
      return;
    }
    synchronized (world) {
      World.Player p = world.addPlayer(conn);
      conn.setAttachment(p);
      p.token = tynda(handshake.getResourceDescriptor());
      send(p, new byte[] {0x62, VERSION});
      send(p, new Out(0x40).f64(0).f64(0).f64(World.SIZE).f64(World.SIZE).bytes());
      send(p, new Out(0x82).i32(p.id).bytes());
      if (isAdmin(p)) {
        send(p, new Out(0x67).u8(1).bytes());
      }
      if (arena) {
        send(p, new byte[] {0x61});
      }
    }
  }

  @Override
  public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    World.Player p = conn.getAttachment();
    if (p != null) {
      synchronized (world) {
        world.removePlayer(p);
      }
    }
  }

  @Override
  public void onMessage(WebSocket conn, String message) {
  }

  @Override
  public void onMessage(WebSocket conn, ByteBuffer buf) {
    World.Player p = conn.getAttachment();
    if (p == null || !buf.hasRemaining()) {
      return;
    }
    buf.order(ByteOrder.LITTLE_ENDIAN);
    synchronized (world) {
      switch (buf.get() & 0xFF) {
        case 0x00: // nick ::::: skin or password ::::: chat skin or clan password; join and spawn
          p.nick = text(buf).split(":::::", -1)[0];
          world.spawn(p);
          break;
        case 0x02: // play again
          world.spawn(p);
          break;
        case 0x10: // mouse target in the server's coordinates
          p.tx = buf.getDouble();
          p.ty = buf.getDouble();
          break;
        case 0x11: // split (Space; the client's sendEject)
          world.split(p);
          break;
        case 0x15: // eject mass (W; the client's sendSpectate)
          world.eject(p);
          break;
        case 0x12: // Q pressed (sendFreeze): the cells stop following the mouse
          p.frozen = true;
          break;
        case 0x13: // Q released
          p.frozen = false;
          break;
        case 0x01: // spectate (the client's sendPing): a player without cells follows the largest cell
          p.spectating = p.cells.isEmpty();
          break;
        case 0x25:
          send(p, userList(p));
          break;
        case 0x63: // u8 flags, then the text
          buf.get();
          String line = text(buf);
          if (line.startsWith("/") && isAdmin(p)) {
            admin(line);
          } else {
            chat(p, line);
          }
          break;
        case 0xF9: // a sticker of the player's set: shown to everyone as a chat line
          chat(p, "[sticker " + (buf.get() & 0xFF) + "]");
          break;
        case 0x92: // the round winner's vote: 27 and the six settings of the next round
          int vote = buf.getInt();
          if (vote / 1000000 == 27) {
            for (int i = nextRound.length - 1; i >= 0; i--, vote /= 10) {
              nextRound[i] = vote % 10;
            }
            for (World.Player q : world.players) {
              if (q.conn != null) {
                send(q, new Out(0x63).u8(0).u8(255).u8(255).u8(255).strz("(0)Server")
                    .strz(p.nick + " voted the next round: " + Arrays.toString(nextRound)).bytes());
              }
            }
          }
          break;
        case 0xF6: // challenge marker: this life plays the account's tower challenge
          challengers.add(p);
          break;
        default: // 0x0F, 0x16-0x1A, 0x4D, 0x4E, 0x4F, 0xF7, 0xF8, 0xFA-0xFF: nothing to answer
          break;
      }
    }
  }

  @Override
  public void onError(WebSocket conn, Exception ex) {
    System.err.println("game stand-in: " + ex);
  }

  private boolean isAdmin(World.Player p) {
    Accounts.Account a = accounts == null ? null : accounts.byToken(p.token);
    return a != null && "admin".equalsIgnoreCase(a.login);
  }

  /**
   * An admin's command "/name pid action :language": action "kill" ends the player's life, a
   * reason number kicks him (0x58 with the reason) off the server.
   */
  private void admin(String command) {
    String[] parts = command.split(" ");
    World.Player target;
    try {
      target = parts.length < 3 ? null : world.findPlayer(Integer.parseInt(parts[1]));
    } catch (NumberFormatException e) {
      return;
    }
    if (target == null) {
      return;
    }
    if (parts[2].equals("kill")) {
      world.cells.removeAll(target.cells);
      target.cells.clear();
    } else if (target.conn != null) {
      try {
        send(target, new Out(0x58).u8(Integer.parseInt(parts[2])).bytes());
      } catch (NumberFormatException e) {
        return;
      }
      ((WebSocket) target.conn).close(CloseFrame.NORMAL, "Kicked");
    }
  }

  /** A 0x10 update: eats of cells the player knew, cells new or changed in its view, removals. */
  private byte[] update(World.Player p) {
    Out o = new Out(0x10);
    List<int[]> eats = new ArrayList<>();
    for (int[] e : world.eats) {
      if (p.known.containsKey(e[1])) {
        eats.add(e);
      }
    }
    o.i32(eats.size());
    for (int[] e : eats) {
      o.i32(e[0]).i32(e[1]);
    }
    Set<Integer> seen = new HashSet<>();
    for (World.Cell c : world.cells) {
      boolean mine = c.owner == p;
      double r = c.r();
      if (!mine && (Math.abs(c.x - p.cx) > p.half + r || Math.abs(c.y - p.cy) > p.half + r)) {
        continue;
      }
      seen.add(c.id);
      int x = (int) Math.round(c.x), y = (int) Math.round(c.y), size = (int) Math.round(r);
      String name = c.type == World.TYPE_PLAYER ? c.owner.nick : "";
      long stamp = (((long) x * 8191 + y) * 8191 + size) * 31 + name.hashCode();
      Long last = p.known.put(c.id, stamp);
      if (last != null && last == stamp) {
        continue;
      }
      o.i32(c.id).u8(c.type).i32(x).i32(y).i16(size).i32(0).i32(0);
      o.u8(c.color >> 16).u8(c.color >> 8).u8(c.color).u8(mine ? 32 : 0).u8(0).strz(name);
    }
    o.i32(0);
    List<Integer> gone = new ArrayList<>(p.known.keySet());
    gone.removeAll(seen);
    o.i32(gone.size());
    for (int id : gone) {
      p.known.remove(id);
      o.i32(id);
    }
    return o.bytes();
  }

  private byte[] leaderboard() {
    List<World.Player> leaders = world.leaders();
    Out o = new Out(0x31).i32(leaders.size());
    for (int i = 0; i < leaders.size(); i++) {
      o.i32(i).strz(leaders.get(i).nick);
    }
    return o.bytes();
  }

  /** Relays a line to everyone as "(id)nick"; "!pm id text" goes to that player and the sender. */
  private void chat(World.Player from, String text) {
    World.Player to = null;
    if (text.startsWith("!pm ")) {
      String[] parts = text.split(" ", 3);
      try {
        to = world.findPlayer(Integer.parseInt(parts[1]));
      } catch (NumberFormatException e) {
        return;
      }
      if (to == null || parts.length < 3) {
        return;
      }
      text = parts[2];
    } else if (text.startsWith("!") || text.startsWith("/")) {
      return;
    }
    byte[] line = new Out(0x63).u8(0).u8(from.color >> 16).u8(from.color >> 8).u8(from.color)
        .strz("(" + from.id + ")" + from.nick).strz(text).bytes();
    for (World.Player p : world.players) {
      if (p.conn != null && (to == null || p == to || p == from)) {
        send(p, line);
      }
    }
  }

  /** 0x25: {"users":"[..]","config":"{}","you":"id"}, the list itself a JSON string. */
  private byte[] userList(World.Player you) {
    StringBuilder users = new StringBuilder("[");
    for (World.Player p : world.players) {
      users.append(users.length() > 1 ? "," : "").append("{\"name\":").append(quote(p.nick))
          .append(",\"pid\":\"").append(p.id).append("\",\"level\":\"0\",\"donateID\":\"0\",\"cells\":\"")
          .append(p.cells.size()).append("\",\"auth\":\"0\",\"pvp\":\"0\",\"spectatedPlayer\":\"-1\"")
          .append(p.conn == null ? ",\"extraInfo\":\"B/-1+\",\"ipt\":\"*\"}" : "}");
    }
    String json = "{\"users\":" + quote(users.append("]").toString()) + ",\"config\":\"{}\",\"you\":\""
        + you.id + "\"}";
    return new Out(0x25).strz(json).bytes();
  }

  private static String quote(String s) {
    StringBuilder b = new StringBuilder("\"");
    for (char ch : s.toCharArray()) {
      if (ch == '"' || ch == '\\') {
        b.append('\\').append(ch);
      } else if (ch < 0x20) {
        b.append(String.format("\\u%04x", (int) ch));
      } else {
        b.append(ch);
      }
    }
    return b.append('"').toString();
  }

  /** The rest of a client frame as UTF-16LE text (the client writes no terminator). */
  private static String text(ByteBuffer buf) {
    StringBuilder b = new StringBuilder();
    while (buf.remaining() >= 2) {
      b.append(buf.getChar());
    }
    return b.toString();
  }

  /** The tynda query value of the connect URL (the account's token), or "" for a guest. */
  private static String tynda(String resource) {
    for (String param : resource.substring(resource.indexOf('?') + 1).split("&")) {
      if (param.startsWith("tynda=")) {
        return URLDecoder.decode(param.substring(6), StandardCharsets.UTF_8);
      }
    }
    return "";
  }

  private static void send(World.Player p, byte[] data) {
    WebSocket conn = (WebSocket) p.conn;
    try {
      if (conn.isOpen()) {
        conn.send(data);
      }
    } catch (WebsocketNotConnectedException e) {
      // closed meanwhile; onClose removes the player
    }
  }

  /** A little-endian frame being written: opcode first, strings UTF-16LE with a 0 char. */
  private static final class Out {
    private ByteBuffer b = ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN);

    Out(int opcode) {
      u8(opcode);
    }

    private ByteBuffer room(int n) {
      if (b.remaining() < n) {
        ByteBuffer grown = ByteBuffer.allocate(Math.max(b.capacity() * 2, b.position() + n));
        b.flip();
        b = grown.order(ByteOrder.LITTLE_ENDIAN).put(b);
      }
      return b;
    }

    Out u8(int v) {
      room(1).put((byte) v);
      return this;
    }

    Out i16(int v) {
      room(2).putShort((short) v);
      return this;
    }

    Out i32(int v) {
      room(4).putInt(v);
      return this;
    }

    Out f64(double v) {
      room(8).putDouble(v);
      return this;
    }

    Out strz(String s) {
      room(2 * s.length() + 2);
      for (char ch : s.toCharArray()) {
        b.putChar(ch);
      }
      b.putChar((char) 0);
      return this;
    }

    byte[] bytes() {
      return Arrays.copyOf(b.array(), b.position());
    }
  }
}
