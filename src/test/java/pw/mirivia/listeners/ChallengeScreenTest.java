/*
 * Plays the tower challenges end to end against the server object from GameRunner.startStandIn,
 * using a registered account whose nick is Climber. Setup waits until three things hold: the
 * account is ready, its tower levels are loaded and the ffa1 server is listed, because both tests
 * rely on all three. One test opens the challenge screen while the private ready flag of
 * UserAccount is off, then turns it on. The other starts the current step and calls steer on every
 * poll until the profile's step moves from 1 to 2.
 */
package pw.mirivia.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pw.mirivia.GameRunner;
import pw.mirivia.cell.Cell;
import pw.mirivia.cell.CellType;
import pw.mirivia.cell.PlayerCell;
import pw.mirivia.core.Game;
import pw.mirivia.net.UserAccount;

/**
 * The challenges of the tower on the stand-in (stubs/target/stubs.jar, run in this JVM): the
 * steps of the player's level from the tower data, the current one played, and its win (packet
 * 0x98) fetching the tower data that shows the next step; the screen shown before the tower data.
 */
class ChallengeScreenTest {

  static Object standIn;

  @BeforeAll
  static void start() throws Exception {
    standIn = GameRunner.startStandIn();
    final Map<String, Object> settings = GameRunner.standInSettings();
    settings.put("userId", GameRunner.register("climber", "Climber"));
    settings.put("password", "secret");
    // The nick set here is the cell name that steer uses to tell the own cell from the bot.
    settings.put("nick", "Climber");
    GameRunner.start(settings);
    GameRunner.waitFor(() -> Game.getAccount().isReady() && Game.getAccount().getTowerLevels().size > 0
        && Game.servers().getServerByName("ffa1") != null);
  }

  @AfterAll
  static void stop() throws Exception {
    GameRunner.stop();
    standIn.getClass().getMethod("stop").invoke(standIn);
  }

  /** Toward the nearest food, away from the bot when it comes near; null without an own cell. */
  static Cell steer() {
    Cell own = null;
    Cell bot = null;
    synchronized (Game.screens().getCellWorld()) {
      for (Cell cell : Game.screens().getCellWorld().getCells()) {
        if (cell.getType() == CellType.PLAYER && cell.isAlive()) {
          if (cell.getName().equals("Climber")) {
            own = cell;
          } else {
            // Any other living player cell counts as the bot; if there are several, the last one
            // scanned wins.
            bot = cell;
          }
        }
      }
      if (own == null) {
        return null;
      }
      Cell food = null;
      for (Cell cell : Game.screens().getCellWorld().getCells()) {
        // Keeps the living food cell nearest to the own cell, comparing straight-line distances.
        if (cell.getType() == CellType.FOOD && cell.isAlive() && (food == null
            || own.getPosition().dst(cell.getPosition()) < own.getPosition().dst(food.getPosition()))) {
          food = cell;
        }
      }
      if (bot != null && own.getPosition().dst(bot.getPosition()) < 700) {
        // Mirrors the bot's position through the own cell, so the cursor points straight away from
        // it: own at (1000, 1000) and bot at (1300, 1000) give a target of (700, 1000).
        Game.controller().setCursorPosition(2 * own.getX() - bot.getX(), 2 * own.getY() - bot.getY());
      } else if (food != null) {
        Game.controller().setCursorPosition(food.getX(), food.getY());
      }
    }
    return own;
  }

  @Test
  void theScreenShownBeforeTheTowerDataKeepsDrawingWhenItComes() throws Exception {
    // The private field is changed directly so the screen opens while the account is not ready,
    // which is its state before the tower data is in.
    final Field ready = UserAccount.class.getDeclaredField("ready");
    ready.setAccessible(true);
    GameRunner.onRenderThread(() -> {
      ready.set(Game.getAccount(), false);
      Game.screens().showChallenges();
      return true;
    });
    GameRunner.waitFor(() -> Game.screens().getCurrent() instanceof ChallengeScreen);
    // Turns ready back on from the render thread and records the frame id at that moment; the wait
    // below needs more than ten more frames drawn after that.
    final long frame = GameRunner.onRenderThread(() -> {
      ready.set(Game.getAccount(), true);
      return Gdx.graphics.getFrameId();
    });
    GameRunner.waitFor(() -> Gdx.graphics.getFrameId() > frame + 10);
    GameRunner.onRenderThread(() -> {
      Game.navigator().goBack(false);
      return true;
    });
    GameRunner.waitFor(() -> !(Game.screens().getCurrent() instanceof ChallengeScreen));
  }

  @Test
  void theCurrentStepIsPlayedAndItsWinShowsTheNext() throws Exception {
    GameRunner.onRenderThread(() -> {
      Game.screens().showChallenges();
      return true;
    });
    GameRunner.waitFor(() -> Game.screens().getCurrent() instanceof ChallengeScreen);
    ChallengeScreen screen = (ChallengeScreen) Game.screens().getCurrent();
    // A new account starts on step 1, and the last wait needs to see it become 2.
    assertEquals(1, Game.getAccount().getProfile().getStep());
    // the screen is built on the render thread after it is shown
    assertEquals("ffa1", GameRunner.onRenderThread(() -> screen.currentServer.getStatsName()));
    GameRunner.onRenderThread(() -> {
      // Runs the start task directly on the render thread; the waits below expect it to join a
      // connected game in challenge mode.
      new ChallengeStartTask(screen).run();
      return true;
    });
    GameRunner.waitFor(() -> Game.screens().isInGame() && Game.getConnection().isConnected());
    assertTrue(Game.screens().isChallengeMode());
    // On each poll, either leaves spectating to spawn when there is no own cell, or keeps moving
    // and steering, until the win raises the step to 2.
    GameRunner.waitFor(() -> GameRunner.onRenderThread(() -> {
      if (PlayerCell.hasNoFrames()) {
        Game.screens().setSpectating(false);
      } else {
        Game.controller().setMoving(true);
        steer();
      }
      return Game.getAccount().getProfile().getStep() == 2;
    }));
  }
}
