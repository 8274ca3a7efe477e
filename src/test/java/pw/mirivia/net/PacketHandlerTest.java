/*
 * Plays the server side of the game socket. start runs a local WebSocketServer, keeps the
 * connection it receives in client and queues every binary frame the game sends in received. The
 * game starts with empty settings and is sent to play on a ServerInfo built by hand that points at
 * that port. start waits until both the connection exists and the game screen shows. Each test
 * then writes raw frames built with hex through client and checks the world, the HUD or the stage.
 */
package pw.mirivia.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.c.a.b.ServerGroup;
import com.badlogic.gdx.c.a.b.ServerInfo;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pw.mirivia.GameRunner;
import pw.mirivia.cell.Cell;
import pw.mirivia.cell.CellType;
import pw.mirivia.cell.PlayerCell;
import pw.mirivia.chat.GameHud;
import pw.mirivia.core.Game;
import pw.mirivia.ui.popup.GameSetupWindow;

/**
 * The game socket's bytes: a cell update read into the world, the mouse target written, the team
 * percentages, a round winner's vote.
 */
class PacketHandlerTest {

  /**
   * Filled from the server's thread and polled with a timeout by the test.
   */
  static final LinkedBlockingQueue<ByteBuffer> received = new LinkedBlockingQueue<>();
  /**
   * volatile because onOpen sets it on the server's thread while start polls it.
   */
  static volatile WebSocket client;
  static WebSocketServer server;

  @BeforeAll
  static void start() throws Exception {
    server = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
      @Override
      public void onOpen(WebSocket conn, ClientHandshake handshake) {
        client = conn;
      }

      @Override
      public void onClose(WebSocket conn, int code, String reason, boolean remote) {
      }

      @Override
      public void onMessage(WebSocket conn, String message) {
      }

      @Override
      public void onMessage(WebSocket conn, ByteBuffer message) {
        received.add(message);
      }

      @Override
      public void onError(WebSocket conn, Exception ex) {
      }

      @Override
      public void onStart() {
      }
    };
    server.start();
    // The server binds in the background, so this waits until getPort reports a port above 0.
    GameRunner.waitFor(() -> server.getPort() > 0);
    GameRunner.start(Map.of());
    final ServerInfo entry = new ServerInfo("t", "127.0.0.1", server.getPort(), "", "", "", 1, 1, "", "", "t", "T", "1",
        new ServerGroup("FFA", "FFA"), "on");
    GameRunner.onRenderThread(() -> {
      Game.navigator().play(entry);
      return true;
    });
    GameRunner.waitFor(() -> client != null && Game.screens().isInGame());
  }

  @AfterAll
  static void stop() throws Exception {
    GameRunner.stop();
    server.stop(1000);
  }

  /**
   * Removes the spaces and then reads two hex digits per byte; an odd trailing digit is dropped by
   * the integer division.
   */
  static byte[] hex(String text) {
    final String digits = text.replace(" ", "");
    final byte[] bytes = new byte[digits.length() / 2];
    for (int i = 0; i < bytes.length; i++) {
      bytes[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
    }
    return bytes;
  }

  @Test
  void aCellUpdateFillsTheWorldWithYFlippedAgainstTheBorder() throws Exception {
    client.send(hex("62 13"));
    client.send(hex("40 0000000000000000 0000000000000000 0000000000408f40 0000000000408f40"));
    // own cell 1 "Ab" r=40 at (500, 200), food 2 r=10 at (520, 480)
    client.send(hex("10 00000000"
        + "01000000 00 f4010000 c8000000 2800 00000000 00000000 ff0000 20 00 4100 6200 0000"
        + "02000000 01 08020000 e0010000 0a00 00000000 00000000 00ff00 00 00 0000"
        + "00000000 00000000"));
    // Cell 2 is the last cell in the update, so once it exists the whole frame has been applied.
    GameRunner.waitFor(() -> Game.screens().getCellWorld().getCell(2) != null);
    final Cell own = Game.screens().getCellWorld().getCell(1);
    assertTrue(own instanceof PlayerCell);
    assertEquals("Ab", own.getName());
    assertEquals(500f, own.getPosition().x, 0.01f);
    // The world y is the border height minus the y that was sent: 1000 - 200 = 800.
    assertEquals(800f, own.getPosition().y, 0.01f);
    assertEquals(CellType.FOOD, Game.screens().getCellWorld().getCell(2).getType());
  }

  @Test
  void theMouseTargetIsSentInTheServersY() throws Exception {
    client.send(hex("40 0000000000000000 0000000000000000 0000000000408f40 0000000000408f40"));
    // Sends the border again, so this test does not rely on the first test having run.
    GameRunner.waitFor(() -> Game.screens().getCellWorld().getMap().getHeight() == 1000);
    // Frames sent before the cursor move are dropped, so the loop below only sees frames sent
    // afterward.
    received.clear();
    GameRunner.onRenderThread(() -> {
      Game.controller().setMoving(true);
      Game.controller().setCursorPosition(100.4f, 800f);
      return true;
    });
    ByteBuffer frame;
    // Skips frames until one has the opcode byte 0x10; if poll times out after 10 seconds it
    // returns null, which ends the loop and makes the checks below fail.
    do {
      frame = received.poll(10, TimeUnit.SECONDS);
    } while (frame != null && frame.get(0) != 0x10);
    assertEquals(21, frame.remaining());
    frame.order(ByteOrder.LITTLE_ENDIAN);
    // The cursor y of 800 is sent as 1000 - 800 = 200, and the x of 100.4 arrives as 101.0.
    assertEquals(101.0, frame.getDouble(1));
    assertEquals(200.0, frame.getDouble(9));
    assertEquals(0, frame.getInt(17));
  }

  @Test
  void theTeamPercentagesTakeALineEach() throws Exception {
    // 0x32: 3 teams, 0.5 0.25 0.125
    client.send(hex("32 03000000 0000003f 0000803e 0000003e"));
    final Field texts = GameHud.LeaderboardList.class.getDeclaredField("texts");
    texts.setAccessible(true);
    // The array is fetched once and waitFor watches its third line, so the leaderboard must update
    // this same array in place.
    final String[] lines = (String[]) texts.get(Game.screens().getSession().getLeaderboard());
    GameRunner.waitFor(() -> lines[2] != null);
    // The percentages are shown as whole numbers, so 0.125 appears as 12%.
    assertEquals(List.of("Red: 50%", "Green: 25%", "Blue: 12%"), Arrays.asList(lines).subList(0, 3));
  }

  @Test
  void aRoundWinnersCodeOpensTheVote() throws Exception {
    // 0x92: 27 and the six settings of the next round, 1 2 1 3 2 1
    client.send(hex("92 a9d69d01"));
    // Passes once a GameSetupWindow is on the stage.
    GameRunner.waitFor(() -> GameRunner.onRenderThread(
        () -> Game.ui().getStage().getActors().select(a -> a instanceof GameSetupWindow).iterator().hasNext()));
  }
}
