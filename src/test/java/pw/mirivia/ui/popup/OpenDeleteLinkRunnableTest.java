package pw.mirivia.ui.popup;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

/** The settings' data-removal button opens the data deletion page in the browser. */
class OpenDeleteLinkRunnableTest {

  @Test
  void theButtonOpensTheDeletionPage() {
    AtomicReference<Object> opened = new AtomicReference<>();
    // The browser: records the page instead of opening it.
    Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class[] {Net.class}, (proxy, method, args) -> {
      opened.set(args[0]);
      return true;
    });
    new OpenDeleteLinkRunnable().run();
    // Only the end of the link is checked, not its host.
    assertTrue(String.valueOf(opened.get()).endsWith("/delete"));
  }
}
