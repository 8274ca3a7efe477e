package pw.mirivia.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.TextureAsset;

/**
 * The developer console that the ` key opens: a small panel at the top left of the overlay with
 * the build, the frame rate and the memory in use.
 */
public final class DevConsole extends Actor {

  private static final float WIDTH = 320f;
  private static final float HEIGHT = 100f;

  public void show() {
    // An actor has only one parent, so showing it twice never draws it twice.
    Game.ui().getStage().addActor(this);
  }

  public void hide() {
    remove();
  }

  /** Shown while it is on the overlay's stage. */
  @Override
  public boolean isVisible() {
    return getStage() != null;
  }

  @Override
  public void draw(Batch batch, float parentAlpha) {
    // The panel starts ten units below the stage top and spans from top - 100 to top; the text
    // rows sit 20, 50 and 80 below top.
    final float top = getStage().getHeight() - 10;
    final Runtime runtime = Runtime.getRuntime();
    batch.setColor(0f, 0f, 0f, 0.7f);
    batch.draw(TextureAsset.GLOW.getRegion(), 10, top - HEIGHT, WIDTH, HEIGHT);
    // The colour is reset so the dark tint does not carry into later draws.
    batch.setColor(Color.WHITE);
    Fonts.GAME.draw("v3.8.3 build 38030", 20, Color.WHITE, 20, top - 20, Align.left);
    Fonts.GAME.draw("FPS: " + Gdx.graphics.getFramesPerSecond(), 20, Color.WHITE, 20, top - 50, Align.left);
    // Used heap in whole MB, rounded down: 157286400 bytes / 1048576 gives 150.
    Fonts.GAME.draw("Memory: " + (runtime.totalMemory() - runtime.freeMemory()) / (1024 * 1024) + " MB", 20,
        Color.WHITE, 20, top - 80, Align.left);
  }
}
