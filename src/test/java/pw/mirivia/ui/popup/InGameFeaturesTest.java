/*
 * Drives a game logged in as an admin, on the server from GameRunner.startStandIn(), and checks
 * each action through what the game shows. Setup registers an account and gives it a balance of
 * 100. It then creates the nickskin "Admin" with set 1 by a form post and starts the game under
 * that login. The tests run in order and share one session: quest join, sticker, help, round vote
 * and kick. The last test uses the JailDialog that the kick test left on screen.
 */
package pw.mirivia.ui.popup;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.c.a.b.ServerInfo;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import pw.mirivia.GameRunner;
import pw.mirivia.chat.ChatMessage;
import pw.mirivia.core.Game;
import pw.mirivia.listeners.GameServerScreen;
import pw.mirivia.ui.widget.ImageActor;

/**
 * On the stand-in (stubs/target/stubs.jar, run in this JVM), as the stand-in's admin with the
 * nick pack "Admin" and its sticker set: the daily quest joined, a sticker shown, the help read,
 * the next round voted and the admin's player list kicking; the kick message's OK leads to the
 * server list.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class InGameFeaturesTest {

  /**
   * Reached only by reflection (accounts, stop), so this class needs no compile-time type for it.
   */
  static Object standIn;

  @BeforeAll
  static void start() throws Exception {
    standIn = GameRunner.startStandIn();
    // The id comes back as a decimal string; a non-numeric id would make parseInt below throw.
    String id = GameRunner.register("admin", "Admin");
    // the test's own money for the pack "Admin" with the sticker set 1
    Object accounts = standIn.getClass().getMethod("accounts").invoke(standIn);
    accounts.getClass().getMethod("setBalance", int.class, int.class).invoke(accounts, Integer.parseInt(id), 100);
    // Posts the same id and password the game logs in with below.
    GameRunner.post("action=create&id=" + id + "&pass=secret&objecttype=nickskin&objecttitle=Admin&setid=1");
    final Map<String, Object> settings = GameRunner.standInSettings();
    settings.put("userId", id);
    settings.put("password", "secret");
    settings.put("nick", "Admin");
    GameRunner.start(settings);
    // The account, a quest message and the Admin pack must all be present before any test acts on
    // them.
    GameRunner.waitFor(() -> Game.getAccount().isReady() && Game.servers().getCurrentMessage().length() > 0
        && Game.getPacks().findByName("Admin") != null);
  }

  @AfterAll
  static void stop() throws Exception {
    GameRunner.stop();
    standIn.getClass().getMethod("stop").invoke(standIn);
  }

  /** The overlay's window of this type, or null. */
  static <T extends Actor> T overlay(Class<T> type) throws Exception {
    // Scans the stage on the render thread; the first match wins, and an empty Optional turns into
    // null for callers.
    return GameRunner.onRenderThread(() -> {
      for (Actor actor : Game.ui().getStage().getActors()) {
        if (type.isInstance(actor)) {
          return java.util.Optional.of(type.cast(actor));
        }
      }
      return java.util.Optional.<T>empty();
    }).orElse(null);
  }

  /**
   * Only ChatMessage lines are checked, and a match is a substring match.
   */
  static boolean chatShows(String text) throws Exception {
    return GameRunner.onRenderThread(() -> {
      for (Actor line : Game.screens().getSession().getChat().getChildren()) {
        if (line instanceof ChatMessage && ((ChatMessage) line).getMessage().contains(text)) {
          return true;
        }
      }
      return false;
    });
  }

  @Test
  @Order(1)
  void theDailyQuestIsPlayedOnItsServer() throws Exception {
    GameRunner.onRenderThread(() -> {
      // The available-quest dialog is shown first so the test can check below that joining removed
      // it.
      Game.ui().showDailyQuestAvailable();
      new JoinServerTask().run();
      return true;
    });
    GameRunner.waitFor(() -> Game.screens().isInGame() && Game.getConnection().isConnected()
        && overlay(DailyQuestActiveDialog.class) != null);
    // The joined server's stats name must equal the quest message, ignoring case.
    assertTrue(Game.getSession().getCurrentServer().getStatsName().equalsIgnoreCase(Game.servers().getCurrentMessage()));
    assertTrue(overlay(DailyQuestAvailableDialog.class) == null);
    GameRunner.onRenderThread(() -> {
      // Leaves the session without the quest dialog and not spectating for the tests that follow.
      Game.ui().hideDailyQuestActive();
      Game.screens().setSpectating(false);
      return true;
    });
  }

  @Test
  @Order(2)
  void aStickerOfTheNicksSetIsShownToTheServer() throws Exception {
    // the sticker set of the own cell's pack
    GameRunner.waitFor(() -> pw.mirivia.cell.PlayerCell.getStoredValue() == 1);
    GameRunner.onRenderThread(() -> {
      // Opens the sticker popup and picks sticker 1 from it; the chat echo awaited below confirms
      // it reached the server.
      new ChooseStickerAction(Game.ui().showStickerPopup(), 1).run();
      return true;
    });
    GameRunner.waitFor(() -> chatShows("[sticker 1]"));
  }

  @Test
  @Order(3)
  void theSignShowsTheHelp() throws Exception {
    GameRunner.onRenderThread(() -> {
      new ShowHelpAction().run();
      return true;
    });
    // The help is recognised by its "Eat food" text anywhere under the stage root, and closing it
    // must remove that text.
    GameRunner.waitFor(() -> GameRunner.onRenderThread(() -> GameRunner.shows(Game.ui().getStage().getRoot(), "Eat food")));
    GameRunner.onRenderThread(() -> {
      new HelpOkAction().run();
      return true;
    });
    GameRunner.waitFor(() -> GameRunner.onRenderThread(() -> !GameRunner.shows(Game.ui().getStage().getRoot(), "Eat food")));
  }

  @Test
  @Order(4)
  void theWinnersVoteIsSentToTheServer() throws Exception {
    // what packet 0x92 (27 and the round's six settings) does
    GameRunner.onRenderThread(() -> {
      Game.getServerState().applyChallengeCode(27, 1, 2, 1, 3, 2, 1);
      return true;
    });
    // The setup window opens only after applyChallengeCode, so it is awaited before it is read.
    GameRunner.waitFor(() -> overlay(GameSetupWindow.class) != null);
    GameSetupWindow window = overlay(GameSetupWindow.class);
    GameRunner.onRenderThread(() -> {
      // Sends the window's current choices; the chat line confirms the server took the vote.
      new SendGameSetupAction(window).run();
      return true;
    });
    GameRunner.waitFor(() -> chatShows("voted the next round"));
  }

  @Test
  @Order(5)
  void theAdminKicksFromThePlayerList() throws Exception {
    GameRunner.waitFor(() -> Game.screens().getSession().getAdminButton().isVisible());
    // The admin button is awaited, then clicked on the render thread to open the player list.
    GameRunner.onRenderThread(() -> {
      ((ImageActor) Game.screens().getSession().getAdminButton()).click();
      return true;
    });
    GameRunner.waitFor(() -> overlay(PlayerListWindow.class) != null);
    PlayerListWindow list = overlay(PlayerListWindow.class);
    GameRunner.onRenderThread(() -> {
      // Opens the kick-reason step for "Admin", which is this account itself, with the list's
      // selected pid. It then fires reason 1 directly on the listener.
      new ShowKickReasonAction(list, "Admin", list.pidsel).run();
      new AdminActionListener(list, "Rule violation #1", 1, null).clicked(new InputEvent(), 0, 0);
      return true;
    });
    GameRunner.waitFor(() -> overlay(ConfirmDialog.class) != null);
    ConfirmDialog confirm = overlay(ConfirmDialog.class);
    GameRunner.onRenderThread(() -> {
      // yesButton is private, so it is read by reflection; renaming the field breaks this test
      // only at run time.
      java.lang.reflect.Field yes = ConfirmDialog.class.getDeclaredField("yesButton");
      yes.setAccessible(true);
      ((ImageActor) yes.get(confirm)).click();
      return true;
    });
    // the stand-in kicks the admin himself: the reason shows and the socket closes
    GameRunner.waitFor(() -> !Game.getConnection().isConnected()
        && GameRunner.onRenderThread(() -> GameRunner.shows(Game.ui().getStage().getRoot(), "You have been kicked")));
    // The confirm dialog must be gone once the kick is done.
    assertTrue(overlay(ConfirmDialog.class) == null);
  }

  @Test
  @Order(6)
  void theKickMessagesOkLeavesForTheServerListWhereTheGameIsJoinedAgain() throws Exception {
    // The kick message comes from the previous test. The match server is read before leaving so it
    // can be joined again.
    final JailDialog message = overlay(JailDialog.class);
    final ServerInfo server = Game.screens().getConnectionScreen().getMatch();
    GameRunner.onRenderThread(() -> {
      java.lang.reflect.Field ok = JailDialog.class.getDeclaredField("primaryButton");
      ok.setAccessible(true);
      ((ImageActor) ok.get(message)).click();
      return true;
    });
    GameRunner.waitFor(() -> Game.screens().getCurrent() instanceof GameServerScreen);
    assertTrue(overlay(JailDialog.class) == null);
    GameRunner.onRenderThread(() -> {
      // Rejoins the server remembered above.
      Game.navigator().play(server);
      return true;
    });
    GameRunner.waitFor(() -> Game.screens().isInGame() && Game.getConnection().isConnected());
  }
}
