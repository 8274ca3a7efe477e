/*
 * Serves fixed text bodies from a local HttpServer, starts the game pointed at it, and checks what
 * the game parsed from those bodies. The handler records each requested file name in a shared
 * list, which the tests poll to learn which fetches have happened. The tests run in declared
 * order. The first checks the parsed lists after start. The second sets serversDown so server-list
 * requests fail, then checks what is left.
 */
package pw.mirivia.servers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.c.a.b.ServerInfo;
import com.badlogic.gdx.utils.Array;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import pw.mirivia.GameRunner;
import pw.mirivia.core.Game;

/** At start the game loads servers, modes, version and daily quest from the data site. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class GameServerListTest {

  static HttpServer site;
  /**
   * Copy-on-write because the server's thread adds names while test threads read and clear the
   * list.
   */
  static final List<String> requested = new CopyOnWriteArrayList<>();
  /**
   * Volatile so the handler's thread sees the flag that the second test sets.
   */
  static volatile boolean serversDown;

  @BeforeAll
  static void start() throws Exception {
    // Port 0 lets the system pick a free port, and backlog 0 means the system default.
    site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    site.createContext("/", exchange -> {
      // Cuts off /m1 to /m6 followed by engine/formobile/ so the rest matches a key below. A path
      // without that prefix stays whole, matches no key and gets 503.
      String file = exchange.getRequestURI().getPath().replaceFirst("^/m[1-6]/engine/formobile/", "");
      requested.add(file);
      // Map.of gives null for an unknown key, and null becomes a 503 with no body. The second
      // option names a mode that gamemodes_en.txt lacks.
      String body = Map.of(
          "serversnew_full_en.txt", "<option id=\"ffa1\" value=\"127.0.0.1:8080\" online=\"25\" connectlimit=\"100\""
              + " mode=\"FFA\" status=\"on\" stats=\"ffa1\" sname=\"FFA1\">Local FFA 25/100</option>"
              + "<option id=\"x1\" value=\"127.0.0.1:8081\" online=\"1\" connectlimit=\"9\" mode=\"NOSUCHMODE\">X</option>",
          "gamemodes_en.txt", "<option id=\"FFA\">Free For All</option>",
          "version.txt", "38030x\n",
          "dqjson.txt", "[\"FFA1 event starts in about 30\"]",
          "domains.txt", "{\"127.0.0.1\":\"local.test\"}").get(file);
      // Example: serversnew_full_en.txt while serversDown is true gives 503, and dqjson.txt still
      // gives 200.
      int status = body == null || (serversDown && file.startsWith("servers")) ? 503 : 200;
      byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
      // Length -1 tells HttpServer that no body follows.
      exchange.sendResponseHeaders(status, status == 200 ? bytes.length : -1);
      exchange.getResponseBody().write(status == 200 ? bytes : new byte[0]);
      exchange.close();
    });
    site.start();
    String prefix = "http://127.0.0.1:" + site.getAddress().getPort() + "/m";
    // Two settings handed to the game: one holds the prefix ending in /m, the other holds "/".
    GameRunner.start(Map.of("shak{wlvA26g]whahh", prefix, "pii1whpupgpvd1pqmr+p+i", "/"));
  }

  @AfterAll
  static void stop() throws Exception {
    GameRunner.stop();
    site.stop(0);
  }

  @Test
  @Order(1)
  void listsAreLoadedAtStart() throws Exception {
    // Waits until every source has been applied: the list is set, the version is not -1, the quest
    // message is non-empty and domains.txt has been asked for.
    GameRunner.waitFor(() -> Game.servers().getServers() != null && Game.servers().getVersionCode() != -1
        && Game.servers().getCurrentMessage().length() > 0 && requested.contains("domains.txt"));
    Array servers = Game.servers().getServers();
    // the built-in skin test server, then ffa1; the entry of an unknown mode is dropped
    assertEquals(2, servers.size);
    ServerInfo ffa = Game.servers().getServerByName("FFA1");
    assertEquals("Local FFA 25/100", ffa.getInfo());
    assertEquals(25, ffa.getOnline());
    assertEquals(100, ffa.getConnectLimit());
    assertEquals("FFA", ffa.getMode().getId());
    assertEquals(38030, Game.servers().getVersionCode());
    // "38030x" yields code 38030 and sets the flag.
    assertTrue(Game.servers().isVersionFlagged());
    // The quest text is reduced to the server name it begins with.
    assertEquals("FFA1", Game.servers().getCurrentMessage());
    assertTrue(Game.servers().firstCountdown > 1600 && Game.servers().firstCountdown <= 1680);
    // The mode title may arrive after the list, so it is awaited instead of asserted.
    GameRunner.waitFor(() -> requested.contains("gamemodes_en.txt"));
    GameRunner.waitFor(() -> ffa.getMode().getTitle().equals("Free For All"));
  }

  @Test
  @Order(2)
  void failedServersRequestLeavesTheSkinTestServerAndRetries() throws Exception {
    serversDown = true;
    // Cleared so the count below sees only requests made from here on. serversDown stays set for
    // the rest of the run.
    requested.clear();
    GameRunner.onRenderThread(() -> {
      Game.servers().requestServers();
      return true;
    });
    // At least two requests means the failed one plus at least one retry.
    GameRunner.waitFor(() -> requested.stream().filter(f -> f.startsWith("servers")).count() >= 2);
    GameRunner.waitFor(() -> Game.servers().getServers() != null);
    // Only the built-in entry with stats name clanhouseskintest remains.
    assertEquals(1, Game.servers().getServers().size);
    assertEquals("clanhouseskintest", ((ServerInfo) Game.servers().getServers().get(0)).getStatsName());
  }
}
