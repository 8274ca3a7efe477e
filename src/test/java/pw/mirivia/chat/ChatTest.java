/*
 * Exercises the chat of a running game against the server that GameRunner.startStandIn launches,
 * with the tests run in @Order sequence and sharing one connected session. Later tests depend on
 * earlier ones; for example, Order 32 right-clicks the "hello all" row that Order 31 sent. Every
 * touch of game objects goes through run or GameRunner.onRenderThread, so it happens on the render
 * thread. The helpers feed keys to the controller's input processor, find chat rows by regex and
 * fake mouse presses on them. stop() ends the game first, then the server.
 */
package pw.mirivia.chat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.c.a.b.ServerGroup;
import com.badlogic.gdx.c.a.b.ServerInfo;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import pw.mirivia.GameRunner;
import pw.mirivia.core.Game;
import pw.mirivia.listeners.MainMenuScreen;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.chat.ChatOverlay;
import pw.mirivia.ui.popups.menus.MessageContextMenu;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.TextButton;

/**
 * Chat on the stand-in game server (stubs/target/stubs.jar, started here), which relays
 * each line to every player as "(id)nick" and a "!pm id" line to its target and sender.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ChatTest {

  /**
   * Only its stop method is ever used, and it is called by reflection, so no compile-time type is
   * needed.
   */
  static Object standIn;

  @BeforeAll
  static void start() throws Exception {
    standIn = GameRunner.startStandIn();
    GameRunner.start(Map.of("nick", "Tester"));
    final ServerInfo server = new ServerInfo("ffa1", "127.0.0.1", 8080, "Local FFA", "", "", 1, 3, "", "", "ffa1", "FFA1", "1",
        new ServerGroup("FFA", "Free For All"), "on");
    // play only starts the switch, so the wait below polls until the game screen is up and the
    // connection is open.
    run(() -> Game.navigator().play(server));
    GameRunner.waitFor(() -> Game.screens().isInGame() && Game.getConnection().isConnected());
    // playing sends the nick
    run(() -> Game.screens().setSpectating(false));
    // An id above zero shows the server has taken the nick; Order 32 relies on this id for its
    // "!pm" line.
    GameRunner.waitFor(() -> Game.getConnection().getPlayer().getId() > 0);
  }

  @AfterAll
  static void stop() throws Exception {
    GameRunner.stop();
    standIn.getClass().getMethod("stop").invoke(standIn);
  }

  /**
   * Like Runnable, but run may throw checked exceptions, so lambdas that call throwing game code
   * can be passed in.
   */
  interface Step {
    void run() throws Exception;
  }

  /**
   * Wraps the step in a value-returning callback because onRenderThread returns the callback's
   * result; returning true just satisfies that shape.
   */
  static void run(Step step) throws Exception {
    GameRunner.onRenderThread(() -> {
      step.run();
      return true;
    });
  }

  /**
   * Looked up on each call, so it follows whichever input processor the controller holds at that
   * moment.
   */
  static InputProcessor keys() {
    return Game.controller().getInputProcessor();
  }

  /** Types the text into the open chat input and presses Enter. */
  static void typeAndSend(String text) throws Exception {
    run(() -> {
      // Each character goes through keyTyped as if typed; the input must already be open, because
      // the closing ENTER sends the line.
      for (char c : text.toCharArray()) {
        keys().keyTyped(c);
      }
      keys().keyDown(Input.Keys.ENTER);
    });
  }

  /** The chat row whose message matches the pattern, or null. */
  static ChatMessage row(String pattern) throws Exception {
    return GameRunner.onRenderThread(() -> {
      // Every child of the chat group is cast to ChatMessage. String.matches needs the whole
      // message to match, so "hi" finds only a row that is exactly "hi"; this is why Order 34
      // looks for "privet.*". The first match in child order wins.
      for (Actor actor : Game.screens().getSession().getChat().getChildren()) {
        if (((ChatMessage) actor).getMessage().matches(pattern)) {
          return Optional.of((ChatMessage) actor);
        }
      }
      // No match yields an empty Optional, which the caller turns into null.
      return Optional.<ChatMessage>empty();
    }).orElse(null);
  }

  /** A press of that mouse button on the row, at x on it. */
  static void press(ChatMessage row, float x, int button) throws Exception {
    // Calls the row's first listener directly at y 5 with pointer 0; button 1 is libGDX's right
    // button, and 0 is the left.
    run(() -> ((ClickListener) row.getListeners().first()).touchDown(new InputEvent(), x, 5, 0, button));
  }

  @Test
  @Order(31)
  void enterOpensTheInputAndEnterSendsTheLine() throws Exception {
    // The first ENTER opens the input; the ENTER inside typeAndSend then sends the line.
    run(() -> keys().keyDown(Input.Keys.ENTER));
    typeAndSend("hello all");
    GameRunner.waitFor(() -> row("hello all") != null);
    // The sender name comes from the "nick" setting passed to GameRunner.start.
    assertEquals("Tester", row("hello all").getName());
  }

  @Test
  @Order(32)
  void aRightClickOffersAPrivateMessageToTheSender() throws Exception {
    // A right press at x 10 should open a MessageContextMenu; its first child is taken as the
    // private-message item.
    press(row("hello all"), 10, 1);
    final TextButton item = GameRunner.onRenderThread(() -> {
      for (Actor actor : Game.ui().getStage().getActors()) {
        if (actor instanceof MessageContextMenu) {
          return (TextButton) ((MessageContextMenu) actor).getChildren().first();
        }
      }
      return null;
    });
    run(item::click);
    // "!pm <own id> psst" comes back to the sender only
    typeAndSend("psst");
    // The whole message must be exactly "psst", so the "!pm <id>" prefix must not show in the row.
    GameRunner.waitFor(() -> row("psst") != null);
  }

  @Test
  @Order(33)
  void theCoordinatesButtonSharesThePositionAndItsLineShowsThePointer() throws Exception {
    run(() -> {
      for (Actor actor : Game.screens().getSession().getChildren()) {
        // The coordinates button is recognised by identity of its texture with the COORDS region's
        // texture; every match is clicked.
        if (actor instanceof ImageActor && ((ImageActor) actor).getTexture() == TextureAsset.COORDS.getRegion().getTexture()) {
          ((ImageActor) actor).click();
        }
      }
    });
    // "**coords:x,y" comes back as the row "[x,y]"
    GameRunner.waitFor(() -> row("\\[\\d+,\\d+\\]") != null);
    // The regex must match the whole row text, for example "[120,45]".
    final ChatMessage line = row("\\[\\d+,\\d+\\]");
    // a click shows the pointer; it hides itself once the player is near the point (this one at
    // the next frame: the point is the player's own)
    assertTrue(GameRunner.onRenderThread(() -> {
      ((ClickListener) line.getListeners().first()).touchDown(new InputEvent(), 10, 5, 0, 0);
      // The visibility is read in the same render-thread call as the click, before the next frame
      // can hide the pointer again; the result is false if no CoordinatePointer exists.
      for (Actor actor : Game.screens().getSession().getChildren()) {
        if (actor instanceof CoordinatePointer) {
          return actor.isVisible();
        }
      }
      return false;
    }));
    // the pointer's line is drawn also when the shapes of the world are still being drawn
    run(() -> {
      // The batch is begun and then the shapes renderer in Line mode, so draw runs while both are
      // active.
      final SpriteBatch batch = Game.getRenderer().getBatch();
      final ShapeRenderer shapes = Game.getRenderer().getShapeRenderer();
      batch.begin();
      shapes.begin(ShapeRenderer.ShapeType.Line);
      try {
        // draw gets parentAlpha 1 and may end either renderer itself.
        GameRunner.find(Game.screens().getSession(), CoordinatePointer.class).get(0).draw(batch, 1);
      } finally {
        // The isDrawing checks keep end from running on a renderer that draw already ended;
        // SpriteBatch.end throws when it is not drawing.
        if (shapes.isDrawing()) {
          shapes.end();
        }
        if (batch.isDrawing()) {
          batch.end();
        }
      }
    });
  }

  @Test
  @Order(34)
  void linesInAHiddenLanguageAreDropped() throws Exception {
    // With Russian messages hidden, a line tagged ":ru" should never reach the chat.
    run(() -> Game.settings().setShowRussianMessages(false));
    run(() -> keys().keyDown(Input.Keys.ENTER));
    typeAndSend("privet :ru");
    run(() -> keys().keyDown(Input.Keys.ENTER));
    // row("hi") needs the whole text, so the test expects the ":en" tag stripped. The earlier line
    // was sent first, so the arrival of "hi" is the point by which "privet" would have shown.
    typeAndSend("hi :en");
    GameRunner.waitFor(() -> row("hi") != null);
    assertNull(row("privet.*"));
    // Restored because the game and its settings carry over into Order 35.
    run(() -> Game.settings().setShowRussianMessages(true));
  }

  @Test
  @Order(35)
  void theLobbyShowsTheChatAndTheGameHidesIt() throws Exception {
    run(() -> Game.screens().openLobby());
    GameRunner.waitFor(() -> Game.screens().getCurrent() instanceof MainMenuScreen);
    // In the lobby the overlay must be both visible and attached to a parent.
    assertTrue(GameRunner.onRenderThread(() -> ChatOverlay.instance().isVisible() && ChatOverlay.instance().hasParent()));
    // goBack(false) returns to the game, where the same ChatOverlay instance must be hidden.
    run(() -> Game.navigator().goBack(false));
    GameRunner.waitFor(() -> Game.screens().isInGame());
    assertFalse(GameRunner.onRenderThread(() -> ChatOverlay.instance().isVisible()));
  }
}
