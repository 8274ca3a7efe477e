/*
 * Serves the remote lists from a local HttpServer and checks that the game fetches, caches and
 * parses them. start fills files with the body of each list, deletes the mirivia_data/engine cache
 * under the user's home and starts the game with two settings whose values point it at the site.
 * Each request path loses its /mN/engine/ or /mN/engine/formobile/ prefix and is logged in
 * requested; unknown names and the first request for the nick ids get 503. The first test waits
 * for the cache files and checks the parsed lists; the second looks up a skin whose file is not an
 * image.
 */
package pw.mirivia.remotelists;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.files.FileHandle;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pw.mirivia.GameRunner;
import pw.mirivia.core.Game;
import pw.mirivia.data.remotelists.AccountType;

/**
 * At start the game loads the remote lists, caches them in ~/mirivia_data and retries failures;
 * a skin picture that fails is fetched again.
 */
class SkinCatalogTest {

  static HttpServer site;
  /**
   * Shared between the handler thread and the tests; the handler uses indexOf and size together to
   * tell a first request from a repeat.
   */
  static final List<String> requested = new CopyOnWriteArrayList<>();
  static final Map<String, String> files = new HashMap<>();

  @BeforeAll
  static void start() throws Exception {
    files.put("nicksidsmobile.txt", "Тест:1\n");
    files.put("sticker_management.txt", "Тест:1\n");
    files.put("serverskins_pers_nocode.txt", "Тест:12\n");
    files.put("serverskinsHD_pers_nocode.txt", "\n");
    files.put("animated.js", "var a=[];");
    files.put("invisiblenicks.js", "var a=['Ghost'];");
    files.put("transparentnicks.js", "var a=[];");
    files.put("rotatingskins.js", "var a=[];");
    files.put("battleratingservers.txt", "{\"br\":\"'ffa1/1'\",\"a\":\"\",\"m\":\"\"}");
    files.put("squareskins_json.txt", "[]");
    files.put("sticker_sets.txt", "1;11;12;13;14;15;16;17;18;19;");
    files.put("sticker_sets_tags.txt", "{\"1\":{\"5\":\"cute\"},\"2\":{\"7\":\"animals\"}}");
    files.put("sticker_sets_extended.txt", "{\"1\":{\"title\":\"Cats\",\"price\":10,\"private\":0,\"tags\":{\"1\":[5],\"2\":[7]}}}");
    files.put("clansidsmobile.txt", "CLAN:3\n");
    files.put("serverskins_clan_nocode.txt", "CLAN:30\n");
    files.put("clantransparentnicks.js", "var a=[];");
    files.put("coloredchatnicks.txt", "{\"youtube\":[\"Bob\"]}");
    // Plain text is served where a PNG is expected, so decoding it fails.
    files.put("serverskins/77.png", "not a picture");
    site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    site.createContext("/", exchange -> {
      // For example, /m3/engine/formobile/animated.js becomes animated.js.
      String file = exchange.getRequestURI().getPath().replaceFirst("^/m[1-6]/engine/(formobile/)?", "");
      requested.add(file);
      String body = files.get(file);
      // the first request of the nick ids fails, as a server that is down
      if (body == null || (file.equals("nicksidsmobile.txt") && requested.indexOf(file) == requested.size() - 1)) {
        exchange.sendResponseHeaders(503, -1);
      } else {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
      }
      exchange.close();
    });
    site.start();
    // Deletes the cache so that every list is fetched from the site instead of read from disk.
    deleteDir(new File(System.getProperty("user.home"), "mirivia_data/engine"));
    String prefix = "http://127.0.0.1:" + site.getAddress().getPort() + "/m";
    // The two values are the site URL ending in /m, which the handler's prefix pattern expects,
    // and "/".
    GameRunner.start(Map.of("shak{wlvA26g]whahh", prefix, "pii1whpupgpvd1pqmr+p+i", "/"));
  }

  static void deleteDir(File dir) {
    new FileHandle(dir).deleteDirectory();
  }

  @AfterAll
  static void stop() throws Exception {
    GameRunner.stop();
    site.stop(0);
  }

  static FileHandle cached(String file) {
    // The lists are cached under the formobile subdirectory of the cleared engine directory.
    return new FileHandle(new File(System.getProperty("user.home"), "mirivia_data/engine/formobile/" + file));
  }

  @Test
  void listsAreLoadedCachedAndAFailedOneRetried() throws Exception {
    GameRunner.waitFor(() -> cached("sticker_sets_extended.txt").exists() && cached("coloredchatnicks.txt").exists()
        && cached("serverskins_clan_nocode.txt").exists());
    // Exactly two requests are expected: the one that failed with 503 and its retry.
    assertEquals(2, requested.stream().filter("nicksidsmobile.txt"::equals).count());
    assertEquals("Тест:1\n", cached("nicksidsmobile.txt").readString(null));
    assertTrue(cached("battleratingservers.txt").exists());
    assertEquals("ffa1/1", Game.getRemoteLists().getBattleServers().first());
    StickerSet cats = Game.getRemoteLists().findStickerSet(1);
    assertEquals("Cats", cats.getTitle());
    // Tag 7 comes from sticker_sets_tags.txt and set 1 lists it, so the sets of that category
    // start with Cats.
    assertEquals(cats, Game.getRemoteLists().getSets(Game.getRemoteLists().getCategories().get(7)).first());
    assertEquals(AccountType.YOUTUBE, Game.getRemoteLists().getAccountType("Bob"));
  }

  @Test
  void aSkinThatDoesNotDecodeIsFetchedAgain() throws Exception {
    // Only triggers the fetch of skin 77; the boolean it returns is not checked.
    GameRunner.onRenderThread(() -> Game.getSkinTextures().getSkinRegion(77, false) == null);
    GameRunner.waitFor(() -> requested.contains("serverskins/77.png"));
    // its failure lets the next look-up fetch it again
    GameRunner.waitFor(() -> GameRunner.onRenderThread(() -> Game.getSkinTextures().getSkinRegion(77, false) == null)
        && requested.stream().filter("serverskins/77.png"::equals).count() >= 2);
  }
}
