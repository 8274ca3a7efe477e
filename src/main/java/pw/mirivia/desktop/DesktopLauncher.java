/*
 * Starts the desktop game. It builds an LWJGL3 window config and then overlays it with values from
 * a stored game.settings preferences file. It initialises the Game singleton with desktop device
 * info and empty payment callbacks, then runs the application. If the first launch throws, it
 * retries with the same config using ANGLE GLES 2.0 emulation. After the application call returns,
 * it sends a single GET launch report with a 15-second timeout.
 */
package pw.mirivia.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3FileHandle;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.badlogic.gdx.graphics.glutils.HdpiMode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

import pw.mirivia.core.Game;
import pw.mirivia.payment.PaymentCallbacks;

public class DesktopLauncher {

  public static void main(String[] arg) {
    try {
      // A failure here is only logged, and launch goes on.
      System.setProperty("file.encoding", "UTF-8");
    } catch (Exception e) {
      System.err.println("Failed to set UTF-8 encoding");
      e.printStackTrace();
    }
    final Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
    config.disableAudio(true);
    config.setTitle("MiriVia");
    config.useVsync(true);
    config.setHdpiMode(HdpiMode.Pixels);

    final int SCREEN_WIDTH  = Lwjgl3ApplicationConfiguration.getDisplayMode().width;
    final int SCREEN_HEIGHT = Lwjgl3ApplicationConfiguration.getDisplayMode().height;

    // 16:9 window at 70% of the screen width, centered slightly above the middle
    final int   w = (int) (SCREEN_WIDTH  * 0.7);
    // Dividing by about 16/9 keeps the window 16:9; on a 1920x1080 display, w = 1344 and h = 756.
    final int   h = (int) (w             / 1.7777777777);
    final int   x = (SCREEN_WIDTH  / 2) - (w / 2);
    // The window is centred across and raised by a 26th of the screen height; for 1920x1080, x =
    // 960 - 672 = 288 and y = 540 - 41 - 378 = 121.
    final int   y = (SCREEN_HEIGHT / 2) - (SCREEN_HEIGHT / 26) - (h / 2) ;

    config.setWindowedMode(w, h);
    config.setWindowPosition(x, y);

    final String PATH = "/mirivia_data";
    final Files.FileType F = Files.FileType.External;
    // External files on the desktop backend resolve against the user's home directory, so
    // preferences and game.settings share that folder.
    config.setPreferencesConfig(PATH, F);
    config.setWindowIcon(Files.FileType.Internal,
      "icons/16.png",
      "icons/32.png"
    );

    String reportUrl = "https://mc.yandex.ru/watch/YOUR_COUNTER_ID";
    try {
      final Preferences game = new Lwjgl3Preferences(
        new Lwjgl3FileHandle(
          new File(PATH, "game.settings"),
          F
        )
      );

      {
        // Fullscreen takes precedence over borderless; both default to false, which gives a normal
        // decorated window.
        if (game.getBoolean("fullscreen", false)) {
          config.setFullscreenMode(Lwjgl3ApplicationConfiguration.getDisplayMode());
        } else if (game.getBoolean("borderless", false)) {
          config.setDecorated(false);
        }
      }

      config.useVsync(game.getBoolean("vsync", true));
      // The colour buffer uses 8 bits per channel, with a 16-bit depth buffer and no stencil; the
      // MSAA sample count comes from the msaa key and defaults to 4.
      config.setBackBufferConfig(8, 8, 8, 8, 16, 0, game.getInteger("msaa",  4));

      // With vsync on, the FPS cap is fixed at 360 and targetFPS is ignored.
      if (game.getBoolean("vsync", true))
        config.setForegroundFPS(360);
      else
        config.setForegroundFPS(game.getInteger("targetFPS", 360));

      // The launch report goes where the settings point it; by default to the code's own address.
      reportUrl = game.getString(reportUrl, reportUrl);

      if (game.getBoolean("logging", true)) {
        try {
          // The log path is built from user.home directly, so it lands in the same folder as the
          // preferences; mkdirs creates that folder on first run.
          final File logFile = new File(System.getProperty("user.home") + "/mirivia_data/log.txt");
          logFile.getParentFile().mkdirs();

          if (!logFile.exists()) {
            logFile.createNewFile();
          }

          // Stdout and stderr share one stream opened without append, so each launch overwrites
          // the previous log.
          final FileOutputStream logFileOutputStream = new FileOutputStream(logFile);
          System.setErr(new PrintStream(logFileOutputStream));
          System.setOut(new PrintStream(logFileOutputStream));
        } catch (FileNotFoundException e) {
          System.err.println("failed to redirect to log.txt");
          e.printStackTrace();
        }
      }
    } catch (Exception e) {
      // Settings applied before the failure stay in the config, and launch continues with them.
      System.err.println("failed to load desktop properties");
      e.printStackTrace();
    }

    // Init runs once, before either launch attempt, and both attempts receive the same singleton.
    Game.getInstance().init(
      new DesktopDeviceInfo(),
      new PaymentCallbacks()
    );
    try {
      new Lwjgl3Application(Game.getInstance(), config);
    } catch (Throwable e) {
      // ANGLE
      config.setOpenGLEmulation(Lwjgl3ApplicationConfiguration.GLEmulation.ANGLE_GLES20, 0, 0);

      new Lwjgl3Application(Game.getInstance(), config);
    }

    // report the launch to the Yandex.Metrica counter
    final HttpRequestBuilder BUILD = new HttpRequestBuilder();

    final Net.HttpRequest request = BUILD
      .newRequest()
      .method("GET")
      .url(reportUrl)
      .timeout(15000)
      .header("Referer", "http://cellgame.example/?from=v3.8.3")
      .build();
    // A null listener means neither the response nor any failure is handled.
    Gdx.net.sendHttpRequest(request, null);
  }
}
