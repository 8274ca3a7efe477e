package pw.mirivia.donate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pw.mirivia.GameRunner;
import pw.mirivia.cell.Cell;
import pw.mirivia.core.Game;
import pw.mirivia.remotelists.Pack;
import pw.mirivia.ui.widget.ImageActor;

/**
 * The skin test on the stand-in (stubs/target/stubs.jar, run in this JVM): a picture picked
 * in the file chooser is played with on the skin-test server (under the player's nick, the others
 * under theirs), then offered (shown in the nick pack's skin row) and bought for the nick, and the
 * tested picture becomes the bought skin's file.
 */
class SkinTestTest {

  static Object standIn;

  @BeforeAll
  static void start() throws Exception {
    standIn = GameRunner.startStandIn();
    String id = GameRunner.register("painter", "Painter");
    // the test's own money for the nick
    Object accounts = standIn.getClass().getMethod("accounts").invoke(standIn);
    accounts.getClass().getMethod("setBalance", int.class, int.class).invoke(accounts, Integer.parseInt(id), 100);
    final Map<String, Object> settings = GameRunner.standInSettings();
    settings.put("userId", id);
    settings.put("password", "secret");
    settings.put("nick", "Painter");
    GameRunner.start(settings);
    // The skin-test server must be listed before showTestSkin looks it up.
    GameRunner.waitFor(() -> Game.getAccount().isReady() && Game.servers().getServerByName("clanhouseskintest") != null);
    // Prepared before any screen asks the file chooser for a picture.
    GameRunner.choosePicture(64);
  }

  @AfterAll
  static void stop() throws Exception {
    GameRunner.stop();
    standIn.getClass().getMethod("stop").invoke(standIn);
  }

  @Test
  void thePickedSkinIsPlayedThenBought() throws Exception {
    GameRunner.onRenderThread(() -> {
      Game.screens().showTestSkin();
      return true;
    });
    GameRunner.waitFor(() -> Game.screens().isInGame() && Game.getConnection().isConnected());
    assertEquals("clanhouseskintest", Game.getSession().getCurrentServer().getStatsName());
    assertTrue(Game.settings().isSkinTest());
    // The custom skin id from the settings has a loaded region, so the picked picture reached the
    // renderer.
    assertTrue(Game.getSkinTextures().getCustomRegion(Integer.parseInt(Game.settings().getCustomSkinId())) != null);
    // the stand-in's bot keeps its own name when drawn; the tested nick is the player's alone
    final Cell[] bot = new Cell[1];
    // Cells arrive from the server in later frames, so the search repeats until the bot is seen.
    GameRunner.waitFor(() -> GameRunner.onRenderThread(() -> {
      for (Cell cell : Game.screens().getCellWorld().getCells()) {
        if ("Bot".equals(cell.getName())) {
          bot[0] = cell;
        }
      }
      return bot[0] != null;
    }));
    assertEquals("Bot", GameRunner.onRenderThread(() -> {
      final ShapeRenderer shapes = Game.getRenderer().getShapeRenderer();
      final SpriteBatch batch = Game.getRenderer().getBatch();
      // The bot is drawn once with the game's batch and shape renderer. draw may leave either one
      // begun, so both are ended to keep the next frame's begin from throwing.
      shapes.begin(ShapeRenderer.ShapeType.Line);
      bot[0].draw(batch);
      if (batch.isDrawing()) {
        batch.end();
      }
      if (shapes.isDrawing()) {
        shapes.end();
      }
      return bot[0].getName();
    }));
    // the back button of the skin test (StartGameAction)
    GameRunner.onRenderThread(() -> {
      // Clearing and then starting is what the back button does.
      Game.screens().clearSkinTest();
      Game.screens().startSkinTest();
      return true;
    });
    GameRunner.waitFor(() -> Game.screens().getCurrent() instanceof DonateDialog);
    assertFalse(Game.settings().isSkinTest());
    DonateDialog dialog = (DonateDialog) Game.screens().getCurrent();
    // its skin row shows the tested picture
    assertTrue(GameRunner.onRenderThread(() -> GameRunner.find(dialog.table, ImageActor.class).stream()
        .anyMatch(image -> image.getTexture() == dialog.skinTexture)));
    GameRunner.onRenderThread(() -> {
      new SaveTask(dialog).run();
      return true;
    });
    // Once the nick is bought, the file under engine/testskins is gone and the skin is stored
    // under its server id.
    GameRunner.waitFor(() -> Game.getAccount().getItems().size == 1
        && !Game.getInstance().getFileCache().getFile("engine/testskins/Painter.png").exists());
    Pack bought = (Pack) Game.getAccount().getItems().first();
    assertTrue(Game.getInstance().getFileCache().getFile("engine/serverskins/" + bought.getSkinId() + ".png").exists());
  }
}
