package pw.mirivia.cell;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.SnapshotArray;

import java.util.Comparator;

import pw.mirivia.core.Game;

/**
 * The world of the game screen: the cells that PacketHandler feeds, by id, and the map border.
 * Each frame it updates them and draws them, smallest first, through Cell.update and Cell.draw.
 * Packets arrive on the socket's thread, so the list is only touched under this object's lock.
 */
public final class CellWorld {

  /**
   * Ascending radius: after the sort the smallest cells are drawn first, so larger ones cover
   * them.
   */
  private static final Comparator<Cell> BY_RADIUS = new Comparator<Cell>() {
    @Override
    public int compare(Cell a, Cell b) {
      return Float.compare(a.getRadius(), b.getRadius());
    }
  };

  /**
   * Unordered, so a removal may move the last cell into the gap, and only the sort in update
   * restores the order. The snapshot lets cells leave the list while it is iterated.
   */
  private final SnapshotArray<Cell> cells = new SnapshotArray<Cell>(false, 256, Cell.class);
  private final IntMap<Cell> byId = new IntMap<Cell>();
  private final Rectangle map = new Rectangle(0, 0, 1000, 1000);

  public synchronized Cell getCell(int id) {
    return byId.get(id);
  }

  /** The cell of that id, if it is of that type. */
  public synchronized Cell findCell(int id, CellType type) {
    Cell cell = byId.get(id);
    return cell != null && cell.getType() == type ? cell : null;
  }

  public SnapshotArray<Cell> getCells() {
    return cells;
  }

  /** The map the server's border packet gives; incoming y values are flipped against it. */
  public Rectangle getMap() {
    return map;
  }

  public Rectangle getWorldBounds() {
    return map;
  }

  /** The border in the server's order: left, top, right, bottom. */
  public synchronized void setBorder(float minX, float minY, float maxX, float maxY) {
    // Stored as origin and size: a border of -7000, -7000, 7000, 7000 gives x -7000 and width
    // 14000.
    map.set(minX, minY, maxX - minX, maxY - minY);
  }

  public synchronized void clear() {
    cells.clear();
    byId.clear();
  }

  /** Called by each new cell; a cell that takes an id replaces the one that had it. */
  public synchronized void onCellAdded(Cell cell) {
    Cell old = byId.put(cell.getId(), cell);
    if (old != null) {
      // The replaced cell leaves the list too, or it would still be updated and drawn beside its
      // successor.
      cells.removeValue(old, true);
    }
    cells.add(cell);
  }

  public synchronized void onCellRemoved(Cell cell) {
    cells.removeValue(cell, true);
    // Unmaps the id only if it still points to this cell, so removing a replaced cell cannot unmap
    // the newer cell of the same id.
    if (byId.get(cell.getId()) == cell) {
      byId.remove(cell.getId());
    }
  }

  /** The largest player cell under the point, or null. */
  public synchronized Cell findCellAt(float x, float y) {
    Cell found = null;
    for (int i = 0; i < cells.size; i++) {
      Cell cell = cells.get(i);
      if (cell.getType() == CellType.PLAYER
          && (found == null || cell.getRadius() > found.getRadius())
          && cell.getPosition().dst(x, y) < cell.getRadius()) {
        found = cell;
      }
    }
    return found;
  }

  /** The R key has no action on the world in this client. */
  public void handleKeyR() {
  }

  /**
   * One frame of the world: the own cells' sums start again, every cell moves, fades and eats
   * (a cell that is gone leaves the list), then the sums become averages.
   */
  public synchronized void update(float delta) {
    PlayerCell.resetStats();
    // A cell removed during its own update leaves only the live array; the loop walks the snapshot
    // of n cells taken here.
    Cell[] items = cells.begin();
    for (int i = 0, n = cells.size; i < n; i++) {
      items[i].update(delta);
    }
    cells.end();
    PlayerCell.updateSkin();
    cells.sort(BY_RADIUS);
  }

  /**
   * Draws the world of the game screen, if there is one, through the given camera: the map's
   * border, then every cell. The shape renderer is running when this is called and when it
   * returns.
   */
  public static void draw(OrthographicCamera camera) {
    final CellWorld world = Game.screens().getCellWorld();
    if (world == null) {
      return;
    }
    final ShapeRenderer renderer = Game.getRenderer().getShapeRenderer();
    final Batch batch = Game.getRenderer().getBatch();
    renderer.setProjectionMatrix(camera.combined);
    batch.setProjectionMatrix(camera.combined);
    // Held while drawing so the socket's thread cannot add or remove cells mid-loop.
    synchronized (world) {
      if (renderer.getCurrentType() != ShapeType.Line) {
        renderer.end();
        renderer.begin(ShapeType.Line);
      }
      renderer.setColor(0.5f, 0.5f, 0.5f, 1f);
      renderer.rect(world.map.x, world.map.y, world.map.width, world.map.height);
      Cell[] items = world.cells.begin();
      for (int i = 0, n = world.cells.size; i < n; i++) {
        items[i].draw(batch);
      }
      world.cells.end();
    }
    // Returns with the batch ended and the renderer drawing lines, the state the caller expects.
    if (batch.isDrawing()) {
      batch.end();
    }
    if (!renderer.isDrawing()) {
      renderer.begin(ShapeType.Line);
    }
  }
}
