package pw.mirivia.net;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.c.a.b.ServerInfo;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;

import java.net.URI;

import org.java_websocket.handshake.ServerHandshake;

import pw.mirivia.core.Game;
import pw.mirivia.core.MainThread;
import pw.mirivia.resource.Strings;

/**
 * The PvP lobby socket: the players ready for PvP, invites to a free or a staked match, the
 * search for a staked match and the player's PvP points. Each frame is a JSON object with an
 * "action"; players are named by their donid.
 */
public final class PvpConnection {

  /**
   * Null until start(); send() drops frames until the socket is open.
   */
  private Socket socket;
  private Array<PlayerEntry> players = new Array<PlayerEntry>();

  /** True while the socket is connecting or open. */
  public boolean isActive() {
    return socket != null && !socket.isClosing() && !socket.isClosed();
  }

  /** Connects to the lobby; the greeting names the account. */
  public void start() {
    // Each start() makes a new socket; the previous one is not closed here.
    socket = new Socket(this, URI.create(GameConnection.buildRandomSuffix()));
    socket.connect();
  }

  public void stop() {
    // Needs an earlier start(), since socket is null before it.
    socket.close();
  }

  /** The players in the lobby, as the server listed them last. */
  public Array<PlayerEntry> getPlayers() {
    return players;
  }

  /** Invites the player to a free match. */
  public void requestMatch(int playerId, CharSequence name) {
    send("invite", "to", playerId, "name", name);
  }

  /** Invites the player to a match for a stake of PvP points. */
  public void requestStakeMatch(int playerId, int stake, String name) {
    send("stake", "to", playerId, "stake", stake, "name", name);
  }

  /** Takes the player's invite to a free match: the server starts the match. */
  public void cancelInvite(int playerId) {
    send("accept", "to", playerId);
  }

  /** Takes the player's invite to a staked match. */
  public void sendStake(int playerId, String label) {
    send("acceptstake", "to", playerId, "message", label);
  }

  /** Turns the player's invite down. */
  public void declineInvite(int playerId, String label) {
    send("decline", "to", playerId, "message", label);
  }

  /** Looks for an opponent who also stakes this much. */
  public void findMatch(int stake) {
    send("search", "stake", stake);
  }

  public void cancelSearch() {
    send("cancelsearch");
  }

  /** The player's PvP points. */
  public int getBalance() {
    return Game.player().pvpWallet().getBalance();
  }

  public int getPoints() {
    return getBalance();
  }

  /** Asks the server to convert this many PvP points. */
  public void convertPoints(int points) {
    send("convert", "points", points);
  }

  /** Shows a notice of the lobby. */
  public void showMessage(String text, int code) {
    Gdx.app.log("PvP", code + ": " + text);
    Game.ui().showBackdropText(text);
  }

  /**
   * fields alternate between a name and a value, so their count must be even. Every value goes out
   * as text, e.g. stake 50 as "50". A frame sent while the socket is not open is dropped, not
   * queued.
   */
  private void send(String action, Object... fields) {
    JsonValue message = new JsonValue(JsonValue.ValueType.object);
    message.addChild("action", new JsonValue(action));
    for (int i = 0; i < fields.length; i += 2) {
      message.addChild((String) fields[i], new JsonValue(String.valueOf(fields[i + 1])));
    }
    if (socket != null && socket.isOpen()) {
      socket.send(message.toJson(JsonWriter.OutputType.json));
    }
  }

  /** Runs on the main thread: one frame of the server. */
  void handle(String text) {
    // Runs only on the main thread, so players and the wallet are changed from one thread.
    JsonValue m = new JsonReader().parse(text);
    String action = m.getString("action", "");
    // Both the greeting and a points update carry the balance under "points".
    if (action.equals("welcome") || action.equals("points")) {
      Game.player().pvpWallet().setBalance(m.getInt("points"));
    } else if (action.equals("players")) {
      Array<PlayerEntry> list = new Array<PlayerEntry>();
      // A "players" frame must hold a "players" array.
      for (JsonValue p = m.get("players").child; p != null; p = p.next) {
        list.add(new PlayerEntry(p.getInt("key"), p.getInt("uid"), p.getString("name"), p.getInt("donid"),
            p.getInt("state"), p.getString("rating"), p.getString("nickname"), p.getInt("rank"),
            p.getString("clantag"), p.getInt("points"), p.getInt("level"), p.getString("location")));
      }
      // The list is replaced as a whole; an array got earlier from getPlayers() keeps the old
      // entries.
      players = list;
    } else if (action.equals("invite")) {
      Game.ui().showBackdropText(Strings.PVP_INVITE_MESSAGE.get() + ": " + m.getString("name"))
          .addListener(new InviteClick(this, m.getString("from"), m.getString("name"), m.getString("message", "")));
    } else if (action.equals("stake")) {
      Game.ui().showBackdropText(Strings.PVP_INVITE_MESSAGE.get() + ": " + m.getString("name") + ", "
          + Strings.PVP_STAKE.get() + m.getInt("stake") + Strings.PVP_PTS.get())
          .addListener(new StakeInviteClick(this, m.getInt("stake"), m.getString("name"), m.getString("from"),
              m.getString("message", "")));
    } else if (action.equals("matched")) {
      // A server name that the server list does not know leaves the prompt up and starts nothing.
      ServerInfo server = Game.servers().getServerByName(m.getString("server"));
      if (server != null) {
        Game.ui().hidePrompt();
        Game.navigator().play(server);
      }
    } else if (action.equals("message")) {
      // Frames with any other action are ignored.
      showMessage(m.getString("text"), m.getInt("code"));
    }
  }

  /** The socket; frames are handled on the main thread. */
  private static final class Socket extends org.java_websocket.client.WebSocketClient {
    private final PvpConnection owner;

    Socket(PvpConnection owner, URI uri) {
      super(uri);
      this.owner = owner;
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
      // The greeting sends the id, password and nick from the settings, not from the account.
      owner.send("hello", "id", Game.getSettings().getUserId(), "pass", Game.getSettings().getPassword(),
          "name", Game.getSettings().getNick());
    }

    @Override
    public void onMessage(String message) {
      // The library calls this on its own reading thread, so the frame is handed to the main
      // thread.
      MainThread.post(() -> owner.handle(message));
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
      // A close is only logged; nothing reconnects.
      Gdx.app.log("PvP", "closed [" + code + "] " + reason);
    }

    @Override
    public void onError(Exception error) {
      Gdx.app.error("PvP", "onError", error);
    }
  }
}
