/*
 * Drives the PvP lobby from start to end. start() boots the server object from
 * GameRunner.startStandIn and registers two accounts with a PvP balance of 20 each. It then starts
 * the game logged in as the first account and connects a raw WebSocket as the second. That socket
 * records every message in otherGot and answers each invite with accept and each stake with
 * acceptstake, so the second player takes every match the game asks for. The tests run in @Order
 * sequence and share state, because each one starts from the arena or lobby the previous one left.
 * UI work goes through GameRunner.onRenderThread, and buttons are found by reading TextButton's
 * private text field.
 */
package pw.mirivia.listeners;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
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
import pw.mirivia.resource.Strings;
import pw.mirivia.net.PlayerEntry;
import pw.mirivia.ui.popup.ConfirmDialog;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.TextButton;

/**
 * The PvP lobby on the stand-in (stubs/target/stubs.jar, run in this JVM),
 * with a second player on a socket of the test: a free match asked and played, left, an invite of
 * the other player taken from its notice, a staked match asked and one searched, points converted.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PvpMenuScreenTest {

  /**
   * Reached only through reflection (accounts, setPvpBalance, stop), so the test needs no
   * compile-time type for it.
   */
  static Object standIn;
  /**
   * Numeric ids parsed from the strings register returns; other is compared with
   * PlayerEntry.getDonId to pick the other player's row.
   */
  static int me;
  static int other;
  /**
   * Written from the WebSocket's own thread and read from waitFor lambdas, which is why it is a
   * CopyOnWriteArrayList; tests clear it before the steps whose replies they check.
   */
  static final List<String> otherGot = new CopyOnWriteArrayList<>();
  static WebSocketClient otherSocket;

  @BeforeAll
  static void start() throws Exception {
    standIn = GameRunner.startStandIn();
    me = Integer.parseInt(GameRunner.register("tester", "Tester"));
    other = Integer.parseInt(GameRunner.register("other", "Other"));
    Object accounts = standIn.getClass().getMethod("accounts").invoke(standIn);
    for (int id : new int[] {me, other}) {
      // Both accounts get 20 points before the game starts, so the staked matches of 10 and 5 in
      // later tests have funds.
      accounts.getClass().getMethod("setPvpBalance", int.class, int.class).invoke(accounts, id, 20);
    }
    final Map<String, Object> settings = GameRunner.standInSettings();
    settings.put("userId", String.valueOf(me));
    settings.put("password", "secret");
    settings.put("nick", "Tester");
    GameRunner.start(settings);
    // Blocks until the game's own login completes, so the lobby tests start from a ready account.
    GameRunner.waitFor(() -> Game.getAccount().isReady());
    // the other player takes every invite, staked or free
    otherSocket = new WebSocketClient(URI.create("ws://127.0.0.1:8083/pvp")) {
      @Override
      public void onOpen(ServerHandshake handshake) {
        // Logs the second player in on the PvP socket with the same "secret" password the game
        // uses for the first account.
        send("{\"action\":\"hello\",\"id\":\"" + other + "\",\"pass\":\"secret\",\"name\":\"Other\"}");
      }

      @Override
      public void onMessage(String message) {
        otherGot.add(message);
        // Replies are matched by substring, not parsed; a message that carries both actions is
        // answered only as an invite.
        if (message.contains("\"action\":\"invite\"")) {
          send("{\"action\":\"accept\",\"to\":\"" + me + "\"}");
        } else if (message.contains("\"action\":\"stake\"")) {
          send("{\"action\":\"acceptstake\",\"to\":\"" + me + "\",\"message\":\"\"}");
        }
      }

      @Override
      public void onClose(int code, String reason, boolean remote) {
      }

      @Override
      public void onError(Exception ex) {
      }
    };
    // Waits for the connection before any test runs.
    otherSocket.connectBlocking();
  }

  @AfterAll
  static void stop() throws Exception {
    // Closed first, so the second player leaves before the game and the server stop.
    otherSocket.close();
    GameRunner.stop();
    standIn.getClass().getMethod("stop").invoke(standIn);
  }

  static boolean inArena() {
    // The arena is recognised as the in-game screen on the server whose stats name is pvp1.
    return Game.screens().isInGame() && Game.getSession().getCurrentServer().getStatsName().equals("pvp1");
  }

  @Test
  @Order(1)
  void aFreeMatchAskedInTheLobbyIsPlayedInTheArena() throws Exception {
    GameRunner.onRenderThread(() -> {
      Game.screens().openPvpSpending();
      return true;
    });
    // A size of 2 means the lobby lists both players, and the loop below needs that to find the
    // other player's entry.
    GameRunner.waitFor(() -> Game.screens().getCurrent() instanceof PvpMenuScreen
        && Game.getConnection().getPvpSocket().getPlayers().size == 2);
    GameRunner.onRenderThread(() -> {
      PvpMenuScreen lobby = (PvpMenuScreen) Game.screens().getCurrent();
      for (PlayerEntry entry : Game.getConnection().getPvpSocket().getPlayers()) {
        if (entry.getDonId() == other) {
          // Runs the confirm action directly instead of clicking through a dialog; the other
          // socket's automatic accept then starts the match.
          new PvpMatchConfirmAction(new FreePvpClickListener(lobby, entry)).run();
        }
      }
      return true;
    });
    GameRunner.waitFor(PvpMenuScreenTest::inArena);
    // The other side must also have been told of the match, not only the game.
    GameRunner.waitFor(() -> otherGot.stream().anyMatch(m -> m.contains("\"action\":\"matched\"")));
  }

  @Test
  @Order(2)
  void backLeavesTheBattleForTheLobby() throws Exception {
    GameRunner.onRenderThread(() -> {
      // Leaving the battle must return to the lobby and drop the game connection, which
      // isConnected being false confirms.
      Game.screens().exitBattle();
      return true;
    });
    GameRunner.waitFor(() -> Game.screens().getCurrent() instanceof PvpMenuScreen && !Game.getConnection().isConnected());
  }

  @Test
  @Order(3)
  void anInviteIsTakenFromItsNotice() throws Exception {
    // Cleared so that messages from the first match are not mistaken for replies to this one.
    otherGot.clear();
    otherSocket.send("{\"action\":\"invite\",\"to\":\"" + me + "\",\"name\":\"Tester\"}");
    // Retries until the invite's notice appears in the message stack; the listener is found by its
    // simple class name and clicked with a blank event at 0,0.
    GameRunner.waitFor(() -> GameRunner.onRenderThread(() -> {
      for (Actor box : Game.ui().getMessageStack().getItems()) {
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
      // Takes the first ConfirmDialog on the stage, which the notice's click opened.
      ConfirmDialog dialog = (ConfirmDialog) Game.ui().getStage().getActors().select(a -> a instanceof ConfirmDialog).iterator().next();
      // yesButton is private, so it is reached through reflection and clicked to accept.
      Field yes = ConfirmDialog.class.getDeclaredField("yesButton");
      yes.setAccessible(true);
      ((ImageActor) yes.get(dialog)).click();
      return true;
    });
    GameRunner.waitFor(PvpMenuScreenTest::inArena);
    // the question goes with the match
    assertTrue(GameRunner.onRenderThread(
        () -> !Game.ui().getStage().getActors().select(a -> a instanceof ConfirmDialog).iterator().hasNext()));
  }

  /** The buttons under the group that show this text, in drawing order. */
  static List<TextButton> buttons(Group group, String text) throws Exception {
    // A null label never matches, because the given text's equals is called, not the label's.
    Field label = TextButton.class.getDeclaredField("text");
    label.setAccessible(true);
    List<TextButton> found = new ArrayList<>();
    for (Actor actor : group.getChildren()) {
      if (actor instanceof TextButton && text.equals(label.get(actor))) {
        found.add((TextButton) actor);
      }
      // A TextButton that is also a Group is searched as well, so buttons are collected
      // depth-first in child order.
      if (actor instanceof Group) {
        found.addAll(buttons((Group) actor, text));
      }
    }
    return found;
  }

  /** Clicks the overlay's button with this text, once there is one. */
  static void press(String text) throws Exception {
    GameRunner.waitFor(() -> GameRunner.onRenderThread(() -> {
      List<TextButton> found = buttons(Game.ui().getStage().getRoot(), text);
      // Every match is clicked, not only the first; returning false makes waitFor retry until at
      // least one exists.
      found.forEach(TextButton::click);
      return !found.isEmpty();
    }));
  }

  /**
   * Leaves the current battle and waits until the lobby shows again with no game connection and
   * both players listed, which is the state tests 4 to 6 start from.
   */
  static void backToTheLobby() throws Exception {
    GameRunner.onRenderThread(() -> {
      Game.screens().exitBattle();
      return true;
    });
    GameRunner.waitFor(() -> Game.screens().getCurrent() instanceof PvpMenuScreen && !Game.getConnection().isConnected()
        && Game.getConnection().getPvpSocket().getPlayers().size == 2);
  }

  @Test
  @Order(4)
  void aStakeChosenInTheChallengeWindowIsPlayed() throws Exception {
    backToTheLobby();
    otherGot.clear();
    GameRunner.onRenderThread(() -> {
      // the lobby's rows: a player, then his stake button
      Array<PlayerEntry> players = Game.getConnection().getPvpSocket().getPlayers();
      // The stake buttons follow the order of the players array, so the other player's button
      // index is his row: 0 if he is listed first, else 1.
      int row = players.get(0).getDonId() == other ? 0 : 1;
      buttons(((PvpMenuScreen) Game.screens().getCurrent()).stage.getRoot(), Strings.PVP_FOR_PTS.get()).get(row).click();
      return true;
    });
    // The row's button opens a challenge window that has its own button with the same text; it is
    // pressed next, then the amount 10.
    press(Strings.PVP_FOR_PTS.get());
    press("10");
    // The stake message the other socket received must carry "10", the amount that was pressed.
    GameRunner.waitFor(() -> inArena()
        && otherGot.stream().anyMatch(m -> m.contains("\"action\":\"stake\"") && m.contains("\"stake\":\"10\"")));
  }

  @Test
  @Order(5)
  void aStakedMatchSearchedMeetsAnotherSearch() throws Exception {
    backToTheLobby();
    // The other player searches first with a stake of 5, so the game's own search for 5 has
    // someone to meet.
    otherSocket.send("{\"action\":\"search\",\"stake\":5}");
    GameRunner.onRenderThread(() -> {
      buttons(((PvpMenuScreen) Game.screens().getCurrent()).stage.getRoot(), Strings.PVP_FIND_NEW_MATCH_STAKE.get())
          .get(0).click();
      return true;
    });
    press("5");
    GameRunner.waitFor(PvpMenuScreenTest::inArena);
  }

  @Test
  @Order(6)
  void pointsToConvertAreSentAfterTheQuestion() throws Exception {
    backToTheLobby();
    GameRunner.onRenderThread(() -> {
      buttons(((PvpMenuScreen) Game.screens().getCurrent()).stage.getRoot(), Strings.PVP_GET_PVP_BALANCE.get())
          .get(0).click();
      return true;
    });
    // Asks to convert 10 of the 20 points; the request goes out only after the YES answer to the
    // question.
    press("10");
    press(Strings.YES.get());
    // the stand-in moves them into the account's balance
    GameRunner.waitFor(() -> Game.player().pvpWallet().getBalance() == 10);
  }
}
