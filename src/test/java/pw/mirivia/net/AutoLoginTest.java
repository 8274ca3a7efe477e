package pw.mirivia.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import pw.mirivia.GameRunner;
import pw.mirivia.core.Game;

/**
 * A start with stored credentials logs in by itself against the stand-in
 * (stubs/target/stubs.jar, run in this JVM), and the hourly refresh renews the session token.
 */
class AutoLoginTest {

  @Test
  void aStartWithStoredCredentialsLogsInAndTheRefreshRenewsTheToken() throws Exception {
    Object standIn = GameRunner.startStandIn();
    String id = GameRunner.register("auto", "Auto");
    final Map<String, Object> settings = GameRunner.standInSettings();
    settings.put("userId", id);
    settings.put("password", "secret");
    // The stored userId and password are what trigger the login without any click.
    GameRunner.start(settings);

    GameRunner.waitFor(() -> Game.getAccount().isReady());
    UserAccount account = Game.getAccount();
    assertEquals("Auto", account.getNickname());
    // A login from stored credentials does not count as auto mode.
    assertFalse(account.isAutoMode());
    String token = account.getTyndaToken();
    assertFalse(token.isEmpty());
    // The task is run directly rather than waiting an hour, and the new token arrives
    // asynchronously, so the test waits for it.
    new PeriodicLoginRefreshTask(new LoginSuccessTask(account, id, "secret", true)).run();
    GameRunner.waitFor(() -> !account.getTyndaToken().equals(token));
    // a login answer without a PvP balance (null) is read through
    assertTrue(new LoginResponseParser(account).onResponse("{\"balance_pvp\":null}"));

    // Reached only when every assertion passes.
    GameRunner.stop();
    standIn.getClass().getMethod("stop").invoke(standIn);
  }
}
