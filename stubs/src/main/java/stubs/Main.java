// Stand-in for the game's whole server side on this machine: starts every stand-in server on 127.0.0.1.
package stubs;

import java.net.InetSocketAddress;

/**
 * Starts the stand-ins, all on 127.0.0.1 at fixed ports:
 * <ul>
 * <li>{@link #GAME_PORT} 8080: the game WebSocket ({@link GameServer}, path /connect);</li>
 * <li>{@link #HTTP_PORT} 8081: data lists, account/shop API, statistics, launch report ({@link HttpStandIn});</li>
 * <li>{@link #RTS_PORT} 8082: the realtime-info WebSocket ({@link RealtimeInfoServer});</li>
 * <li>{@link #PVP_PORT} 8083: the PvP lobby WebSocket ({@link PvpServer});</li>
 * <li>{@link #ARENA_PORT} 8084: the PvP arena, a game WebSocket of its own where matched players play.</li>
 * </ul>
 * {@code stubs/game.settings} points the game's hidden addresses at these ports.
 * Run: {@code java -jar stubs/target/stubs.jar}; in-process: {@link #start()}, {@link #stop()}.
 */
public final class Main {
  public static final String HOST = "127.0.0.1";
  public static final int GAME_PORT = 8080;
  public static final int HTTP_PORT = 8081;
  public static final int RTS_PORT = 8082;
  public static final int PVP_PORT = 8083;
  public static final int ARENA_PORT = 8084;

  private final Accounts accounts = new Accounts();
  private final ServerList servers = new ServerList();
  private GameServer game;
  private GameServer arena;
  private HttpStandIn http;
  private RealtimeInfoServer realtime;
  private PvpServer pvp;

  private Main() {
  }

  /** Starts every stand-in; returns once they listen. */
  public static Main start() throws Exception {
    Main m = new Main();
    m.game = new GameServer(new InetSocketAddress(HOST, GAME_PORT));
    m.game.accounts = m.accounts;
    m.game.start();
    // The client lists a server with under 20 players only when it is at least 30% full: the bot
    // alone makes 1 of 3.
    m.servers.add(new ServerList.Entry("ffa1", "FFA", "FFA1", HOST, GAME_PORT, 3, m.game));
    // PvP matches (PvpServer) are played in the arena, listed under the PVP mode.
    m.arena = new GameServer(new InetSocketAddress(HOST, ARENA_PORT));
    m.arena.arena = true;
    m.arena.accounts = m.accounts;
    m.arena.start();
    m.servers.add(new ServerList.Entry("pvp1", "PVP", "PVP1", HOST, ARENA_PORT, 3, m.arena));
    // The jail server that a jailed player is offered ("Play in jail"), on the same game server.
    m.servers.add(new ServerList.Entry("clanhousetournament", "CLANHOUSE", "Jail", HOST, GAME_PORT, 3, m.game));
    StatsPages stats = new StatsPages(m.servers, m.accounts);
    m.http = new HttpStandIn(new InetSocketAddress(HOST, HTTP_PORT), m.servers, m.accounts);
    m.http.start();
    m.realtime = new RealtimeInfoServer(new InetSocketAddress(HOST, RTS_PORT), m.servers);
    m.realtime.start();
    m.pvp = new PvpServer(new InetSocketAddress(HOST, PVP_PORT), m.accounts, m.servers, stats);
    m.pvp.start();
    for (int port : new int[] {GAME_PORT, RTS_PORT, PVP_PORT, ARENA_PORT}) {
      awaitListening(port);
    }
    return m;
  }

  /** WebSocketServer binds on its own thread: wait (up to 10 s) until the port takes connections. */
  private static void awaitListening(int port) throws InterruptedException {
    for (int i = 0; i < 200; i++) {
      try (java.net.Socket s = new java.net.Socket(HOST, port)) {
        return;
      } catch (java.io.IOException e) {
        Thread.sleep(50);
      }
    }
  }

  /** The accounts, for a test's own calls (e.g. {@link Accounts#setBalance}). */
  public Accounts accounts() {
    return accounts;
  }

  public void stop() throws InterruptedException {
    http.stop();
    realtime.shutdown();
    pvp.stop(1000);
    game.stop(1000);
    arena.stop(1000);
  }

  public static void main(String[] args) throws Exception {
    start();
    System.out.println("Stand-in servers on " + HOST + ": game ws :" + GAME_PORT + "/connect, http :" + HTTP_PORT
        + ", realtime-info ws :" + RTS_PORT + ", pvp ws :" + PVP_PORT + ", arena ws :" + ARENA_PORT + "/connect");
  }
}
