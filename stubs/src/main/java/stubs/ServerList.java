// Stand-in for the game's server directory: the servers behind serversnew_full_*.txt and the online counts.
package stubs;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.java_websocket.server.WebSocketServer;

/**
 * The game servers the stand-in runs, each listed under an id and a mode; the online count of an
 * entry is the number of players in its game server's world, the bot included.
 */
final class ServerList {
  /** One listed server. */
  static final class Entry {
    final String id;
    final String mode;
    final String sname;
    final String host;
    final int port;
    final int limit;
    final WebSocketServer server;
    String domain;

    Entry(String id, String mode, String sname, String host, int port, int limit, WebSocketServer server) {
      this.id = id;
      this.mode = mode;
      this.sname = sname;
      this.host = host;
      this.port = port;
      this.limit = limit;
      this.server = server;
    }

    int online() {
      return server == null ? 0 : ((GameServer) server).players();
    }
  }

  private final List<Entry> entries = new ArrayList<>();

  synchronized void add(Entry entry) {
    entries.add(entry);
  }

  synchronized List<Entry> entries() {
    return new ArrayList<>(entries);
  }

  synchronized Entry find(String id) {
    for (Entry e : entries) {
      if (e.id.equals(id)) {
        return e;
      }
    }
    return null;
  }

  /** Players on all servers, each game server counted once. */
  synchronized int total() {
    Map<WebSocketServer, Boolean> seen = new IdentityHashMap<>();
    int total = 0;
    for (Entry e : entries) {
      if (e.server != null && seen.put(e.server, true) == null) {
        total += e.online();
      }
    }
    return total;
  }

  /** The realtime-info message: total and each server's count, all as strings. */
  synchronized Map<String, Object> counts() {
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("total", total());
    for (Entry e : entries) {
      map.put(e.id, e.online());
    }
    return map;
  }
}
