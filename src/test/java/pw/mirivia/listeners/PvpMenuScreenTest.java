package pw.mirivia.listeners;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.lang.reflect.Field;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import pw.mirivia.GameRunner;
import pw.mirivia.core.Game;
import pw.mirivia.net.PlayerEntry;
import pw.mirivia.ui.popup.ConfirmDialog;
import pw.mirivia.ui.widget.ImageActor;

/**
 * J50, J54, J35: the PvP lobby on the stand-in (stubs/target/stubs.jar, run in this JVM), with a
 * second player on a socket of the test: a free match asked and played, left, and an invite of the
 * other player taken from its notice.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PvpMenuScreenTest {

  static Object standIn;
  static int me;
  static int other;
  static final List<String> otherGot = new CopyOnWriteArrayList<>();
  static WebSocketClient otherSocket;

  @BeforeAll
  static void start() throws Exception {
    standIn = GameRunner.startStandIn();
    me = register("tester", "Tester");
    other = register("other", "Other");
    final Map<String, Object> settings = GameRunner.standInSettings();
    settings.put("userId", String.valueOf(me));
    settings.put("password", "secret");
    settings.put("nick", "Tester");
    GameRunner.start(settings);
    GameRunner.waitFor(() -> Game.getAccount().isReady());
    // the other player takes every invite
    otherSocket = new WebSocketClient(URI.create("ws://127.0.0.1:8083/pvp")) {
      @Override
      public void onOpen(ServerHandshake handshake) {
        send("{\"action\":\"hello\",\"id\":\"" + other + "\",\"pass\":\"secret\",\"name\":\"Other\"}");
      }

      @Override
      public void onMessage(String message) {
        otherGot.add(message);
        if (message.contains("\"action\":\"invite\"")) {
          send("{\"action\":\"accept\",\"to\":\"" + me + "\"}");
        }
      }

      @Override
      public void onClose(int code, String reason, boolean remote) {
      }

      @Override
      public void onError(Exception ex) {
      }
    };
    otherSocket.connectBlocking();
  }

  @AfterAll
  static void stop() throws Exception {
    otherSocket.close();
    GameRunner.stop();
    standIn.getClass().getMethod("stop").invoke(standIn);
  }

  static int register(String login, String name) throws Exception {
    String reply = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:8081/api44/account"))
        .header("Content-Type", "application/x-www-form-urlencoded")
        .POST(HttpRequest.BodyPublishers.ofString("action=register&id=new&pass=secret&name=" + login + "&mail=&phone=&mastername=" + name))
        .build(), HttpResponse.BodyHandlers.ofString()).body();
    return Integer.parseInt(reply.replaceAll(".*\"id\":\"(\\d+)\".*", "$1"));
  }

  static boolean inArena() {
    return Game.screens().isInGame() && Game.getSession().getCurrentServer().k().equals("pvp1");
  }

  @Test
  @Order(1)
  void aFreeMatchAskedInTheLobbyIsPlayedInTheArena() throws Exception {
    GameRunner.onRenderThread(() -> {
      Game.screens().openPvpSpending();
      return true;
    });
    GameRunner.waitFor(() -> Game.screens().getCurrent() instanceof PvpMenuScreen
        && Game.getConnection().getPvpSocket().getPlayers().size == 2);
    GameRunner.onRenderThread(() -> {
      PvpMenuScreen lobby = (PvpMenuScreen) Game.screens().getCurrent();
      for (PlayerEntry entry : Game.getConnection().getPvpSocket().getPlayers()) {
        if (entry.getDonId() == other) {
          new PvpMatchConfirmAction(new FreePvpClickListener(lobby, entry)).run();
        }
      }
      return true;
    });
    GameRunner.waitFor(PvpMenuScreenTest::inArena);
    GameRunner.waitFor(() -> otherGot.stream().anyMatch(m -> m.contains("\"action\":\"matched\"")));
  }

  @Test
  @Order(2)
  void backLeavesTheBattleForTheLobby() throws Exception {
    GameRunner.onRenderThread(() -> {
      Game.screens().exitBattle();
      return true;
    });
    GameRunner.waitFor(() -> Game.screens().getCurrent() instanceof PvpMenuScreen && !Game.getConnection().isConnected());
  }

  @Test
  @Order(3)
  void anInviteIsTakenFromItsNotice() throws Exception {
    otherGot.clear();
    otherSocket.send("{\"action\":\"invite\",\"to\":\"" + me + "\",\"name\":\"Tester\"}");
    GameRunner.waitFor(() -> GameRunner.onRenderThread(() -> {
      for (Actor box : Game.ui().getOverlay().getItems()) {
        for (EventListener listener : box.getListeners()) {
          if (listener.getClass().getSimpleName().equals("InviteClick")) {
            ((ClickListener) listener).clicked(new InputEvent(), 0, 0);
            return true;
          }
        }
      }
      return false;
    }));
    GameRunner.onRenderThread(() -> {
      ConfirmDialog dialog = (ConfirmDialog) Game.getDialogs().getStage().getActors().select(a -> a instanceof ConfirmDialog).iterator().next();
      Field yes = ConfirmDialog.class.getDeclaredField("yesButton");
      yes.setAccessible(true);
      ((ImageActor) yes.get(dialog)).click();
      return true;
    });
    GameRunner.waitFor(PvpMenuScreenTest::inArena);
    // the question goes with the match
    assertTrue(GameRunner.onRenderThread(
        () -> !Game.getDialogs().getStage().getActors().select(a -> a instanceof ConfirmDialog).iterator().hasNext()));
  }
}
