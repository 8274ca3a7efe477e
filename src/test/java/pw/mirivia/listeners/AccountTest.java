package pw.mirivia.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pw.mirivia.GameRunner.find;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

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
import pw.mirivia.resource.Strings;
import pw.mirivia.ui.popup.ConfirmDialog;
import pw.mirivia.ui.popup.LoginWindow;
import pw.mirivia.ui.popup.JailDialog;
import pw.mirivia.ui.popup.RegistrationWindow;
import pw.mirivia.ui.popup.Popup;
import pw.mirivia.ui.popup.TextInputWindow;
import pw.mirivia.ui.widget.LabeledTextField;
import pw.mirivia.ui.widget.TextButton;
import pw.mirivia.ui.widget.TextLabel;

/**
 * The account against the stand-in (stubs/target/stubs.jar, run in this JVM so that a test can ban
 * an account, which nothing in the game can): a first start registers, after a refused form; log
 * out asks and clears the account; the login window refuses a wrong password and an empty field
 * with the code's messages and with the right password shows the name in the menu; an account
 * without a master name is asked for one; a banned account sees its message.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AccountTest {

  static Object standIn;

  @BeforeAll
  static void start() throws Exception {
    standIn = GameRunner.startStandIn();
    final Map<String, Object> settings = GameRunner.standInSettings();
    // An empty id and password make the first start show registration.
    settings.put("userId", "");
    settings.put("password", "");
    GameRunner.start(settings);
  }

  @AfterAll
  static void stop() throws Exception {
    GameRunner.stop();
    standIn.getClass().getMethod("stop").invoke(standIn);
  }

  static MainMenuScreen menu() {
    return (MainMenuScreen) Game.screens().getCurrent();
  }

  /** The overlay's windows of that class, once there is one. */
  static <T extends Actor> List<T> shown(Class<T> type) throws Exception {
    // find runs on the render thread on every try. The list is fetched again once it is not empty.
    GameRunner.waitFor(() -> GameRunner.onRenderThread(() -> find(Game.ui().getStage().getRoot(), type)).size() > 0);
    return GameRunner.onRenderThread(() -> find(Game.ui().getStage().getRoot(), type));
  }

  /** Waits until a label of the overlay shows the text. */
  static void waitForText(String text) throws Exception {
    GameRunner.waitFor(() -> GameRunner.onRenderThread(
        () -> find(Game.ui().getStage().getRoot(), TextLabel.class).stream().anyMatch(l -> l.getText().equals(text))));
  }

  /** Types the texts into the window's fields in order and presses its first button. */
  static void fill(Group window, String... texts) throws Exception {
    GameRunner.onRenderThread(() -> {
      List<LabeledTextField> fields = find(window, LabeledTextField.class);
      // The texts fill the fields in order. More texts than fields would throw.
      for (int i = 0; i < texts.length; i++) {
        fields.get(i).setText(texts[i]);
      }
      // The first button is the window's submit.
      find(window, TextButton.class).get(0).click();
      return true;
    });
  }

  static void clickKey() throws Exception {
    GameRunner.onRenderThread(() -> {
      menu().keyToggle.click();
      return true;
    });
  }

  /** Logs in through the key icon and the login window. */
  static void logIn(String id, String pass) throws Exception {
    clickKey();
    fill(shown(LoginWindow.class).get(0), id, pass);
  }

  @Test
  @Order(0)
  void aRefusedRegistrationOffersTheWindowAgain() throws Exception {
    final RegistrationWindow first = shown(RegistrationWindow.class).get(0);
    fill(first);
    waitForText("Registration failed. Not enough data (405)");
    // the progress goes, and the window is there again for the player to correct the form
    GameRunner.waitFor(() -> GameRunner.onRenderThread(() -> find(Game.ui().getStage().getRoot(), Popup.class).isEmpty()));
    // A new window instance, not the refused one kept open.
    assertTrue(shown(RegistrationWindow.class).get(0) != first);
  }

  @Test
  @Order(1)
  void aFirstStartRegisters() throws Exception {
    fill(shown(RegistrationWindow.class).get(0), "Tester", "tester", "secret");
    GameRunner.waitFor(() -> Game.getAccount().isReady());
    assertEquals("1001", Game.settings().getUserId());
    assertEquals("secret", Game.settings().getPassword());
    GameRunner.waitFor(() -> menu().loginNameLabel.isVisible());
    assertEquals("Tester", menu().loginNameLabel.getText());
  }

  @Test
  @Order(2)
  void logOutAsksAndClears() throws Exception {
    clickKey();
    waitForText(Strings.LOG_OUT.get());
    ConfirmDialog dialog = shown(ConfirmDialog.class).get(0);
    GameRunner.onRenderThread(() -> {
      // Pressing yes clears the account within this frame, so the checks below need no wait.
      find(dialog, TextButton.class).get(0).click();
      return true;
    });
    assertFalse(Game.getAccount().isReady());
    assertEquals("", Game.settings().getUserId());
    assertFalse(menu().loginNameLabel.isVisible());
  }

  @Test
  @Order(3)
  void aWrongPasswordShowsTheCodesError() throws Exception {
    logIn("1001", "wrong");
    // A wrong password shows the recover-password text instead of a code.
    waitForText(Strings.RECOVER_PASS.get());
    assertFalse(Game.getAccount().isReady());
  }

  @Test
  @Order(4)
  void anEmptyFieldIsRefused() throws Exception {
    logIn("1001", "");
    // An empty password gets the message followed by code 401.
    waitForText(Strings.COMPLETE_DATA_NOT_PROVIDED.get() + " (401)");
    assertFalse(Game.getAccount().isReady());
  }

  @Test
  @Order(5)
  void theRightPasswordShowsTheNameInTheMenu() throws Exception {
    logIn("1001", "secret");
    GameRunner.waitFor(() -> menu().loginNameLabel.isVisible());
    assertEquals("Tester", menu().loginNameLabel.getText());
  }

  @Test
  @Order(6)
  void anAccountWithoutMasterNameIsAskedForOne() throws Exception {
    // Registered directly with an empty mastername, which gives id 1002 after 1001.
    GameRunner.post("action=register&id=new&pass=pw&name=unnamed&mail=&phone=&mastername=");
    GameRunner.onRenderThread(() -> {
      Game.getAccount().login("1002", "pw", false);
      return true;
    });
    waitForText(Strings.MASTER_NAME_UPDATE.get());
    GameRunner.onRenderThread(() -> {
      // Only the master-name alert's button is pressed. Other alerts on the stage are left alone.
      for (JailDialog dialog : find(Game.ui().getStage().getRoot(), JailDialog.class)) {
        if (find(dialog, TextLabel.class).stream().anyMatch(l -> l.getText().equals(Strings.MASTER_NAME_UPDATE.get()))) {
          find(dialog, TextButton.class).get(0).click();
        }
      }
      return true;
    });
    fill(shown(TextInputWindow.class).get(0), "Named");
    GameRunner.waitFor(() -> "Named".equals(Game.getAccount().getNickname()));
  }

  @Test
  @Order(7)
  void aBannedAccountSeesItsMessage() throws Exception {
    Object accounts = standIn.getClass().getMethod("accounts").invoke(standIn);
    accounts.getClass().getMethod("setBanned", int.class, boolean.class).invoke(accounts, 1001, true);
    GameRunner.waitFor(() -> GameRunner.onRenderThread(() -> {
      // a login still running (the rename's) would drop this one
      if (Game.getAccount().isBusy()) {
        return false;
      }
      Game.getAccount().login("1001", "secret", false);
      return true;
    }));
    waitForText(Strings.ACCOUNT_IS_BANNED_LONG.get());
  }
}
