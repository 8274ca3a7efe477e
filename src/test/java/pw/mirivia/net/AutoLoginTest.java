package pw.mirivia.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;

import org.junit.jupiter.api.Test;

import pw.mirivia.GameRunner;
import pw.mirivia.core.Game;

/**
 * J9: a start with stored credentials logs in by itself against the stand-in
 * (stubs/target/stubs.jar, run in this JVM), and the hourly refresh renews the session token.
 */
class AutoLoginTest {

  @Test
  void aStartWithStoredCredentialsLogsInAndTheRefreshRenewsTheToken() throws Exception {
    Object standIn = GameRunner.startStandIn();
    String reply = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:8081/api44/account"))
        .header("Content-Type", "application/x-www-form-urlencoded")
        .POST(HttpRequest.BodyPublishers.ofString("action=register&id=new&pass=secret&name=auto&mail=&phone=&mastername=Auto"))
        .build(), HttpResponse.BodyHandlers.ofString()).body();
    String id = reply.replaceAll(".*\"id\":\"(\\d+)\".*", "$1");
    final Map<String, Object> settings = GameRunner.standInSettings();
    settings.put("userId", id);
    settings.put("password", "secret");
    GameRunner.start(settings);

    GameRunner.waitFor(() -> Game.getAccount().isReady());
    UserAccount account = Game.getAccount();
    assertEquals("Auto", account.getNickname());
    assertFalse(account.isAutoMode());
    String token = account.getTyndaToken();
    assertFalse(token.isEmpty());
    new PeriodicLoginRefreshTask(new LoginSuccessTask(account, id, "secret", true)).run();
    GameRunner.waitFor(() -> !account.getTyndaToken().equals(token));

    GameRunner.stop();
    standIn.getClass().getMethod("stop").invoke(standIn);
  }
}
