package pw.mirivia.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * The renderer: the UI camera and its viewport (1280 by 720 units, extended to the shape of the
 * window), the world camera, the sprite batch and the shape renderer that screens and overlays
 * share; and the window modes, which are written back to the settings.
 */
public final class DisplayHelper {

  private static final float WIDTH = 1280f;
  private static final float HEIGHT = 720f;

  public static final Color VIRUS_COLOR = new Color(0x33ff33ff);
  public static final Color ONESHOT_VIRUS_COLOR = new Color(0xff3333ff);

  private final OrthographicCamera camera = new OrthographicCamera();
  private final OrthographicCamera worldCamera = new OrthographicCamera();
  /**
   * The viewport always shows at least 1280 by 720 units and grows one side to match the window's
   * shape.
   */
  private final Viewport viewport = new ExtendViewport(WIDTH, HEIGHT, camera);
  private final SpriteBatch batch = new SpriteBatch();
  private final ShapeRenderer shapeRenderer = new ShapeRenderer();
  private final Color themeColor = new Color(Color.WHITE);

  public DisplayHelper() {
    // The world camera is centred on the 1280 by 720 area; resize changes its size, never this
    // position.
    worldCamera.position.set(WIDTH / 2, HEIGHT / 2, 0);
    // This needs the window, so the helper can only be built once Gdx.graphics exists.
    resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
  }

  /** Fits the viewport to the window; the world camera keeps its place and takes the new size. */
  public void resize(int width, int height) {
    // The true argument centres the UI camera on the viewport.
    viewport.update(width, height, true);
    // The world camera sees as many units as the UI viewport.
    worldCamera.viewportWidth = viewport.getWorldWidth();
    worldCamera.viewportHeight = viewport.getWorldHeight();
    worldCamera.update();
  }

  /** The camera of the UI viewport, which screens and overlays lay themselves out with. */
  public OrthographicCamera getCamera() {
    return camera;
  }

  public OrthographicCamera getUiCamera() {
    return camera;
  }

  /** The camera the game screen moves and zooms over the world. */
  public OrthographicCamera getWorldCamera() {
    return worldCamera;
  }

  public Viewport getViewport() {
    return viewport;
  }

  public SpriteBatch getBatch() {
    return batch;
  }

  public ShapeRenderer getShapeRenderer() {
    return shapeRenderer;
  }

  public Color getThemeColor() {
    return themeColor;
  }

  /** Window pixels per viewport unit. */
  public float getScaleX() {
    // A 1920 by 1080 window shows 1280 by 720 units, which gives 1.5.
    return viewport.getScreenWidth() / viewport.getWorldWidth();
  }

  public float getScaleY() {
    return viewport.getScreenHeight() / viewport.getWorldHeight();
  }

  /** The window is taller than 16:9, so the viewport is higher than 720 units. */
  public boolean isTall() {
    // A 1280 by 1024 window gives 1280 by 1024 units and so counts as tall; wider windows keep 720
    // units high and grow wider instead.
    return viewport.getWorldHeight() > HEIGHT;
  }

  /** The window is 16:9 or wider. */
  public boolean isWide() {
    return !isTall();
  }

  public boolean isWideScreen() {
    return isWide();
  }

  public boolean isPortrait() {
    return viewport.getWorldHeight() > viewport.getWorldWidth();
  }

  public boolean isCompact() {
    return isPortrait();
  }

  public void dispose() {
    batch.dispose();
    shapeRenderer.dispose();
  }

  /** Applies the mode the settings hold: fullscreen, or the window. */
  public static void toggleDisplayMode() {
    // This reads the stored flag and applies it; the flag itself is never flipped here.
    if (Game.settings().isFullscreen()) {
      applyFullscreen();
    } else {
      applyWindowed();
    }
  }

  /**
   * Leaves fullscreen for a window: borderless and the size of the screen when the settings say
   * borderless (windowed fullscreen), else a framed 16:9 window 70% of the screen wide.
   */
  public static void applyWindowed() {
    // The flag is stored first; applyFullscreen stores true in the same way.
    Game.settings().setFullscreen(false);
    final Graphics.DisplayMode mode = Gdx.graphics.getDisplayMode();
    if (Game.settings().isWindowedFullscreen()) {
      Gdx.graphics.setUndecorated(true);
      Gdx.graphics.setWindowedMode(mode.width, mode.height);
    } else {
      Gdx.graphics.setUndecorated(false);
      // A screen 1920 wide gives 1344 by 756: 1344 / 1.7777777777, cast down.
      final int width = (int) (mode.width * 0.7);
      Gdx.graphics.setWindowedMode(width, (int) (width / 1.7777777777));
    }
    // The window size has changed, so the viewport and the shown screen are laid out again.
    refresh();
  }

  public static void applyFullscreen() {
    Game.settings().setFullscreen(true);
    Gdx.graphics.setFullscreenMode(Gdx.graphics.getDisplayMode());
    refresh();
  }

  /** Lays the viewport and the shown screen out again for the window's size. */
  public static void refresh() {
    // This goes through Game.resize, so both the viewport and the shown screen update.
    Game.getInstance().resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
  }
}
