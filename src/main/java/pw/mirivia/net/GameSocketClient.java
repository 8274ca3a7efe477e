/*
 * Runs the game's WebSocket connection. Binary frames are set to little-endian and passed to
 * PacketHandler, while text frames and errors are only logged. onClose has three paths. A normal
 * close that the client started is ignored. A remote abnormal or protocol-error close, while the
 * connection is flagged and the port is at most 9000, leads to session recovery tasks. Any other
 * close, while the connection is flagged, shows screen messages or reconnects.
 */
package pw.mirivia.net;

import com.badlogic.gdx.Gdx;

import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;

import pw.mirivia.core.Game;
import pw.mirivia.core.MainThread;
import pw.mirivia.chat.GameHud;
import pw.mirivia.listeners.ConnectionScreen;
import pw.mirivia.resource.Strings;

/**
 * WebSocket client for the game connection; binary frames go to PacketHandler.
 */
final class GameSocketClient extends org.java_websocket.client.WebSocketClient {

    /**
     * Passes the server URI, the WebSocket draft and the extra handshake headers unchanged to the
     * library client.
     */
    GameSocketClient(URI serverUri, org.java_websocket.drafts.Draft draft, Map<String, String> headers) {
        super(serverUri, draft, headers);
    }

    @Override
    public final void onOpen(org.java_websocket.handshake.ServerHandshake serverHandshake) {
        Gdx.app.log("Socket Connected", serverHandshake.getHttpStatusMessage());
    }

    @Override
    public final void onClose(int code, String reason, boolean remote) {
        Gdx.app.log("Socket Closed", "[" + code + "] " + reason + (remote ? " remote" : ""));

        // A close that the game asked for itself reports nothing, also when its reply comes after
        // the next server's screen has raised the flag again.
        if (code == 1000 && !remote) {
            return;
        }

        // Example: code 1006, remote, flagged, on port 8080 skips this block and goes to the
        // session checks below. The same close on port 9001, or a local close, lands here.
        if ((code != 1006 && code != 1002) || !remote || !Game.getConnection().isFlagged() || uri.getPort() > 9000) {

            // When the connection is not flagged, nothing is shown and the method returns.
            if (Game.getConnection().isFlagged()) {
                String message = Strings.CONNECTION_CLOSED.getText();
                Game.getServerState().isLkOnly();
                // The reason is added after a colon only when it has text, and only an
                // unreachable-network reason also sets the IPv4 preference.
                if (reason != null && reason.length() > 0) {
                    message += ": " + reason;
                    if (reason.contains("Network is unreachable")) {
                        System.setProperty("java.net.preferIPv4Stack", "true");
                    }
                }

                ConnectionScreen cs = Game.getConnection().getConnectionScreen();
                if (cs != null) {
                    // The generic message or the reconnect happens only when none of the five
                    // server-state flags is set. Each set flag then shows its own message below,
                    // so several messages can appear.
                    if (!Game.getServerState().isWrongPassword() && !Game.getServerState().isLkOnly() && !Game.getServerState().isNonEmptyLk() && !Game.getServerState().isTokenExpired() && !Game.getServerState().isBanned()) {
                        if (!cs.getHud().isConnected()) {
                            // The generic message is held back while the account reports itself
                            // busy.
                            if (!Game.getAccount().isBusy()) {
                                cs.showMessage(message, false);
                            }
                        } else {
                            // With a live session, the socket is opened again at once (keeping
                            // the scores), and the player rejoins after 3000 ms.
                            Game.getConnection().reconnect();
                            MainThread.schedule(3000, new ReconnectTask());
                        }
                    }
                    if (Game.getServerState().isWrongPassword()) {
                        cs.showMessage(Strings.WRONG_SERVER_PASSWORD.getText(), false);
                    }
                    if (Game.getServerState().isLkOnly()) {
                        cs.showMessage(Strings.LK_ONLY.getText(), false);
                    }
                    if (Game.getServerState().isNonEmptyLk()) {
                        cs.showMessage(Strings.NON_EMPTY_LK.getText(), false);
                    }
                    if (Game.getServerState().isTokenExpired()) {
                        cs.showMessage(Strings.TOKEN_EXPIRED.getText(), false);
                    }
                    if (Game.getServerState().isBanned()) {
                        cs.showMessage(Strings.YOUR_ACCOUNT_BANNED.getText(), false);
                    }
                }
            }

            return;
        }

        GameHud session = Game.getConnection().getSession();
        // These two session checks exclude each other. A disconnected session gets a lag warning
        // when its ping exceeds 2, and a connected one gets tasks at 1000, 3000 and 5000 ms.
        if (session != null && !session.isConnected()) {
            if (session.getPing() > 2) {
                MainThread.post(new LagWarningTask());
            }
        }

        if (session != null) {
            if (session.isConnected()) {
                MainThread.postDelayed(1000, new ConnectionCheckTask());
                MainThread.postDelayed(3000, new ConnectionRetryTask());
                MainThread.postDelayed(5000, new ConnectionFallbackTask());
            }
        }
    }

    @Override
    public final void onError(Exception error) {
        Gdx.app.error("Socket", "onError", error);
    }

    @Override
    public final void onMessage(String message) {
        Gdx.app.log("Socket Message", message);
    }

    @Override
    public final void onMessage(ByteBuffer byteBuffer) {
        // The byte order is set on the frame buffer itself, so PacketHandler's multi-byte reads
        // decode as little-endian.
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        PacketHandler.handlePacket(byteBuffer);
    }
}
