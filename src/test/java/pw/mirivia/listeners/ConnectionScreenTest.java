/*
 * Drives one play session against the server object from GameRunner.startStandIn. The test methods
 * run in their Order values because each starts from the state the previous one left: joined,
 * spawned as Tester, split, eaten, respawned and so on. Reads of the cell world go through the
 * render thread and the world's lock, and private fields of the screens and the connection are
 * reached by reflection. The later tests break the socket from either side and check that the game
 * connects again. The last ones jail the player and check both ways out of the jail dialog.
 */
package pw.mirivia.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationLogger;
import com.badlogic.gdx.c.a.b.ServerInfo;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Optional;

import org.java_websocket.WebSocket;
import org.java_websocket.server.WebSocketServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import pw.mirivia.GameRunner;
import pw.mirivia.cell.Cell;
import pw.mirivia.cell.CellWorld;
import pw.mirivia.cell.CellType;
import pw.mirivia.cell.PlayerCell;
import pw.mirivia.core.Game;
import pw.mirivia.resource.Strings;
import pw.mirivia.ui.popup.JailDialog;
import pw.mirivia.ui.popup.ResultScreen;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.LabeledTextField;

/**
 * A game on the stand-in game server (stubs/target/stubs.jar, started here): join, the
 * nick typed on the start panel played, move, split and eject, zoom, the leaderboard, death,
 * spectate, leaving, a server that closes (also after leaving and joining again), and a jail.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ConnectionScreenTest {

  static Object standIn;
  static ServerInfo server;

  @BeforeAll
  static void start() throws Exception {
    standIn = GameRunner.startStandIn();
    // the stand-ins' settings point the game at them; the server comes from their list
    GameRunner.start(GameRunner.standInSettings());
    // Setup waits for ffa1 to appear in the server list, since every test here joins that server.
    GameRunner.waitFor(() -> Game.servers().getServerByName("ffa1") != null);
    server = Game.servers().getServerByName("ffa1");
  }

  @AfterAll
  static void stop() throws Exception {
    GameRunner.stop();
    standIn.getClass().getMethod("stop").invoke(standIn);
  }

  static CellWorld world() {
    return Game.screens().getCellWorld();
  }

  /** The player's own cell (the first, after a split). */
  static Cell own() throws Exception {
    return GameRunner.onRenderThread(() -> find("Tester"));
  }

  /** A cell of that name, or null; on the render thread. */
  static Cell find(String name) {
    // Locks the world while walking its cells; the first living player cell with that name is
    // returned, so after a split it is whichever comes first in the list.
    synchronized (world()) {
      for (Cell cell : world().getCells()) {
        if (cell.getType() == CellType.PLAYER && cell.getName().equals(name) && cell.isAlive()) {
          return cell;
        }
      }
    }
    return null;
  }

  static int count(CellType type, boolean mine) throws Exception {
    return GameRunner.onRenderThread(() -> {
      int n = 0;
      synchronized (world()) {
        for (Cell cell : world().getCells()) {
          // Adds one for each living cell of that type whose isSpecial flag equals mine; the eject
          // test passes false.
          n += cell.getType() == type && cell.isSpecial() == mine && cell.isAlive() ? 1 : 0;
        }
      }
      return n;
    });
  }

  @Test
  @Order(16)
  void serverPickConnectsAndShowsTheStartPanel() throws Exception {
    GameRunner.onRenderThread(() -> {
      Game.navigator().play(server);
      return true;
    });
    // the border packet of the stand-in (5000 x 5000) flips y
    GameRunner.waitFor(() -> Game.screens().isInGame() && Game.getConnection().isConnected()
        && world().getMap().getHeight() == 5000);
    // There is no own cell yet: the player has joined but has not pressed play on the start panel.
    assertTrue(PlayerCell.hasNoFrames());
  }

  @Test
  @Order(17)
  void theNickTypedIntoTheStartPanelIsPlayed() throws Exception {
    // the panel shown before the socket opened offers the nick field
    final ResultScreen panel = overlay(ResultScreen.class).get();
    // Private fields are looked up on ResultScreen itself, because getDeclaredField sees only
    // fields declared on exactly that class.
    final LabeledTextField nick = (LabeledTextField) field(panel, ResultScreen.class, "nickField");
    assertTrue(nick.hasParent());
    GameRunner.onRenderThread(() -> {
      // Characters go in through the stage with the field focused, so they take the same path as
      // typed keys rather than a direct setText.
      nick.getStage().setKeyboardFocus(nick);
      for (char c : "Tester".toCharArray()) {
        nick.getStage().keyTyped(c);
      }
      ((ImageActor) field(panel, ResultScreen.class, "playButton")).click();
      return true;
    });
    GameRunner.waitFor(() -> !PlayerCell.hasNoFrames());
    assertEquals("Tester", own().getName());
    // The typed nick is also stored in the settings under the server's stats name.
    assertEquals("Tester", Game.settings().getNickForServer("ffa1"));
  }

  @Test
  @Order(18)
  void theCellFollowsTheMouse() throws Exception {
    final Vector2 start = own().getPosition();
    // Aims 1500 units into the larger side of the 5000-wide map, so the target stays on it: x 1000
    // aims at 2500, and x 4000 aims at 2500 as well.
    final float x = start.x < 2500 ? start.x + 1500 : start.x - 1500;
    GameRunner.onRenderThread(() -> {
      Game.controller().setMoving(true);
      Game.controller().setCursorPosition(x, start.y);
      return true;
    });
    // More than 200 units of travel along x counts as following the cursor.
    GameRunner.waitFor(() -> Math.abs(own().getX() - start.x) > 200);
    // the target had the cell's own y: the flip back to the server's y keeps it on its row
    assertEquals(start.y, own().getY(), 60f);
  }

  @Test
  @Order(19)
  void wEjectsAndSpaceSplits() throws Exception {
    GameRunner.onRenderThread(() -> {
      // In libGDX key codes, 51 is W and 62 is SPACE; they are sent straight to the controller's
      // input processor.
      Game.controller().getInputProcessor().keyDown(51);
      return true;
    });
    GameRunner.waitFor(() -> count(CellType.EJECTED_MASS, false) > 0);
    GameRunner.onRenderThread(() -> {
      Game.controller().getInputProcessor().keyDown(62);
      return true;
    });
    // Splitting the single cell must leave exactly two own frames.
    GameRunner.waitFor(() -> PlayerCell.getFrameCount() == 2);
  }

  @Test
  @Order(20)
  void theWheelZooms() throws Exception {
    final float before = Game.getRenderer().getWorldCamera().zoom;
    // A wheel scroll of 5 must raise the camera zoom by more than a fifth, for example from 1.0 to
    // above 1.2.
    GameRunner.onRenderThread(() -> Game.controller().getInputProcessor().scrolled(0f, 5f));
    GameRunner.waitFor(() -> Game.getRenderer().getWorldCamera().zoom > before * 1.2f);
  }

  @Test
  @Order(22)
  void theLeaderboardShowsThePlayers() throws Exception {
    // Passes once the session's best leaderboard position is first or second.
    GameRunner.waitFor(() -> Game.screens().getSession().getBestRecord().getBestPosition() <= 2);
  }

  @Test
  @Order(23)
  void beingEatenShowsTheDeathPanelThenSpectateFollowsACellAndPlayRespawns() throws Exception {
    // run into the stand-in's larger cell (or toward the middle until it is in sight)
    GameRunner.waitFor(() -> {
      GameRunner.onRenderThread(() -> {
        final Cell bot = find("Bot");
        // On each poll, aims at the bot when it is found, otherwise at the map's middle (2500,
        // 2500), until no own cell is left.
        Game.controller().setCursorPosition(bot != null ? bot.getX() : 2500, bot != null ? bot.getY() : 2500);
        return true;
      });
      return PlayerCell.hasNoFrames();
    });
    GameRunner.waitFor(() -> overlay(ResultScreen.class).isPresent());
    GameRunner.onRenderThread(() -> {
      Game.screens().setSpectating(true);
      return true;
    });
    // the stand-in shows a spectator the largest cell: its own
    GameRunner.waitFor(() -> GameRunner.onRenderThread(() -> {
      final Cell bot = find("Bot");
      // Spectating counts as following once the camera is within 200 units of the bot.
      return bot != null && Game.getCamera().getPosition().dst(bot.getX(), bot.getY()) < 200;
    }));
    GameRunner.onRenderThread(() -> {
      Game.screens().setSpectating(false);
      return true;
    });
    // Leaving spectate mode must spawn the player again, so own frames come back.
    GameRunner.waitFor(() -> !PlayerCell.hasNoFrames());
  }

  /** The overlay's window of that type (the start or death panel, a jail message), if shown. */
  static <T extends Actor> Optional<T> overlay(Class<T> type) throws Exception {
    return GameRunner.onRenderThread(
        () -> GameRunner.find(Game.ui().getStage().getRoot(), type).stream().findFirst());
  }

  @Test
  @Order(25)
  void backLeavesToTheServerList() throws Exception {
    GameRunner.onRenderThread(() -> {
      // startMatch shows the server screen outside the game, and going back from it with false
      // must return into the game.
      Game.screens().startMatch(server);
      return true;
    });
    GameRunner.waitFor(() -> Game.screens().getCurrent() instanceof GameServerScreen);
    assertTrue(!Game.screens().isInGame());
    GameRunner.onRenderThread(() -> {
      Game.navigator().goBack(false);
      return true;
    });
    GameRunner.waitFor(() -> Game.screens().isInGame());
  }

  /**
   * Looks the field up on the runtime class only; a field declared on a superclass needs the
   * overload that takes the declaring type.
   */
  static Object field(Object owner, String name) throws Exception {
    return field(owner, owner.getClass(), name);
  }

  static Object field(Object owner, Class<?> type, String name) throws Exception {
    java.lang.reflect.Field f = type.getDeclaredField(name);
    f.setAccessible(true);
    return f.get(owner);
  }

  @Test
  @Order(26)
  void aLostConnectionIsOpenedAgain() throws Exception {
    // The connection's socket field holds an object whose own socket field is the WebSocket
    // client; that inner client is what gets compared before and after.
    final Object socket = field(field(Game.getConnection(), "socket"), "socket");
    ((org.java_websocket.client.WebSocketClient) socket).closeConnection(1006, "lost");
    // A different client object that is connected shows the game opened a new connection instead
    // of keeping the closed one.
    GameRunner.waitFor(() -> field(field(Game.getConnection(), "socket"), "socket") != socket
        && Game.getConnection().isConnected());
    assertTrue(Game.screens().isInGame());
  }

  @Test
  @Order(27)
  void aLostConnectionIsOpenedAgainAfterLeavingAndJoiningAgain() throws Exception {
    GameRunner.onRenderThread(() -> {
      Game.screens().startMatch(server);
      return true;
    });
    GameRunner.waitFor(() -> Game.screens().getCurrent() instanceof GameServerScreen);
    GameRunner.onRenderThread(() -> {
      Game.navigator().play(server);
      return true;
    });
    GameRunner.waitFor(() -> Game.screens().isInGame() && Game.getConnection().isConnected());
    final Object socket = field(field(Game.getConnection(), "socket"), "socket");
    // the close is logged slowly (as on a slow disk): frames are drawn while it is handled
    final ApplicationLogger logger = Gdx.app.getApplicationLogger();
    // Every log with the Socket Closed tag holds its thread for 200 ms, so frames keep being drawn
    // while the close is still being handled.
    Gdx.app.setApplicationLogger(new Lwjgl3ApplicationLogger() {
      @Override
      public void log(String tag, String message) {
        super.log(tag, message);
        if (tag.equals("Socket Closed")) {
          try {
            Thread.sleep(200);
          } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
          }
        }
      }
    });
    // the stand-in drops the game's connection: the game sees an abnormal close from the remote side
    for (WebSocket connection : ((WebSocketServer) field(standIn, "game")).getConnections()) {
      connection.closeConnection(1006, "lost");
    }
    GameRunner.waitFor(() -> field(field(Game.getConnection(), "socket"), "socket") != socket
        && Game.getConnection().isConnected());
    // Puts the saved logger back so later tests log without the delay.
    Gdx.app.setApplicationLogger(logger);
  }

  /** The server jails the player for that many seconds (packet 0x59); gives the jail's dialog. */
  static JailDialog jailFor(int seconds) throws Exception {
    GameRunner.onRenderThread(() -> {
      // The seconds are narrowed to short, so this helper fits jail times up to 32767 only.
      Game.screens().getConnectionScreen().showBan("You have been banned", (short) seconds);
      return true;
    });
    return overlay(JailDialog.class).get();
  }

  static void clickPlayInJail(JailDialog jail) throws Exception {
    GameRunner.onRenderThread(() -> {
      ((ImageActor) field(jail, JailDialog.class, "playAtJailButton")).click();
      return true;
    });
  }

  @Test
  @Order(28)
  void aJailedPlayerReturnsToTheServerListOnceTheTimeIsOver() throws Exception {
    final JailDialog jail = jailFor(1);
    // Once the one-second jail is over, the dialog shows the can-go-back text; pressing play must
    // then lead to the server screen with the dialog gone.
    GameRunner.waitFor(() -> GameRunner.onRenderThread(() -> GameRunner.shows(jail, Strings.CAN_GO_BACK.get())));
    clickPlayInJail(jail);
    GameRunner.waitFor(() -> Game.screens().getCurrent() instanceof GameServerScreen
        && !overlay(JailDialog.class).isPresent());
  }

  @Test
  @Order(29)
  void playInJailJoinsTheJailServer() throws Exception {
    GameRunner.onRenderThread(() -> {
      Game.navigator().play(server);
      return true;
    });
    GameRunner.waitFor(() -> Game.screens().isInGame() && Game.getConnection().isConnected());
    // A 20-second jail is still running when play is pressed, so the game must join the jail
    // server, which is recognised by its stats name, and close the dialog.
    clickPlayInJail(jailFor(20));
    GameRunner.waitFor(() -> Game.screens().isInGame() && Game.getConnection().isConnected()
        && Game.screens().getConnectionScreen().getMatch().getStatsName().equals("clanhousetournament"));
    assertTrue(!overlay(JailDialog.class).isPresent());
  }
}
