package pw.mirivia.core;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import pw.mirivia.cell.Cell;
import pw.mirivia.cell.CellWorld;
import pw.mirivia.cell.CellType;
import pw.mirivia.cell.PlayerCell;

/**
 * The world camera of the game screen: it eases toward its target, which is the centre of the
 * player's cells, or while spectating the followed cell (the largest player when none is
 * chosen); it zooms out as the player grows, times the player's own zoom.
 */
public final class CameraController {

  private static final float MIN_ZOOM = 0.3f;
  /**
   * These bound the player's own zoom only; the frame's size factor and 1.5 multiply on top.
   */
  private static final float MAX_ZOOM = 4f;

  private final Vector2 position = new Vector2();
  private final Vector2 target = new Vector2();
  private float zoom = 1f;
  private boolean locked;

  /** Locked while the player holds the cells still (F): the camera keeps its place. */
  public boolean isLocked() {
    return locked;
  }

  public void setLocked(boolean locked) {
    this.locked = locked;
  }

  public Vector2 getPosition() {
    return position;
  }

  public void snapTo(float x, float y) {
    position.set(x, y);
    target.set(x, y);
  }

  public void setTarget(float x, float y) {
    target.set(x, y);
  }

  public Vector2 getTargetPosition() {
    return target;
  }

  /** Follows the player of that name, as a click on a chat line asks. */
  public void selectPlayer(int id, String name) {
    final CellWorld world = Game.screens().getCellWorld();
    if (world == null) {
      return;
    }
    // Locks the world as CellWorld does, since packets change its cells on another thread.
    synchronized (world) {
      for (int i = 0; i < world.getCells().size; i++) {
        final Cell cell = world.getCells().get(i);
        // The first player cell with that name wins; with no match the followed cell stays as it
        // was.
        if (cell.getType() == CellType.PLAYER && cell.getName().equals(name)) {
          PlayerCell.setMainConnection(cell);
          return;
        }
      }
    }
  }

  public float getZoom() {
    return zoom;
  }

  /** The player's zoom: a positive step shows more of the world. */
  public void zoom(float step) {
    zoom = MathUtils.clamp(zoom + step, MIN_ZOOM, MAX_ZOOM);
  }

  /** Moves and zooms the camera for this frame, after the world's update. */
  public void update(float delta, OrthographicCamera camera, boolean spectating) {
    float size = 1f;
    if (!PlayerCell.hasNoFrames() && !spectating) {
      // Mass 64 or less gives 1; mass 1024 gives (1024 / 64)^0.4, about 3.03, so the view widens
      // more slowly than the mass grows.
      size = (float) Math.pow(Math.max(PlayerCell.getSumMass(), 64f) / 64f, 0.4f);
      // While locked the target stays put, but the position still eases toward it.
      if (!locked) {
        setTarget(PlayerCell.getAllPosSum().x, PlayerCell.getAllPosSum().y);
      }
    } else {
      Cell followed = PlayerCell.getMainConnection();
      // A dead or missing followed cell falls back to the largest player, looked up every frame.
      if (followed == null || !followed.isAlive()) {
        followed = largestPlayer();
      }
      if (followed != null) {
        setTarget(followed.getX(), followed.getY());
      }
    }
    // Covers 8 × delta of the remaining gap: about 13% per frame at 60 fps, and a full snap for
    // frames of 0.125 s or longer.
    position.lerp(target, Math.min(1f, delta * 8f));
    camera.position.set(position.x, position.y, 0f);
    camera.zoom = zoom * size * 1.5f;
    camera.update();
  }

  private static Cell largestPlayer() {
    final CellWorld world = Game.screens().getCellWorld();
    Cell largest = null;
    if (world != null) {
      synchronized (world) {
        for (int i = 0; i < world.getCells().size; i++) {
          final Cell cell = world.getCells().get(i);
          if (cell.getType() == CellType.PLAYER && (largest == null || cell.getRadius() > largest.getRadius())) {
            largest = cell;
          }
        }
      }
    }
    return largest;
  }
}
