package pw.mirivia.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.c.a.aa;
import com.badlogic.gdx.c.a.g;
import com.badlogic.gdx.c.a.k;
import com.badlogic.gdx.c.a.l;
import com.badlogic.gdx.c.a.o;
import com.badlogic.gdx.f.a_2;
import com.badlogic.gdx.g_2;
import com.badlogic.gdx.graphics.glutils.HdpiMode;
import com.badlogic.gdx.t;
import com.badlogic.gdx.w;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

import pw.mirivia.core.Game;
import pw.mirivia.payment.PaymentCallbacks;

public class DesktopLauncher {

  public static void main(String[] arg) {
    try {
      // A failure here is only logged and startup goes on.
      System.setProperty("file.encoding", "UTF-8");
    } catch (Exception e) {
      System.err.println("Failed to set UTF-8 encoding");
      e.printStackTrace();
    }
    final k config = new k();
    config.a();
    config.a("MiriVia");
    config.a(true);
    config.a(HdpiMode.Pixels);

    final int SCREEN_WIDTH  = k.b().a;
    final int SCREEN_HEIGHT = k.b().b;

    // 16:9 window at 70% of the screen width, centered slightly above the middle
    final int   w = (int) (SCREEN_WIDTH  * 0.7);
    // 1.7777777777 is 16/9, so the height follows the width.
    final int   h = (int) (w             / 1.7777777777);
    final int   x = (SCREEN_WIDTH  / 2) - (w / 2);
    // Example: on a 1920x1080 screen, w=1344, h=756, x=288 and y=540-41-378=121.
    final int   y = (SCREEN_HEIGHT / 2) - (SCREEN_HEIGHT / 26) - (h / 2) ;

    config.a(w, h);
    config.b(x, y);

    final String PATH = "/mirivia_data";
    final g_2 F = g_2.External;
    // game.settings is read from this same folder and file type.
    config.a(PATH, F);
    config.a(g_2.Internal,
      "icons/16.png",
      "icons/32.png"
    );

    // If the settings cannot be read, startup continues with whatever config was already set.
    try {
      final w game = new aa(
        new o(
          new File(PATH, "game.settings"),
          F
        )
      );

      {
        config.c();

        if (!game.b("fullscreen", false)) {
          game.b("borderless", false);
        }
      }

      config.a(game.b("vsync", true));
      config.a(game.b("msaa",  4));

      // With vsync on, the frame cap is fixed at 360; targetFPS is used only when vsync is off.
      if (game.b("vsync", true))
        config.b(360);
      else
        config.b(game.b("targetFPS", 360));

      if (game.b("logging", true)) {
        try {
          final File logFile = new File(System.getProperty("user.home") + "/mirivia_data/log.txt");
          logFile.getParentFile().mkdirs();

          if (!logFile.exists()) {
            logFile.createNewFile();
          }

          // The stream truncates the file, so each launch replaces the previous log; stdout and
          // stderr share it.
          final FileOutputStream logFileOutputStream = new FileOutputStream(logFile);
          System.setErr(new PrintStream(logFileOutputStream));
          System.setOut(new PrintStream(logFileOutputStream));
        } catch (FileNotFoundException e) {
          System.err.println("failed to redirect to log.txt");
          e.printStackTrace();
        }
      }
    } catch (Exception e) {
      System.err.println("failed to load desktop properties");
      e.printStackTrace();
    }

    // Init runs before the window is created, because the game instance is handed to the window.
    Game.getInstance().init(
      new DesktopDeviceInfo(),
      new PaymentCallbacks()
    );
    // If the window cannot be created with the default backend, it is retried once with ANGLE; a
    // second failure propagates.
    try {
      new g(Game.getInstance(), config);
    } catch (Throwable e) {
      // ANGLE
      config.a(l.ANGLE_GLES20);

      new g(Game.getInstance(), config);
    }

    // report the launch to the Yandex.Metrica counter
    final a_2 BUILD = new a_2();

    final t request = BUILD
      .a()
      .a("GET")
      .b("https://mc.yandex.ru/watch/YOUR_COUNTER_ID")
      .a(15000)
      .a("Referer", "http://cellgame.example/?from=v3.8.3")
      .b();
    // No listener is given, so the response and any error go unread.
    Gdx.f.a(request, null);
  }
}
