package pw.mirivia.input;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.input.GestureDetector;

import pw.mirivia.cell.CellWorld;
import pw.mirivia.core.Game;
import pw.mirivia.net.PacketHandler;

/**
 * The game's input: owns the key, mouse and touch handler and the pinch-zoom detector, and turns
 * the cursor they report into the mouse target sent to the server. Some keys have no packet of
 * their own (G, C, Tab and the digits): they send nothing.
 */
public final class InputController {

  private final GameInputHandler handler = new GameInputHandler();
  /**
   * The gesture detector sees each event first, so a pinch is handled before the key and mouse
   * handler gets it.
   */
  private final InputMultiplexer processor =
      new InputMultiplexer(new GestureDetector(new PinchZoomListener()), handler);
  private AdminMenu controlMode = AdminMenu.TOUCH;
  /**
   * No target is sent until setMoving(true); a finished touch move turns it off again.
   */
  private boolean moving;

  /** The handlers, for the game's input multiplexer. */
  public InputProcessor getInputProcessor() {
    return processor;
  }

  /**
   * Sends the cursor, in world coordinates, as the mouse target. The server's y grows the other
   * way, so y is flipped against the map as incoming positions are.
   */
  public void setCursorPosition(float x, float y) {
    final CellWorld world = Game.screens().getCellWorld();
    // While not moving, or with no world to play in, nothing is sent.
    if (!moving || world == null) {
      return;
    }
    // Example: map y 0, height 1000, cursor y 300 gives 700.
    PacketHandler.sendCursorPosition(x, world.getMap().getHeight() + world.getMap().getY() - y);
  }

  public void setMoving(boolean moving) {
    this.moving = moving;
  }

  /** A touch released with "stop on release": the cells keep the last target. */
  public void finishTouchMove() {
    moving = false;
  }

  /** The touch buttons at the bottom of a phone's screen; the desktop has none. */
  public void onBottomTouch() {
  }

  /** Back or Escape: the shown screen goes back (its onGameReady runs on the next frame). */
  public void onBack() {
    // This only raises a flag. The game screen's render clears it and then runs onGameReady.
    Game.stages().setReadyPending();
  }

  /** Space or the right mouse button: split. */
  public void sendSpaceAction() {
    PacketHandler.sendEject();
  }

  public void sendTabAction() {
  }

  public static void sendGAction() {
  }

  public void sendCAction() {
  }

  public void sendNumberKey(int number) {
  }

  public AdminMenu getControlMode() {
    return controlMode;
  }

  public void setControlMode(AdminMenu mode) {
    this.controlMode = mode;
  }

  /** Closes the in-game chat input. */
  public void close() {
    handler.setChatOpen(false);
  }

  /** Opens the chat input for a private message to that player (the chat line's menu). */
  public void openPrivateChat(int id, String name) {
    handler.openChat(true, id, name);
  }

  /** Each frame: the cursor follows the camera even when the mouse keeps still. */
  public void update() {
    handler.syncCursor();
  }
}
