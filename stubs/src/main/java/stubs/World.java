// Stand-in for the game's server: the world behind the game WebSocket stand-in (GameServer).
package stubs;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the game's server: the world of the stand-in game server ({@link GameServer}).
 * Food, the players' cells moving toward their mouse targets, split, eject, eating by size and a
 * larger roaming cell of the stand-in's own. Callers hold the world's lock.
 */
final class World {

  static final int SIZE = 5000;
  static final int TYPE_PLAYER = 0, TYPE_FOOD = 1, TYPE_EJECTED = 3;
  private static final int FOOD = 700;
  private static final double START_MASS = 100, BOT_MASS = 200, EJECT_MASS = 12, EJECT_COST = 16;
  private static final double MIN_EJECT = 35, MIN_SPLIT = 36, BOOST_DECAY = 0.88;
  private static final int MAX_CELLS = 16;
  private static final long MERGE_MS = 8000, BOT_RESPAWN_MS = 5000;

  /** A cell; mass is radius² / 100, as the client counts it. */
  static final class Cell {
    final int id;
    final int type;
    final Player owner;
    final int color;
    double x, y, mass, vx, vy;
    long mergeAt;

    Cell(int id, int type, Player owner, int color, double x, double y, double mass) {
      this.id = id;
      this.type = type;
      this.owner = owner;
      this.color = color;
      this.x = x;
      this.y = y;
      this.mass = mass;
    }

    double r() {
      return Math.sqrt(mass * 100);
    }
  }

  /** A player: a connection (null for the stand-in's own cell), its cells and what it sees. */
  static final class Player {
    final int id;
    final Object conn;
    final int color;
    final List<Cell> cells = new ArrayList<>();
    /** Cell id to the stamp of what this player was last sent of it. */
    final Map<Integer, Long> known = new HashMap<>();
    String nick = "";
    /** The tynda token of the player's connect URL ("" for a guest); ties its scores to the account. */
    String token = "";
    /** The largest mass of the current life: its score. */
    double best;
    double tx, ty, cx = SIZE / 2.0, cy = SIZE / 2.0, half = 1500;
    boolean spectating, frozen;

    Player(int id, Object conn, int color) {
      this.id = id;
      this.conn = conn;
      this.color = color;
    }

    double mass() {
      double m = 0;
      for (Cell c : cells) {
        m += c.mass;
      }
      return m;
    }
  }

  final List<Cell> cells = new ArrayList<>();
  final List<Player> players = new ArrayList<>();
  /** Eater and eaten cell ids of the current tick. */
  final List<int[]> eats = new ArrayList<>();
  /** Players who ate another player's last cell since the game server last looked: round winners. */
  final List<Player> winners = new ArrayList<>();
  private final Random rnd = new Random();
  private final Player bot;
  private int nextCellId = 1, nextPlayerId = 1;
  private double wanderX, wanderY;
  private long botDeadAt;

  World() {
    bot = addPlayer(null);
    bot.nick = "Bot";
    spawn(bot, BOT_MASS);
  }

  Player addPlayer(Object conn) {
    Player p = new Player(nextPlayerId++, conn, brightColor());
    players.add(p);
    return p;
  }

  void removePlayer(Player p) {
    if (!p.cells.isEmpty()) {
      Scores.record(p.token, p.nick, (int) p.best);
    }
    players.remove(p);
    cells.removeAll(p.cells);
    p.cells.clear();
  }

  Player findPlayer(int id) {
    for (Player p : players) {
      if (p.id == id) {
        return p;
      }
    }
    return null;
  }

  /** Spawns one cell for a player that has none; leaves spectate mode. */
  void spawn(Player p) {
    spawn(p, START_MASS);
  }

  private void spawn(Player p, double mass) {
    p.spectating = false;
    if (!p.cells.isEmpty()) {
      return;
    }
    double x = 0, y = 0;
    for (int tries = 0; tries < 30; tries++) {
      x = 200 + rnd.nextDouble() * (SIZE - 400);
      y = 200 + rnd.nextDouble() * (SIZE - 400);
      if (safe(x, y, mass)) {
        break;
      }
    }
    Cell c = new Cell(nextCellId++, TYPE_PLAYER, p, p.color, x, y, mass);
    p.cells.add(c);
    p.best = mass;
    cells.add(c);
    p.tx = x;
    p.ty = y;
    p.cx = x;
    p.cy = y;
  }

  private boolean safe(double x, double y, double mass) {
    for (Cell c : cells) {
      if (c.type == TYPE_PLAYER && c.mass > mass && Math.hypot(c.x - x, c.y - y) < c.r() + 1000) {
        return false;
      }
    }
    return true;
  }

  void split(Player p) {
    for (Cell c : new ArrayList<>(p.cells)) {
      if (p.cells.size() >= MAX_CELLS || c.mass < MIN_SPLIT) {
        continue;
      }
      c.mass /= 2;
      Cell n = new Cell(nextCellId++, TYPE_PLAYER, p, c.color, c.x, c.y, c.mass);
      boost(n, p.tx - c.x, p.ty - c.y, Math.max(250, 4 * n.r()));
      c.mergeAt = n.mergeAt = System.currentTimeMillis() + MERGE_MS;
      p.cells.add(n);
      cells.add(n);
    }
  }

  void eject(Player p) {
    for (Cell c : new ArrayList<>(p.cells)) {
      if (c.mass < MIN_EJECT) {
        continue;
      }
      c.mass -= EJECT_COST;
      double dx = p.tx - c.x, dy = p.ty - c.y, d = Math.hypot(dx, dy);
      if (d < 1) {
        dx = 1;
        dy = 0;
        d = 1;
      }
      Cell e = new Cell(nextCellId++, TYPE_EJECTED, null, c.color, 0, 0, EJECT_MASS);
      e.x = c.x + dx / d * (c.r() + e.r());
      e.y = c.y + dy / d * (c.r() + e.r());
      boost(e, dx, dy, 400);
      cells.add(e);
    }
  }

  /** Gives a cell a speed that decays to travel about `distance` toward (dx, dy). */
  private static void boost(Cell c, double dx, double dy, double distance) {
    double d = Math.hypot(dx, dy);
    if (d < 1) {
      dx = 1;
      dy = 0;
      d = 1;
    }
    double v = distance * (1 - BOOST_DECAY) / GameServer.TICK_S;
    c.vx = dx / d * v;
    c.vy = dy / d * v;
  }

  void tick(long now) {
    double dt = GameServer.TICK_S;
    eats.clear();
    moveBot(now);
    for (Cell c : cells) {
      if (c.type == TYPE_FOOD) {
        continue;
      }
      Player o = c.owner;
      if (o != null && !o.frozen) {
        double dx = o.tx - c.x, dy = o.ty - c.y, d = Math.hypot(dx, dy);
        double step = Math.min(d, 2200 * Math.pow(c.r(), -0.439) * dt);
        if (d > 0) {
          c.x += dx / d * step;
          c.y += dy / d * step;
        }
      }
      c.x += c.vx * dt;
      c.y += c.vy * dt;
      c.vx *= BOOST_DECAY;
      c.vy *= BOOST_DECAY;
      double m = c.r() / 2;
      c.x = Math.max(m, Math.min(SIZE - m, c.x));
      c.y = Math.max(m, Math.min(SIZE - m, c.y));
      if (c.type == TYPE_PLAYER && c.mass > 150) {
        c.mass -= c.mass * 0.01 * dt;
      }
    }
    for (Player p : players) {
      collideOwn(p, now);
    }
    eat();
    int food = 0;
    for (Cell c : cells) {
      food += c.type == TYPE_FOOD ? 1 : 0;
    }
    for (; food < FOOD; food++) {
      cells.add(new Cell(nextCellId++, TYPE_FOOD, null, brightColor(),
          rnd.nextDouble() * SIZE, rnd.nextDouble() * SIZE, 1));
    }
    for (Player p : players) {
      p.best = Math.max(p.best, p.mass());
      view(p);
    }
  }

  /** The stand-in's own cell chases smaller cells near it, or roams to random points. */
  private void moveBot(long now) {
    if (bot.cells.isEmpty()) {
      if (botDeadAt == 0) {
        botDeadAt = now;
      } else if (now - botDeadAt > BOT_RESPAWN_MS) {
        botDeadAt = 0;
        spawn(bot, BOT_MASS);
      }
      return;
    }
    Cell b = bot.cells.get(0);
    Cell prey = null;
    double best = 900;
    for (Cell c : cells) {
      double d = Math.hypot(c.x - b.x, c.y - b.y);
      if (c.type == TYPE_PLAYER && c.owner != bot && b.mass > c.mass * 1.25 && d < best) {
        prey = c;
        best = d;
      }
    }
    if (prey != null) {
      bot.tx = prey.x;
      bot.ty = prey.y;
      return;
    }
    if (Math.hypot(wanderX - b.x, wanderY - b.y) < 50 || wanderX == 0) {
      wanderX = 300 + rnd.nextDouble() * (SIZE - 600);
      wanderY = 300 + rnd.nextDouble() * (SIZE - 600);
    }
    bot.tx = wanderX;
    bot.ty = wanderY;
  }

  /** A player's own cells push apart until they may merge, then the larger takes the smaller. */
  private void collideOwn(Player p, long now) {
    for (int i = 0; i < p.cells.size(); i++) {
      for (int j = i + 1; j < p.cells.size(); j++) {
        Cell a = p.cells.get(i), b = p.cells.get(j);
        double dx = b.x - a.x, dy = b.y - a.y, d = Math.hypot(dx, dy);
        double overlap = a.r() + b.r() - d;
        if (overlap <= 0) {
          continue;
        }
        if (now >= a.mergeAt && now >= b.mergeAt) {
          Cell big = a.mass >= b.mass ? a : b, small = big == a ? b : a;
          if (d < big.r()) {
            big.mass += small.mass;
            remove(small, big);
            return;
          }
        } else if (Math.hypot(a.vx, a.vy) < 100 && Math.hypot(b.vx, b.vy) < 100) {
          if (d < 0.01) {
            dx = 1;
            dy = 0;
            d = 1;
          }
          a.x -= dx / d * overlap / 2;
          a.y -= dy / d * overlap / 2;
          b.x += dx / d * overlap / 2;
          b.y += dy / d * overlap / 2;
        }
      }
    }
  }

  /** Player cells eat food, ejected mass and clearly smaller cells of other players. */
  private void eat() {
    List<Cell> eaters = new ArrayList<>();
    for (Cell c : cells) {
      if (c.type == TYPE_PLAYER) {
        eaters.add(c);
      }
    }
    eaters.sort(Comparator.comparingDouble((Cell c) -> c.mass).reversed());
    for (Cell a : eaters) {
      if (!cells.contains(a)) {
        continue;
      }
      for (int i = 0; i < cells.size(); i++) {
        Cell b = cells.get(i);
        if (b == a || (b.owner != null && b.owner == a.owner)) {
          continue;
        }
        double d = Math.hypot(b.x - a.x, b.y - a.y);
        boolean eaten = b.type == TYPE_FOOD ? d < a.r()
            : a.mass > b.mass * (b.type == TYPE_PLAYER ? 1.25 : 1.15) && d < a.r() - b.r() * 0.4;
        if (eaten) {
          a.mass += b.mass;
          remove(b, a);
          i--;
        }
      }
    }
  }

  private void remove(Cell c, Cell eater) {
    cells.remove(c);
    if (c.owner != null) {
      c.owner.cells.remove(c);
    }
    eats.add(new int[] {eater.id, c.id});
    // The last cell of a player eaten by another: that life ends, and the eater has a kill.
    if (c.owner != null && c.owner.cells.isEmpty() && eater.owner != c.owner) {
      Scores.record(c.owner.token, c.owner.nick, (int) c.owner.best);
      Scores.kill(eater.owner.token, eater.owner.nick);
      winners.add(eater.owner);
    }
  }

  /** Where a player looks: its cells, or in spectate mode the largest cell; and how far. */
  private void view(Player p) {
    List<Cell> seen = p.cells;
    if (seen.isEmpty() && p.spectating) {
      Cell largest = null;
      for (Cell c : cells) {
        if (c.type == TYPE_PLAYER && (largest == null || c.mass > largest.mass)) {
          largest = c;
        }
      }
      seen = largest == null ? seen : List.of(largest);
    }
    if (seen.isEmpty()) {
      return;
    }
    double x = 0, y = 0, r = 0;
    for (Cell c : seen) {
      x += c.x;
      y += c.y;
      r += c.r();
    }
    p.cx = x / seen.size();
    p.cy = y / seen.size();
    p.half = 1500 / Math.pow(Math.min(1, 64 / r), 0.4);
  }

  /** Players with cells, largest total mass first, at most ten. */
  List<Player> leaders() {
    List<Player> list = new ArrayList<>();
    for (Player p : players) {
      if (!p.cells.isEmpty()) {
        list.add(p);
      }
    }
    list.sort(Comparator.comparingDouble(Player::mass).reversed());
    return list.subList(0, Math.min(10, list.size()));
  }

  private int brightColor() {
    float[] h = {rnd.nextFloat(), 0.7f + rnd.nextFloat() * 0.3f, 0.9f};
    return java.awt.Color.HSBtoRGB(h[0], h[1], h[2]) & 0xFFFFFF;
  }
}
