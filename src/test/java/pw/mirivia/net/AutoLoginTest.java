package pw.mirivia.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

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
    File jar = new File("stubs/target/stubs.jar");
    assertTrue(jar.exists(), "the stand-ins are not built: cd stubs && mvn -B -q package");
    Object standIn = new URLClassLoader(new URL[] {jar.toURI().toURL()}).loadClass("stubs.Main").getMethod("start")
        .invoke(null);
    String reply = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:8081/api44/account"))
        .header("Content-Type", "application/x-www-form-urlencoded")
        .POST(HttpRequest.BodyPublishers.ofString("action=register&id=new&pass=secret&name=auto&mail=&phone=&mastername=Auto"))
        .build(), HttpResponse.BodyHandlers.ofString()).body();
    String id = reply.replaceAll(".*\"id\":\"(\\d+)\".*", "$1");
    Properties standInSettings = new Properties();
    try (FileInputStream in = new FileInputStream("stubs/game.settings")) {
      standInSettings.loadFromXML(in);
    }
    Map<String, Object> settings = new HashMap<>();
    standInSettings.forEach((k, v) -> settings.put((String) k, v));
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
