/*
 * Builds rankings on the server from GameRunner.startStandIn by registering two accounts and
 * playing short websocket sessions. It then opens each ratings window in the game. Expected names
 * are fetched from the server's JSON API or HTML stats page at test time, not written out. lists()
 * polls a window's labels until those names appear in the same order. valueInset measures each
 * list's right margin. All tests share one game session and the ffa server found at start.
 */
package pw.mirivia.ui.popup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.c.a.b.ServerInfo;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pw.mirivia.GameRunner;
import pw.mirivia.core.Game;
import pw.mirivia.core.Services;
import pw.mirivia.resource.Strings;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.TextLabel;

/**
 * Against the stand-ins (stubs/target/stubs.jar, started here), whose game server has had
 * the players Ann (ten lives), [AB]Bob and the guest Cid: the ratings windows open from their
 * callers and list the players in the order the stand-in ranks them.
 */
class RatingsTest {

  static Object standIn;
  static ServerInfo ffa;

  @BeforeAll
  static void start() throws Exception {
    standIn = GameRunner.startStandIn();
    // logins of their own: another run may have registered on the same stand-in
    String run = Long.toString(System.nanoTime() % 1000000);
    String[] ann = register("ann" + run, "Ann");
    String[] bob = register("bob" + run, "[AB]Bob");
    // Ten sessions for the first account, one each for the second and for a guest with an empty
    // token.
    for (int i = 0; i < 10; i++) {
      play(ann[2], "Ann");
    }
    play(bob[2], "[AB]Bob");
    play("", "Cid");
    final Map<String, Object> entries = GameRunner.standInSettings();
    entries.put("userId", ann[0]);
    entries.put("password", ann[1]);
    GameRunner.start(entries);
    // The server list loads asynchronously, so the lookup is polled.
    GameRunner.waitFor(() -> Game.servers().getServerByName("ffa1") != null);
    ffa = Game.servers().getServerByName("ffa1");
  }

  @AfterAll
  static void stop() throws Exception {
    GameRunner.stop();
    standIn.getClass().getMethod("stop").invoke(standIn);
  }

  /** Registers an account on the stand-in; returns its id, password and game-socket token. */
  static String[] register(String login, String name) throws Exception {
    // The login fills the name, mail and phone fields, and the display name is URL-encoded. The id
    // is taken from the JSON answer.
    String id = field(post("/api44/account", "action=register&id=new&pass=pw&name=" + login + "&mail=" + login
        + "&phone=" + login + "&mastername=" + java.net.URLEncoder.encode(name, StandardCharsets.UTF_8)), "id");
    // A post to /tynda trades the id and password for the game-socket token.
    return new String[] {id, "pw", field(post("/tynda", "action=tynda&id=" + id + "&pass=pw"), "token")};
  }

  static String post(String path, String form) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8081" + path).openConnection();
    // setDoOutput makes HttpURLConnection send the request as a POST.
    c.setDoOutput(true);
    c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
    // A 4xx or 5xx status makes getInputStream throw, which fails the test.
    try (InputStream in = c.getInputStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  static String field(String json, String key) {
    // Matches only "key":"value" pairs with a string value free of quotes; a missing key fails
    // with the whole JSON as the message.
    Matcher m = Pattern.compile("\"" + key + "\":\"([^\"]*)\"").matcher(json);
    assertTrue(m.find(), json);
    return m.group(1);
  }

  /** One life on the stand-in's game server: join under the nick, then leave. */
  static void play(String token, String nick) throws Exception {
    // The handlers are empty because only the connection and the nick frame matter.
    WebSocketClient player = new WebSocketClient(new URI("ws://127.0.0.1:8080/connect?tynda=" + token)) {
      @Override public void onOpen(ServerHandshake handshake) {}
      @Override public void onMessage(String message) {}
      @Override public void onMessage(ByteBuffer bytes) {}
      @Override public void onClose(int code, String reason, boolean remote) {}
      @Override public void onError(Exception ex) {}
    };
    assertTrue(player.connectBlocking());
    // The frame is a zero byte, then the nick in UTF-16LE; a three-letter nick gives 1 + 6 = 7
    // bytes.
    byte[] text = nick.getBytes(StandardCharsets.UTF_16LE);
    player.send(ByteBuffer.allocate(1 + text.length).order(ByteOrder.LITTLE_ENDIAN).put((byte) 0).put(text).array());
    // Keeps the socket open 100 ms after the nick before closing it.
    Thread.sleep(100);
    player.closeBlocking();
  }

  /** The texts of the labels in the actor, in order. */
  static List<String> texts(Actor actor) {
    List<String> out = new ArrayList<>();
    // Depth-first: a label's own text comes first, then its children's texts in child order.
    if (actor instanceof TextLabel) {
      out.add(((TextLabel) actor).getText());
    }
    if (actor instanceof Group) {
      for (Actor child : ((Group) actor).getChildren()) {
        out.addAll(texts(child));
      }
    }
    return out;
  }

  /** What the stand-in answers now: the names in the answer, in order. */
  static List<String> names(String answer, String pattern) {
    List<String> out = new ArrayList<>();
    Matcher m = Pattern.compile(pattern).matcher(answer);
    while (m.find()) {
      // &amp; is replaced last, so "&amp;lt;" becomes "&lt;" and not "<".
      out.add(m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&"));
    }
    return out;
  }

  static List<String> jsonNames(String action) throws Exception {
    // Sent with an empty id and pass for server ffa1; every "name" value is collected in answer
    // order.
    return names(post("/api44/account", "action=" + action + "&id=&pass=&servername=ffa1"), "\"name\":\"([^\"]*)\"");
  }

  static List<String> pageNames(String page, String table, String prefix) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8081/stats/" + page).openConnection();
    String html = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    List<String> out = new ArrayList<>();
    // Takes the HTML from the element with id equal to table up to the next </table>, then
    // collects link texts under globalstatistics/. A missing table makes indexOf return -1 and
    // substring throw.
    for (String name : names(html.substring(html.indexOf("id=\"" + table + "\"")).split("</table>")[0],
        "<a href=\"globalstatistics/[^\"]*\">([^<]*)</a>")) {
      out.add(prefix + name);
    }
    return out;
  }

  /** Waits until the window's labels hold these names, in this order (and those of no others). */
  static void lists(Actor window, List<String> names) throws Exception {
    // An empty list would match any window at once, so it is refused.
    assertFalse(names.isEmpty());
    // A one-element array lets the lambda keep the last texts seen for the failure message.
    List<String>[] seen = new List[1];
    try {
      // Texts not in names are dropped before comparing. Example: names [A, B] and labels [title,
      // B, A] give [B, A], so polling goes on. A name listed twice also fails the comparison.
      GameRunner.waitFor(() -> (seen[0] = GameRunner.onRenderThread(() -> texts(window))).stream()
          .filter(names::contains).collect(java.util.stream.Collectors.toList()).equals(names));
    } catch (AssertionError timedOut) {
      // Replaces waitFor's timeout error with one that shows the expected names and the last texts
      // seen.
      throw new AssertionError(names + " not listed in " + seen[0]);
    }
  }

  /** How far the right edge of the last label in the row of the name stands from the row's right edge. */
  static float valueInset(Actor window, String name) throws Exception {
    // Finds the first label with exactly this text, then measures its parent row's width minus the
    // right edge of the row's last child. Example: width 400 and edge 375 give 25.
    return GameRunner.onRenderThread(() -> {
      for (TextLabel label : GameRunner.find((Group) window, TextLabel.class)) {
        if (label.getText().equals(name)) {
          Group row = label.getParent();
          return row.getWidth() - row.getChildren().peek().getX(Align.right);
        }
      }
      throw new AssertionError(name + " not listed");
    });
  }

  /** The window of this kind shown last on the overlay. */
  static <T> T shownLast(Class<T> type) {
    // Searched from the top of the stage down, so the newest window of the type wins. Callers run
    // this on the render thread.
    com.badlogic.gdx.utils.Array<Actor> actors = Game.ui().getStage().getActors();
    for (int i = actors.size - 1; i >= 0; i--) {
      if (type.isInstance(actors.get(i))) {
        return type.cast(actors.get(i));
      }
    }
    throw new AssertionError(type + " not shown");
  }

  @Test
  void ratingsHubOpensTheLevelTopAndItsPeriods() throws Exception {
    RatingsHub hub = GameRunner.onRenderThread(() -> {
      Services.screens().showRatings();
      return shownLast(RatingsHub.class);
    });
    List<String> month = jsonNames("monthlylevelstop");
    assertTrue(month.contains("Ann") && month.contains("[AB]Bob"), month.toString());
    // Child 2 of the hub is the level-top button, which ties the test to the hub's child order.
    LeaderboardPopup levels = GameRunner.onRenderThread(() -> {
      ((ImageActor) hub.getChildren().get(2)).click();
      return shownLast(LeaderboardPopup.class);
    });
    lists(levels, month);
    assertEquals(25, valueInset(levels, "Ann"), 0.01f);
    GameRunner.onRenderThread(() -> {
      new AllTimeSwitchAction(levels).run();
      return true;
    });
    // The all-time list begins with its hint label, so the hint goes first in the expected order.
    List<String> allTime = new ArrayList<>(jsonNames("alltimelevelstop"));
    allTime.add(0, Strings.ACCOUNT_LEVELS_TOP_ALLTIME_HINT.get());
    lists(levels, allTime);
  }

  @Test
  void topDonatorsOpenFromTheHub() throws Exception {
    TopDonatorsScreen donators = GameRunner.onRenderThread(() -> {
      Services.screens().showRatings();
      ((ImageActor) shownLast(RatingsHub.class).getChildren().get(3)).click();
      return shownLast(TopDonatorsScreen.class);
    });
    // nobody can spend points on the stand-in, so the list is the placeholder row
    assertTrue(jsonNames("topdonators").isEmpty());
    lists(donators, List.of(Strings.NO_DATA_YET.get()));
    // the period buttons fetch the list again
    GameRunner.onRenderThread(() -> {
      // Nulled so that only a new fetch started by the click can set it again.
      donators.data = null;
      // the title's children: its label, this month, all time
      ((ImageActor) ((Group) donators.table.getChildren().get(0)).getChildren().get(1)).click();
      return donators.data != null;
    });
    lists(donators, List.of(Strings.NO_DATA_YET.get()));
  }

  @Test
  void statisticsPageSwitchesPeriodsAndTypes() throws Exception {
    // Builds the day's path from the local ISO date, e.g. final/ffa1-stats-YYYY-MM-DD.txt.
    String today = "final/ffa1-stats-" + java.time.LocalDate.now() + ".txt";
    // Each name gets a zero-width space prefix, as the page's labels carry one.
    List<String> players = pageNames(today, "toppers", "\u200B");
    assertTrue(players.containsAll(List.of("\u200BAnn", "\u200B[AB]Bob", "\u200BCid")), players.toString());
    StatisticsPage page = GameRunner.onRenderThread(() -> Game.ui().showStatsPage(ffa));
    lists(page, players);
    assertEquals(30, valueInset(page, "\u200BAnn"), 0.01f);
    GameRunner.onRenderThread(() -> {
      new SelectClansAction(page).run();
      return true;
    });
    List<String> clans = pageNames(today, "topclans", "\u200B");
    assertTrue(clans.contains("\u200BAB"), clans.toString());
    lists(page, clans);
    // Switching to clans must also remove the player rows.
    assertFalse(GameRunner.onRenderThread(() -> texts(page)).contains("\u200BAnn"));
    GameRunner.onRenderThread(() -> {
      new SelectYesterdayAction(page).run();
      return true;
    });
    // nothing was played yesterday: the page loads without rows
    GameRunner.waitFor(() -> GameRunner.onRenderThread(() -> page.statsShown && !texts(page).contains("\u200BAB")));
  }

  @Test
  void statisticsOfAServerWithoutPagesStayLoading() throws Exception {
    // Entry 0 is the built-in server, checked by its stats name.
    ServerInfo unknown = (ServerInfo) Game.servers().getServers().get(0);
    assertEquals("clanhouseskintest", unknown.getStatsName());
    StatisticsPage page = GameRunner.onRenderThread(() -> Game.ui().showStatsPage(unknown));
    // the stand-in has no page for it and the request has no error callback: the loading row stays
    Thread.sleep(2000);
    assertFalse(GameRunner.onRenderThread(() -> page.stats.isLoaded() || page.statsShown));
  }

  @Test
  void battleRatingListsTheAccountsThatPlayed() throws Exception {
    List<String> rated = jsonNames("accountrating");
    assertTrue(rated.containsAll(List.of("Ann", "[AB]Bob")), rated.toString());
    BattleRatingPanel panel = GameRunner.onRenderThread(() -> {
      // ProfileOpenAction on the ffa server opens the battle-rating panel.
      new ProfileOpenAction(ffa).run();
      return shownLast(BattleRatingPanel.class);
    });
    lists(panel, rated);
    assertEquals(25, valueInset(panel, "Ann"), 0.01f);
  }

  @Test
  void levelPopupShowsLevelCoinsAndPoints() throws Exception {
    // 12, 3400 and 7 must show as 12, "3,400" with a grouping comma, and 7, each after its hint
    // and the [GOLDENROD] markup.
    LevelPopup popup = GameRunner.onRenderThread(() -> Game.ui().showLevelPopup(12, 3400L, 7));
    lists(popup, List.of(Strings.LVL_POPUP_HINT_4.get() + "[GOLDENROD]12", Strings.LVL_POPUP_HINT_5.get()
        + "[GOLDENROD]3,400", Strings.LVL_POPUP_HINT_6.get() + "[GOLDENROD]7"));
  }
}
