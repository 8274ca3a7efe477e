// Stand-in for the game's realtime-info socket: online counts of the servers, as text JSON.
package stubs;

import java.net.InetSocketAddress;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * A client that sends "1" gets {"total":"N","SERVERID":"N",...} at once and then every few
 * seconds until it sends "0" or closes.
 */
final class RealtimeInfoServer extends WebSocketServer {
  /** Seconds between two updates. */
  static final int PERIOD = 5;

  private final ServerList servers;
  private final Set<WebSocket> listening = ConcurrentHashMap.newKeySet();
  private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread t = new Thread(r, "realtime-info");
    t.setDaemon(true);
    return t;
  });

  RealtimeInfoServer(InetSocketAddress address, ServerList servers) {
    super(address);
    this.servers = servers;
    setReuseAddr(true);
  }

  @Override
  public void onStart() {
    timer.scheduleAtFixedRate(this::sendAll, PERIOD, PERIOD, TimeUnit.SECONDS);
  }

  private void sendAll() {
    String counts = Json.write(servers.counts());
    for (WebSocket socket : listening) {
      if (socket.isOpen()) {
        socket.send(counts);
      }
    }
  }

  @Override
  public void onOpen(WebSocket socket, ClientHandshake handshake) {
  }

  @Override
  public void onMessage(WebSocket socket, String message) {
    if (message.trim().equals("1")) {
      listening.add(socket);
      socket.send(Json.write(servers.counts()));
    } else if (message.trim().equals("0")) {
      listening.remove(socket);
    }
  }

  @Override
  public void onClose(WebSocket socket, int code, String reason, boolean remote) {
    listening.remove(socket);
  }

  @Override
  public void onError(WebSocket socket, Exception e) {
    System.err.println("realtime-info: " + e);
  }

  void shutdown() throws InterruptedException {
    timer.shutdownNow();
    stop(1000);
  }
}
