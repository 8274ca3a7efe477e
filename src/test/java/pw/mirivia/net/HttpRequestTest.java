/*
 * Checks the order in which HttpRequest fires its four callback kinds against a local com.sun
 * HttpServer bound to a free port. start installs an LWJGL3 Net in Gdx.net so requests have a
 * network backend outside a running game. run attaches recording callbacks, sends, and waits up to
 * 20 seconds for close, which every case expects to be last.
 */
package pw.mirivia.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Net;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The request family: the order of the callbacks on success, on rejection and on failure. */
class HttpRequestTest {

  static HttpServer server;

  @BeforeAll
  static void start() throws Exception {
    Gdx.net = new Lwjgl3Net(new Lwjgl3ApplicationConfiguration());
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    // /echo answers the request body, /down answers 503
    server.createContext("/echo", exchange -> {
      byte[] body = exchange.getRequestBody().readAllBytes();
      // Echoes the body byte for byte, so the response callback sees exactly what the request
      // encoded.
      exchange.sendResponseHeaders(200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.createContext("/down", exchange -> {
      // A length of -1 sends the 503 with no response body.
      exchange.sendResponseHeaders(503, -1);
      exchange.close();
    });
    server.start();
  }

  @AfterAll
  static void stop() {
    server.stop(0);
  }

  /** Sends the request with recording callbacks and returns what they saw, in order. */
  static List<String> run(HttpRequest request, boolean accept) throws Exception {
    List<String> seen = new CopyOnWriteArrayList<>();
    CountDownLatch closed = new CountDownLatch(1);
    // add returns true for a list, so the callback's result is just accept, and that decides
    // whether save runs.
    request.addCallback((ResponseCallback) body -> seen.add("response " + body) && accept);
    request.addCallback((SaveCallback) () -> seen.add("save"));
    request.addCallback((ErrorCallback) error -> seen.add("error " + error.getMessage()));
    request.addCallback((CloseCallback) () -> {
      seen.add("close");
      closed.countDown();
    });
    // send returns before the callbacks run; the latch, counted down in close, marks the end.
    request.send();
    assertTrue(closed.await(20, TimeUnit.SECONDS));
    return seen;
  }

  static String url(String path) {
    return "http://127.0.0.1:" + server.getAddress().getPort() + path;
  }

  @Test
  void successRunsResponseThenSaveThenClose() throws Exception {
    Map<String, String> form = new LinkedHashMap<>();
    form.put("action", "list");
    form.put("name", "Тест 1");
    // The form is URL-encoded in insertion order: UTF-8 percent escapes for the Cyrillic letters
    // and + for the space.
    assertEquals(List.of("response action=list&name=%D0%A2%D0%B5%D1%81%D1%82+1", "save", "close"),
        run(new HttpRequest("POST", url("/echo"), form), true));
  }

  @Test
  void rejectedBodySkipsSave() throws Exception {
    // A response callback that returns false drops save but not close; the GET sends no body, so
    // the echo is empty.
    assertEquals(List.of("response ", "close"), run(new HttpRequest("GET", url("/echo")), false));
  }

  @Test
  void statusOtherThan2xxIsAnError() throws Exception {
    // A 503 reaches only the error callback, with the message "status: 503", and never the
    // response callback.
    assertEquals(List.of("error status: 503", "close"), run(new HttpRequest("GET", url("/down"), (byte) 0), true));
  }

  @Test
  void unreachableServerIsAnError() throws Exception {
    // Binds a free port and then closes it, so the request below finds nothing listening there.
    ServerSocket closedPort = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
    closedPort.close();
    List<String> seen = run(new HttpRequest("GET", "http://127.0.0.1:" + closedPort.getLocalPort() + "/"), true);
    // Only the prefix of the error line is checked, because the text of the connection error is
    // not fixed here.
    assertEquals(2, seen.size());
    assertTrue(seen.get(0).startsWith("error "));
    assertEquals("close", seen.get(1));
  }
}
