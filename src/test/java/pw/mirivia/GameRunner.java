package pw.mirivia;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3FileHandle;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.net.URL;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import pw.mirivia.core.DeviceInfo;
import pw.mirivia.core.Game;
import pw.mirivia.core.PickedFile;
import pw.mirivia.desktop.DesktopLauncher;
import pw.mirivia.ui.widget.TextLabel;

/** Starts the game through its launcher on a thread of its own, as a user's start would. */
public final class GameRunner {

  /**
   * Null until the first start in this JVM; later starts keep the entries already in the file.
   */
  private static Thread thread;

  public static void start() throws Exception {
    start(Map.of());
  }

  /** Writes the given settings to the game's settings file first, at a JVM's first start in place of an earlier class's. */
  public static void start(Map<String, ?> settings) throws Exception {
    final Preferences prefs = new Lwjgl3Preferences(new Lwjgl3FileHandle(
      new File(System.getProperty("user.home"), "mirivia_data/game.settings"), Files.FileType.Absolute));
    // Cleared only at the first start, so entries left by an earlier run are gone.
    if (thread == null) {
      prefs.clear();
    }
    // The launch report goes to this machine, where nothing listens.
    prefs.putString("https://mc.yandex.ru/watch/YOUR_COUNTER_ID", "http://127.0.0.1:9/");
    // Written after the fixed entry above, so a caller's settings can replace it.
    prefs.put(settings);
    // Flushed before the launcher runs, so the file already holds the entries when the game
    // starts.
    prefs.flush();
    thread = new Thread(() -> DesktopLauncher.main(new String[0]), "game");
    thread.start();
    try {
      // a loaded machine has been seen to take over a minute for the first window
      waitFor(() -> Gdx.app != null && Gdx.graphics != null && Gdx.graphics.getFrameId() > 2, 180000);
    } catch (AssertionError notStarted) {
      throw new AssertionError("the game did not start; its thread stands at "
          + java.util.Arrays.toString(thread.getStackTrace()), notStarted);
    }
  }

  /** Starts the stand-ins of stubs/ (stubs/target/stubs.jar) in this JVM; gives their stubs.Main. */
  public static Object startStandIn() throws Exception {
    final File jar = new File("stubs/target/stubs.jar");
    if (!jar.exists()) {
      throw new AssertionError("the stand-ins are not built: mvn -B -q -f stubs/pom.xml package");
    }
    // The jar is loaded in a class loader of its own, and start is called as a static method (null
    // target).
    return new URLClassLoader(new URL[] {jar.toURI().toURL()}).loadClass("stubs.Main").getMethod("start").invoke(null);
  }

  /** Posts the form to the stand-ins' account API; gives the answer. */
  public static String post(String form) throws Exception {
    return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:8081/api44/account"))
        .header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(form))
        .build(), HttpResponse.BodyHandlers.ofString()).body();
  }

  /** Registers an account with the password "secret" on the stand-ins' account API; gives its id. */
  public static String register(String login, String masterName) throws Exception {
    // If the answer holds no "id", replaceAll matches nothing and the whole answer comes back
    // unchanged.
    return post("action=register&id=new&pass=secret&name=" + login + "&mail=&phone=&mastername=" + masterName)
        .replaceAll(".*\"id\":\"(\\d+)\".*", "$1");
  }

  /** Whether a label under the actor shows the text. */
  public static boolean shows(Actor actor, String text) {
    // A substring match: a label holding more than the text also counts.
    if (actor instanceof TextLabel && ((TextLabel) actor).getText().contains(text)) {
      return true;
    }
    if (actor instanceof Group) {
      for (Actor child : ((Group) actor).getChildren()) {
        if (shows(child, text)) {
          return true;
        }
      }
    }
    return false;
  }

  /** The actors of that class under the group, in drawing order. */
  public static <T extends Actor> List<T> find(Group group, Class<T> type) {
    final List<T> found = new ArrayList<>();
    // Depth first: a group that matches is listed before its own children.
    for (Actor actor : group.getChildren()) {
      if (type.isInstance(actor)) {
        found.add(type.cast(actor));
      }
      if (actor instanceof Group) {
        found.addAll(find((Group) actor, type));
      }
    }
    return found;
  }

  /** The entries of stubs/game.settings: the site's addresses on this machine, where the stand-ins listen. */
  public static Map<String, Object> standInSettings() throws Exception {
    final Properties entries = new Properties();
    try (InputStream in = new FileInputStream("stubs/game.settings")) {
      entries.loadFromXML(in);
    }
    final Map<String, Object> settings = new HashMap<>();
    entries.forEach((key, value) -> settings.put((String) key, value));
    return settings;
  }

  /** From now on the file chooser answers with a picture of that size (a PNG). */
  public static void choosePicture(int size) throws Exception {
    final ByteArrayOutputStream png = new ByteArrayOutputStream();
    // A new ARGB image is all zero, i.e. fully transparent.
    ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB), "png", png);
    final DeviceInfo host = Game.getDeviceInfo();
    // The game's field is replaced by reflection; each call stacks a new proxy over the one
    // before.
    final Field field = Game.class.getDeclaredField("deviceInfo");
    field.setAccessible(true);
    field.set(Game.getInstance(), Proxy.newProxyInstance(DeviceInfo.class.getClassLoader(), new Class<?>[] {DeviceInfo.class},
        (proxy, method, args) -> {
          if (method.getName().equals("chooseSaveFile")) {
            final PickedFile file = new PickedFile();
            file.setData(png.toByteArray());
            file.setValid(true);
            return file;
          }
          // Every method but chooseSaveFile goes to the DeviceInfo that was there before.
          return method.invoke(host, args);
        }));
  }

  /** Runs the task on the render thread and returns its result. */
  public static <T> T onRenderThread(Callable<T> task) throws Exception {
    final AtomicReference<Object> result = new AtomicReference<>();
    // A thrown Throwable is stored too, so the wait below ends on failure as well.
    Gdx.app.postRunnable(() -> {
      try {
        result.set(task.call());
      } catch (Throwable e) {
        result.set(e);
      }
    });
    // A task that returns null is never seen as done and fails after the 60 s timeout; callers
    // return Optional or true instead.
    waitFor(() -> result.get() != null);
    if (result.get() instanceof Throwable) {
      throw new AssertionError(result.get());
    }
    return (T) result.get();
  }

  public static void waitFor(Callable<Boolean> condition) throws Exception {
    waitFor(condition, 60000);
  }

  public static void waitFor(Callable<Boolean> condition, long millis) throws Exception {
    final long end = System.currentTimeMillis() + millis;
    while (System.currentTimeMillis() < end) {
      // Only a NullPointerException counts as "not yet"; any other exception ends the wait at
      // once.
      try {
        if (condition.call()) {
          return;
        }
      } catch (NullPointerException notYet) {
        // the window is not up yet
      }
      Thread.sleep(50);
    }
    throw new AssertionError("timed out");
  }

  public static void stop() throws Exception {
    // The exit is only requested; join waits at most 30 s and does not fail if the thread is still
    // running. Needs an earlier start().
    Gdx.app.exit();
    thread.join(30000);
  }
}
