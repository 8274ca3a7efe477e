// Stand-in for the game's web site: engine/formobile data lists, account/shop API, statistics pages, launch report.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * One HTTP server for every address the game reads or posts to:
 * <ul>
 * <li>GET {@code .../engine/formobile/FILE}: the data lists ({@link DataFiles});</li>
 * <li>GET {@code .../engine/stickers/ID.png}: a sticker picture;</li>
 * <li>GET {@code /stats/final|currentyear|alltime/...}: the statistics pages ({@link StatsPages});</li>
 * <li>POST {@code /validate...}: store purchase validation (always unpaid);</li>
 * <li>any other POST: the account and shop API, dispatched on the form field {@code action}
 * ({@link AccountApi});</li>
 * <li>GET {@code /pay}: the payment page the desktop top-up opens (it takes no payments);</li>
 * <li>GET {@code /watch}: the launch report.</li>
 * </ul>
 */
final class HttpStandIn {
  private final HttpServer server;
  private final DataFiles dataFiles;
  private final StatsPages statsPages;
  private final AccountApi api;
  private int launches;

  HttpStandIn(InetSocketAddress address, ServerList servers, Accounts accounts) throws IOException {
    dataFiles = new DataFiles(servers, accounts);
    statsPages = new StatsPages(servers, accounts);
    api = new AccountApi(accounts, statsPages, servers);
    server = HttpServer.create(address, 0);
    server.setExecutor(Executors.newFixedThreadPool(4));
    server.createContext("/", this::handle);
  }

  void start() {
    server.start();
  }

  void stop() {
    server.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException {
    try {
      String path = exchange.getRequestURI().getPath();
      String method = exchange.getRequestMethod();
      byte[] body = readAll(exchange.getRequestBody());
      if (method.equals("POST")) {
        Map<String, String> form = parseForm(exchange.getRequestHeaders().getFirst("Content-Type"), body);
        if (path.startsWith("/validate")) {
          reply(exchange, 200, "application/json", api.validatePurchase(form));
        } else {
          reply(exchange, 200, "application/json", api.handle(form));
        }
        return;
      }
      int files = path.indexOf("/engine/formobile/");
      if (files >= 0) {
        String text = dataFiles.get(path.substring(files + "/engine/formobile/".length()));
        if (text != null) {
          reply(exchange, 200, "text/plain; charset=utf-8", text);
          return;
        }
      } else if (path.matches(".*/engine/stickers/[0-9]+\\.png")) {
        // A sticker: a round picture whose colour comes from its id.
        int id = Integer.parseInt(path.replaceAll(".*/([0-9]+)\\.png", "$1"));
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(128, 128, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(java.awt.Color.HSBtoRGB(id * 0.13f % 1f, 0.7f, 0.9f)));
        g.fillOval(8, 8, 112, 112);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
          png.writeTo(out);
        }
        return;
      } else if (path.startsWith("/stats/")) {
        String text = statsPages.page(path.substring("/stats/".length()));
        if (text != null) {
          reply(exchange, 200, "text/html; charset=utf-8", text);
          return;
        }
      } else if (path.startsWith("/pay")) {
        // The desktop top-up's payment page: the stand-in takes no payments, so no balance grows.
        reply(exchange, 200, "text/html; charset=utf-8",
            "<html><body>Payment page of the stand-in: it takes no payments.</body></html>");
        return;
      } else if (path.startsWith("/watch")) {
        int n;
        synchronized (this) {
          n = ++launches;
        }
        reply(exchange, 200, "text/plain", "launch " + n + " recorded");
        return;
      }
      reply(exchange, 404, "text/plain", "Not found: " + path);
    } catch (RuntimeException e) {
      e.printStackTrace();
      reply(exchange, 500, "text/plain", String.valueOf(e));
    }
  }

  private static void reply(HttpExchange exchange, int status, String type, String text) throws IOException {
    byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[8192];
    int n;
    while ((n = in.read(buf)) > 0) {
      out.write(buf, 0, n);
    }
    return out.toByteArray();
  }

  /**
   * Form fields of a url-encoded or multipart body. A file part is kept as its size in bytes
   * under its field name (the stand-in keeps no pictures).
   */
  static Map<String, String> parseForm(String contentType, byte[] body) {
    Map<String, String> form = new LinkedHashMap<>();
    if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data")) {
      int b = contentType.indexOf("boundary=");
      if (b >= 0) {
        String boundary = contentType.substring(b + 9).replace("\"", "").trim();
        parseMultipart(boundary, body, form);
      }
      return form;
    }
    String text = new String(body, StandardCharsets.UTF_8);
    for (String pair : text.split("&")) {
      if (pair.isEmpty()) {
        continue;
      }
      int eq = pair.indexOf('=');
      String key = eq < 0 ? pair : pair.substring(0, eq);
      String value = eq < 0 ? "" : pair.substring(eq + 1);
      form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
    }
    return form;
  }

  private static void parseMultipart(String boundary, byte[] body, Map<String, String> form) {
    // ISO-8859-1 keeps one char per byte, so offsets in the text are offsets in the body.
    String text = new String(body, StandardCharsets.ISO_8859_1);
    String delimiter = "--" + boundary;
    int pos = text.indexOf(delimiter);
    while (pos >= 0) {
      int start = pos + delimiter.length();
      if (text.startsWith("--", start)) {
        return;
      }
      int headersEnd = text.indexOf("\r\n\r\n", start);
      int next = text.indexOf("\r\n" + delimiter, start);
      if (headersEnd < 0 || next < 0) {
        return;
      }
      String headers = text.substring(start, headersEnd);
      String name = attribute(headers, "name");
      if (name != null) {
        int from = headersEnd + 4;
        if (attribute(headers, "filename") != null) {
          form.put(name, String.valueOf(next - from));
        } else {
          form.put(name, new String(body, from, next - from, StandardCharsets.UTF_8));
        }
      }
      pos = next + 2;
    }
  }

  private static String attribute(String headers, String key) {
    int i = headers.indexOf(" " + key + "=\"");
    if (i < 0) {
      i = headers.indexOf(";" + key + "=\"");
    }
    if (i < 0) {
      return null;
    }
    int from = i + key.length() + 3;
    int to = headers.indexOf('"', from);
    return to < 0 ? null : headers.substring(from, to);
  }
}
