package pw.mirivia.net;

import com.badlogic.gdx.c.a.b.ServerInfo;

import pw.mirivia.cell.CellWorld;
import pw.mirivia.cell.PlayerCell;
import pw.mirivia.core.Game;
import pw.mirivia.servers.ServerSettings;
import pw.mirivia.servers.ServerSettings;

/**
 * Sets a connection up for a new socket: the world is emptied for the server to send it again, the
 * protocol version goes back to its default until the server announces its own, a new round of
 * scores starts when asked, and the room takes the game mode of the server connected to.
 */
final class ConnectListener implements Runnable {

  private final GameConnection connection;
  private final boolean resetScores;
  private final ServerInfo entry;

  ConnectListener(GameConnection connection, boolean resetScores, ServerInfo entry) {
    this.connection = connection;
    this.resetScores = resetScores;
    this.entry = entry;
  }

  @Override
  public final void run() {
    // A new socket is sent the whole world again.
    CellWorld world = Game.screens().getCellWorld();
    // Without a world there is nothing to clear, and the main connection is left as it is.
    if (world != null) {
      world.clear();
      PlayerCell.setMainConnection(null);
    }
    // Reset before anything arrives on the new socket, so a version the server announces is not
    // overwritten.
    PacketHandler.resetProtocolVersion();
    if (resetScores) {
      PlayerCell.resetRound();
    }
    if (entry != null) {
      connection.setGameState(new ServerSettings(entry));
    }
    connection.setGameState(new ServerSettings(entry));
    // The ping is measured from this connect.
    connection.updatePingTime();
    // Set last, after the world, scores and room state are in place.
    connection.ready = true;
  }
}
