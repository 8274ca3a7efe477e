package pw.mirivia.listeners;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.core.Game;
import pw.mirivia.ui.overlays.PopupOverlay;
import pw.mirivia.ui.widget.ImageActor;

/**
 * Puts the player's custom background picture on the overlay drawn under every screen's stage,
 * stretched over the whole view.
 */
final class BackgroundTextureTask implements Runnable {
  private final Texture texture;

  BackgroundTextureTask(Texture texture) {
    this.texture = texture;
  }

  @Override
  public void run() {
    OrthographicCamera camera = Game.getRenderer().getCamera();
    ImageActor background = new ImageActor(new TextureRegion(texture), 0, 0);
    background.setSize(camera.viewportWidth, camera.viewportHeight);
    PopupOverlay.getInstance().clear();
    PopupOverlay.getInstance().addActor(background);
    PopupOverlay.getInstance().setVisible(true);
  }
}
