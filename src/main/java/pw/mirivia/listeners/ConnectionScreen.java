package pw.mirivia.listeners;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.c.a.b.ServerInfo;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.Actor;

import pw.mirivia.cell.CellWorld;
import pw.mirivia.cell.PlayerCell;
import pw.mirivia.chat.GameHud;
import pw.mirivia.core.Game;
import pw.mirivia.net.PacketHandler;
import pw.mirivia.ui.popup.ResultScreen;

/**
 * The screen of one game server (also named GameScreen): it connects when shown, draws the world
 * through the world camera and the HUD over it, and shows the start/death panel. Kicks, bans and
 * a closed socket are told to the player here.
 */
public final class ConnectionScreen extends BaseScreen {

  private final ServerInfo server;
  private final boolean retry;
  /** One world for every game screen: it shows what the socket was sent, which outlives a screen. */
  private static final CellWorld world = new CellWorld();
  private final GameHud session = new GameHud();
  private final Controls controls = new Controls();
  private ResultScreen panel;
  private boolean spectating;
  /**
   * Goes true only once an own cell has existed, so the empty world before the first spawn shows
   * no death panel.
   */
  private boolean playing;

  public ConnectionScreen(ServerInfo server, boolean retry) {
    this.server = server;
    this.retry = retry;
  }

  /** Shows the HUD, connects (again if the socket dropped) and offers the start panel. */
  @Override
  public void initUi() {
    super.initUi();
    session.refresh();
    stage.addActor(session);
    Game.getSession().setServer(server);
    // Set here, and set back to false before every disconnect in this class.
    Game.getConnection().setFlagged(true);
    // retry inverts the second argument, so a retry screen passes false.
    Game.getConnection().connect(server.getAddress(), !retry, server);
    // A PvP arena spawns the matched players itself: no start panel there.
    if (PlayerCell.hasNoFrames() && !spectating && !server.getMode().getId().equals("PVP")) {
      showPanel();
    }
  }

  private void showPanel() {
    // A panel no longer on the stage is made anew, and one still shown is not doubled.
    if (panel == null || !panel.hasParent()) {
      panel = Game.ui().showResultScreen(false);
    }
  }

  /** Esc or Back: the panel over the game, and from the panel back to the server list. */
  @Override
  protected void onGameReady() {
    if (panel != null && panel.hasParent()) {
      leave();
    } else {
      showPanel();
    }
  }

  /** Shows the server list of this server's mode; the game stays open behind it. */
  public void leave() {
    hidePanel();
    Game.screens().startMatch(server);
  }

  /** The panel goes with the game screen it is shown over. */
  public void hidePanel() {
    if (panel != null) {
      // remove leaves the field set, which is why showPanel checks hasParent and not null.
      panel.remove();
    }
  }

  @Override
  public void render(float delta) {
    Gdx.gl.glClearColor(0.07f, 0.07f, 0.1f, 1f);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    stage.act(delta);
    // Cleared before onGameReady runs, so a Back raised inside it waits for the next frame.
    if (Game.stages().isReadyPending()) {
      Game.stages().clearReadyPending();
      onGameReady();
    }
    // The world advances before the death check, so a cell eaten this frame brings up the panel
    // now.
    world.update(delta);
    if (!PlayerCell.hasNoFrames()) {
      playing = true;
    } else if (playing) {
      // The last own cell was eaten: the death panel.
      playing = false;
      showPanel();
    }
    Game.controller().update();
    final OrthographicCamera camera = Game.getRenderer().getWorldCamera();
    Game.getCamera().update(delta, camera, spectating);
    final ShapeRenderer renderer = Game.getRenderer().getShapeRenderer();
    Gdx.gl.glEnable(GL20.GL_BLEND);
    renderer.begin(ShapeType.Line);
    CellWorld.draw(camera);
    renderer.end();
    // Drawn after the world, so the HUD and panel lie on top of it.
    stage.draw();
  }

  @Override
  public void resize(int width, int height) {
    session.refresh();
  }

  /** The screen is left for good: the socket closes and does not come back by itself. */
  @Override
  public void dispose() {
    // Cleared before disconnect, as in showBan and in final errors.
    Game.getConnection().setFlagged(false);
    Game.getConnection().disconnect();
    super.dispose();
  }

  public CellWorld getCellWorld() {
    return world;
  }

  public GameHud getHud() {
    return session;
  }

  /**
   * getHud, getStatusView, getServerInfo and getPlayerInfo all return the same HUD.
   */
  public GameHud getStatusView() {
    return session;
  }

  public GameHud getServerInfo() {
    return session;
  }

  public GameHud getPlayerInfo() {
    return session;
  }

  public Controls getControls() {
    return controls;
  }

  /** The server being played. */
  public ServerInfo getMatch() {
    return server;
  }

  /**
   * Same as getMatch.
   */
  public ServerInfo getSession() {
    return server;
  }

  /** Offline play: there is no server to play on. */
  public boolean isOffline() {
    return Game.client().isOffline();
  }

  /** A lobby server (packet 0x6d) offers only Play and Spectate on its panel. */
  public boolean isLobby() {
    return Game.settings().isLobbyMode();
  }

  public boolean isSpectating() {
    return spectating;
  }

  /**
   * Play (false): the panel goes and the player joins with the nick, or spawns again. Spectate
   * (true): the panel goes and the camera follows a cell.
   */
  public void setSpectating(boolean spectating) {
    // Stored before any of the calls below.
    this.spectating = spectating;
    if (panel != null) {
      panel.remove();
    }
    if (spectating) {
      PlayerCell.setMainConnection(null);
      PacketHandler.sendPing();
    } else {
      Game.getConnection().toggleRealtime();
    }
    session.setSpectateMode(spectating);
  }

  public void zoom(float step) {
    Game.getCamera().zoom(step);
  }

  /** The middle mouse button or '=': the player's zoom goes back to 1. */
  public void onMiddleClick() {
    // zoom takes a step, so the step back to 1 is 1 minus the zoom: at 1.6 it is -0.6.
    Game.getCamera().zoom(1f - Game.getCamera().getZoom());
  }

  public void setSocketEnabled(boolean enabled) {
    Game.getConnection().setSocketEnabled(enabled);
  }

  /** A rejection by the server; when it is final the socket closes and stays closed. */
  public void showError(String message, boolean disconnect) {
    if (disconnect) {
      // A message that is not final keeps the socket open, but OK still leaves the screen.
      Game.getConnection().setFlagged(false);
      Game.getConnection().disconnect();
    }
    Game.ui().showAlertWithAction(message, new LeaveGameTask(this));
  }

  /** A ban for that many seconds (-1: a global ban); the socket closes and stays closed. */
  public void showBan(String message, short seconds) {
    Game.getConnection().setFlagged(false);
    Game.getConnection().disconnect();
    // seconds is passed on as it is, -1 included.
    Game.ui().showAlertDelayed(message, seconds, new LeaveGameTask(this));
  }

  /** A message about the socket, such as why it closed; OK leaves the game when asked. */
  public void showMessage(String message, boolean leave) {
    if (leave) {
      Game.ui().showAlertWithAction(message, new LeaveGameTask(this));
    } else {
      Game.ui().showAlert(message);
    }
  }

  /** The on-screen controls of the game. */
  public final class Controls {

    /** Takes the keyboard from the HUD's text fields (null) or gives it to an actor. */
    public void setFocus(Actor actor) {
      // Null removes keyboard focus from every actor.
      stage.setKeyboardFocus(actor);
    }

    /** Tap control is a phone mode; the desktop steers with the mouse. */
    public void tapAt(float x, float y) {
    }

    /** The E key has no action on this client's controls. */
    public void handleKeyE() {
    }

    /** F: the cells are held still, and the camera with them. */
    public void pause() {
      // Only the camera's lock is set here; resume clears it.
      Game.getCamera().setLocked(true);
    }

    public void resume() {
      Game.getCamera().setLocked(false);
    }

    /** While chat is typed the controls step back; the chat shows the typed line itself. */
    public void setChatMode(boolean chat) {
      session.chatOpen = chat;
    }
  }
}
