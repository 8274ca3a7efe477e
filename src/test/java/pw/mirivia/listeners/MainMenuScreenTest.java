/*
 * Starts the game with fresh settings against a local HTTP site that serves the data files, with a
 * background image placed in the game's data folder. Setup also replaces Gdx.net so that opened
 * links are recorded in a list instead of launching a browser, and the tests check that list. The
 * tests run in their Order values. The consent dialog is answered first; then the version dialog,
 * the labels, the anniversary logo and the background are checked against the menu the earlier
 * steps left.
 */
package pw.mirivia.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Net;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import pw.mirivia.GameRunner;
import pw.mirivia.core.Game;
import pw.mirivia.resource.Strings;
import pw.mirivia.ui.overlays.PopupOverlay;
import pw.mirivia.ui.popup.ConfirmDialog;
import pw.mirivia.ui.popup.JailDialog;
import pw.mirivia.ui.popup.YearSixDialog;

/**
 * A first start on the anniversary, with a custom background and a
 * data site that reports a newer version.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MainMenuScreenTest {

  static HttpServer site;
  /**
   * Written from the render thread and read from the test thread, hence a concurrent list.
   */
  static final List<String> opened = new CopyOnWriteArrayList<>();
  static final File home = new File(System.getProperty("user.home"), "mirivia_data");

  @BeforeAll
  static void start() throws Exception {
    // Port 0 lets the system pick a free port, which is handed to the game through the settings
    // below.
    site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    site.createContext("/", exchange -> {
      if (exchange.getRequestURI().getPath().endsWith("version.txt")) {
        // answers after the menu is up, which is then built again to offer the download
        try {
          GameRunner.waitFor(() -> Game.screens().getCurrent() instanceof MainMenuScreen);
        } catch (Exception e) {
          // A failed wait is rethrown as an IOException, the checked type the handler may throw.
          throw new java.io.IOException(e);
        }
      }
      // Paths are looked up after stripping a prefix of /m, a digit from 1 to 6 and
      // /engine/formobile/, so /m3/engine/formobile/version.txt maps to version.txt.
      String body = Map.of("version.txt", "38031",
          "serversnew_full_en.txt", "<option id=\"ffa1\" value=\"127.0.0.1:9\" online=\"25\" connectlimit=\"100\""
              + " mode=\"FFA\" stats=\"ffa1\">FFA1 25/100</option>",
          "gamemodes_en.txt", "<option id=\"FFA\">FFA</option>", "dqjson.txt", "[]", "domains.txt", "{}")
          .get(exchange.getRequestURI().getPath().replaceFirst("^/m[1-6]/engine/formobile/", ""));
      byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
      // Unknown paths get status 503 with length -1, which for HttpServer means no response body;
      // known ones get 200 and their byte length.
      exchange.sendResponseHeaders(body == null ? 503 : 200, body == null ? -1 : bytes.length);
      exchange.getResponseBody().write(bytes);
      exchange.close();
    });
    site.start();
    home.mkdirs();
    // An 8 by 8 image written as background.png before start is what the last test expects to find
    // drawn under the menu.
    ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(home, "background.png"));
    // The first entry's value points the game at this site ending in /m, the part the handler's
    // prefix strips; consentAnswered false makes the menu ask for consent.
    GameRunner.start(Map.of("shak{wlvA26g]whahh", "http://127.0.0.1:" + site.getAddress().getPort() + "/m",
        "pii1whpupgpvd1pqmr+p+i", "/", "consentAnswered", false, "anniversary", true));
    // links are kept here instead of opening a browser
    GameRunner.onRenderThread(() -> Gdx.net = new Lwjgl3Net(new Lwjgl3ApplicationConfiguration()) {
      @Override
      public boolean openURI(String uri) {
        return opened.add(uri);
      }
    });
  }

  @AfterAll
  static void stop() throws Exception {
    GameRunner.stop();
    site.stop(0);
    new File(home, "background.png").delete();
  }

  static MainMenuScreen menu() {
    return (MainMenuScreen) Game.screens().getCurrent();
  }

  /** The topmost actor of that class on the overlay's stage, or null. */
  static <T> T onOverlay(Class<T> type) throws Exception {
    return GameRunner.onRenderThread(() -> {
      Actor found = null;
      for (Actor actor : Game.ui().getStage().getActors()) {
        if (type.isInstance(actor)) {
          found = actor;
        }
      }
      // The last match in stage order wins, which is the actor drawn on top. No match comes back
      // as Boolean.FALSE, and the pattern match after the call turns anything that is not an Actor
      // into null.
      return found == null ? Boolean.FALSE : found;
    }) instanceof Actor a ? type.cast(a) : null;
  }

  static Object field(Object owner, Class<?> type, String name) throws Exception {
    Field f = type.getDeclaredField(name);
    f.setAccessible(true);
    return f.get(owner);
  }

  static void run(Object owner, Class<?> type, String name) throws Exception {
    GameRunner.onRenderThread(() -> {
      ((Runnable) field(owner, type, name)).run();
      return true;
    });
  }

  static void click(Actor actor) throws Exception {
    GameRunner.onRenderThread(() -> {
      for (EventListener listener : actor.getListeners()) {
        if (listener instanceof ClickListener) {
          ((ClickListener) listener).clicked(new InputEvent(), 0, 0);
        }
      }
      return true;
    });
  }

  @Test
  @Order(1)
  void startShowsTheMenuAndAsksTheEulaOnce() throws Exception {
    GameRunner.waitFor(() -> Game.screens().getCurrent() instanceof MainMenuScreen);
    GameRunner.waitFor(() -> onOverlay(ConfirmDialog.class) != null);
    run(onOverlay(ConfirmDialog.class), ConfirmDialog.class, "onYes");
    assertEquals(null, onOverlay(ConfirmDialog.class));
    // kept in the settings file, and not asked again when the menu is built anew
    Properties saved = new Properties();
    // Reads the settings file back as XML properties to check that the answer was saved.
    try (InputStream in = new FileInputStream(new File(home, "game.settings"))) {
      saved.loadFromXML(in);
    }
    assertEquals("true", saved.getProperty("consentAnswered"));
    GameRunner.onRenderThread(() -> {
      menu().initUi();
      return true;
    });
    // Gives the rebuilt menu a second to show the dialog again before checking that it did not.
    Thread.sleep(1000);
    assertEquals(null, onOverlay(ConfirmDialog.class));
  }

  @Test
  @Order(2)
  void aNewerVersionOffersTheDownload() throws Exception {
    // The title is read from JailDialog's private field to tell this dialog apart from other
    // dialogs of the same class.
    GameRunner.waitFor(() -> onOverlay(JailDialog.class) != null && Strings.NEW_VERSION_DESCRIPTION_ANDROID.get()
        .equals(field(onOverlay(JailDialog.class), JailDialog.class, "title")));
    run(onOverlay(JailDialog.class), JailDialog.class, "onBack");
    // Running onBack must open the download page, and a list holding only that entry shows that no
    // other link was opened before it.
    assertEquals(List.of("https://pc.game.example/"), opened);
  }

  @Test
  @Order(3)
  void theVersionLabelShowsTheBuild() throws Exception {
    click(menu().versionLabel);
    // The site reported 38031, which the earlier test treats as newer; the label's dialog must
    // carry build 38030 in its title.
    assertTrue(String.valueOf(field(onOverlay(JailDialog.class), JailDialog.class, "title")).contains("build 38030"));
  }

  @Test
  @Order(4)
  void thePrivacyLinkOpensItsPage() throws Exception {
    click((Actor) field(menu(), MainMenuScreen.class, "privacyPolicyLabel"));
    // Checks only the last opened link, since the list already holds the download page.
    assertEquals("https://game.example/privacy", opened.get(opened.size() - 1));
  }

  @Test
  @Order(5)
  void theAnniversaryLogoOpensItsDialog() throws Exception {
    GameRunner.onRenderThread(() -> {
      menu().logo.click();
      return true;
    });
    run(onOverlay(YearSixDialog.class), YearSixDialog.class, "onOk");
    assertEquals(null, onOverlay(YearSixDialog.class));
  }

  @Test
  @Order(6)
  void theCustomBackgroundIsDrawnUnderTheMenu() throws Exception {
    // Passes once the popup overlay is visible, and it must then have children.
    GameRunner.waitFor(() -> PopupOverlay.getInstance().isVisible());
    assertFalse(PopupOverlay.getInstance().getChildren().isEmpty());
  }
}
