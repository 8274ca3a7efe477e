/*
 * Walks the path from the main menu to a game on one running game, in @Order sequence, and each
 * test starts on the screen the previous one left. start sets consentAnswered in the settings and
 * waits for the main menu before any test runs. Private fields of the current screen are read
 * through field(), ImageActors are clicked on the render thread, and each screen change is awaited
 * with GameRunner.waitFor.
 */
package pw.mirivia.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.c.a.b.ServerInfo;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import pw.mirivia.GameRunner;
import pw.mirivia.core.Game;
import pw.mirivia.net.GameConnection;
import pw.mirivia.net.RealtimeInfoClient;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.TextLabel;

/**
 * Server choice on the stand-ins (stubs/target/stubs.jar, started here): Play lists
 * the modes of their servers and the players online, a mode lists its servers, back returns to
 * the menu, and a pick loads the game screen.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ServerSelectScreenTest {

  static Object standIn;

  @BeforeAll
  static void start() throws Exception {
    standIn = GameRunner.startStandIn();
    final Map<String, Object> entries = GameRunner.standInSettings();
    entries.put("consentAnswered", true);
    GameRunner.start(entries);
    GameRunner.waitFor(() -> Game.screens().getCurrent() instanceof MainMenuScreen);
  }

  @AfterAll
  static void stop() throws Exception {
    GameRunner.stop();
    standIn.getClass().getMethod("stop").invoke(standIn);
  }

  /**
   * getDeclaredField only finds fields declared directly on type, so type must be the declaring
   * class and not one of its subclasses.
   */
  static Object field(Object owner, Class<?> type, String name) throws Exception {
    Field f = type.getDeclaredField(name);
    f.setAccessible(true);
    return f.get(owner);
  }

  /** Clicks the button that the screen shown now holds in that field. */
  static void click(Class<?> screen, String name) throws Exception {
    GameRunner.onRenderThread(() -> {
      ((ImageActor) field(Game.screens().getCurrent(), screen, name)).click();
      return true;
    });
  }

  /** The actors in the cells of the screen's table, once the screen is built. */
  static List<Actor> cells(Class<?> screen, String table) throws Exception {
    // The actors are copied inside onRenderThread, so the returned list holds the table's cells as
    // they were at that moment.
    return GameRunner.onRenderThread(() -> {
      final List<Actor> actors = new ArrayList<>();
      for (Cell cell : ((Table) field(Game.screens().getCurrent(), screen, table)).getCells()) {
        actors.add(cell.getActor());
      }
      return actors;
    });
  }

  @Test
  @Order(1)
  void playListsTheModesAndThePlayersOnline() throws Exception {
    click(MainMenuScreen.class, "playButton");
    GameRunner.waitFor(() -> Game.screens().getCurrent() instanceof ServerSelectScreen);
    final List<String> titles = new ArrayList<>();
    for (Actor tile : cells(ServerSelectScreen.class, "modeTable")) {
      // Each mode tile is itself a Table, and its second cell holds the title label.
      titles.add(((TextLabel) ((Table) tile).getCells().get(1).getActor()).getText());
    }
    // Only the first two tiles are checked, so further modes may follow them.
    assertEquals(List.of("PVP", "FFA"), titles.subList(0, 2));
    // the total comes from the realtime-info socket
    GameRunner.waitFor(() -> Game.getConnection().getOnlineText().toString().matches(".*: \\d+"));
    // a server's count sent as a number, which the JSON reader gives as 5.0
    final RealtimeInfoClient realtime = (RealtimeInfoClient) field(Game.getConnection(), GameConnection.class, "realtimeInfo");
    assertEquals(5, (int) GameRunner.onRenderThread(() -> {
      realtime.onMessage("{\"ffa1\":5}");
      return Game.servers().getServerByName("ffa1").getOnline();
    }));
  }

  @Test
  @Order(2)
  void aModeListsItsServersWithTheirPlayers() throws Exception {
    // Entry 1 of modeTable is the FFA tile, as test 1 showed, and the first cell of that tile is
    // the clickable image.
    final ImageActor ffa = (ImageActor) ((Table) cells(ServerSelectScreen.class, "modeTable").get(1)).getCells().get(0)
        .getActor();
    GameRunner.onRenderThread(() -> {
      ffa.click();
      return true;
    });
    GameRunner.waitFor(() -> Game.screens().getCurrent() instanceof GameServerScreen);
    final Array servers = (Array) field(Game.screens().getCurrent(), GameServerScreen.class, "servers");
    // Exactly one server is listed, and its info line must read like "FFA1: 0/3 players".
    assertEquals(1, servers.size);
    assertTrue(((ServerInfo) servers.first()).getInfo().matches("FFA1: \\d+/3 players"));
  }

  @Test
  @Order(3)
  void backReturnsToTheMenu() throws Exception {
    // backButton is a private field of GameServerScreen, the screen left open by test 2.
    click(GameServerScreen.class, "backButton");
    GameRunner.waitFor(() -> Game.screens().getCurrent() instanceof MainMenuScreen);
  }

  @Test
  @Order(4)
  void aServerPickLoadsTheGame() throws Exception {
    click(MainMenuScreen.class, "playButton");
    GameRunner.waitFor(() -> Game.screens().getCurrent() instanceof ServerSelectScreen);
    final ImageActor ffa = (ImageActor) ((Table) cells(ServerSelectScreen.class, "modeTable").get(1)).getCells().get(0)
        .getActor();
    GameRunner.onRenderThread(() -> {
      ffa.click();
      return true;
    });
    GameRunner.waitFor(() -> Game.screens().getCurrent() instanceof GameServerScreen);
    // The first cell of serverTable is clicked; the session id asserted below shows that it was
    // ffa1.
    final ImageActor server = (ImageActor) cells(GameServerScreen.class, "serverTable").get(0);
    GameRunner.onRenderThread(() -> {
      server.click();
      return true;
    });
    GameRunner.waitFor(() -> Game.screens().getCurrent() instanceof ConnectionScreen);
    assertEquals("ffa1", Game.screens().getConnectionScreen().getSession().getId());
  }
}
