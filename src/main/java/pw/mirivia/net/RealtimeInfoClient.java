/*
 * WebSocket client (Java-WebSocket, RFC 6455 draft) that receives live player counts and writes
 * them into GameConnection and the server list. It sends "1" when the connection opens. Each
 * message is a JSON object whose "total" becomes the players-online count and whose other keys are
 * matched against server ids.
 */
package pw.mirivia.net;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.c.a.b.b;
import com.badlogic.gdx.c.a.b.ServerInfo;
import com.badlogic.gdx.utils.Json;

import java.net.URI;
import java.util.HashMap;

import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

import pw.mirivia.core.Game;

public final class RealtimeInfoClient extends org.java_websocket.client.WebSocketClient {
  RealtimeInfoClient() {
    // The null third argument means no extra handshake headers are sent.
    super(URI.create(b.b(".:.zz=+2ywz1lh{upgevo1wz6;7;.7{") + "2"), new Draft_6455(), null);
  }

  @Override
  public final void onOpen(ServerHandshake handshake) {
    Gdx.app.log("RealtimeInfoListener Connected", handshake.getHttpStatusMessage());
    this.send("1");
  }

  @Override
  public final void onClose(int code, String reason, boolean remote) {
    StringBuilder text;
    (text = new StringBuilder("[")).append(code).append("] ").append(reason);
    if(remote) {
      text.append(" remote");
    }

    Gdx.app.log("RealtimeInfoListener Closed", text.toString());
  }

  @Override
  public final void onMessage(String message) {
    // Messages that arrive before the server list loads are dropped entirely, the total included.
    if(Game.servers().getServers() != null) {
      HashMap map = (new Json()).fromJson(HashMap.class, message);
      Object total;
      if((total = map.get("total")) != null) {
        // Going through the text and Float accepts both integral and fractional forms, so "57" and
        // "57.0" both give 57.
        Game.getConnection().setPlayersOnline(Float.valueOf(String.valueOf(total)).intValue());
      }

      for(int i = 0; i < Game.servers().getServers().size; ++i) {
        ServerInfo entry = (ServerInfo)Game.servers().getServers().get(i);
        Object value;
        String valueText;
        // Servers missing from the message, or with an empty value, keep their previous count.
        if((value = map.get(entry.getId())) != null && (valueText = String.valueOf(value)).length() > 0) {
          entry.setOnline(Float.valueOf(valueText).intValue());
        }
      }

    }
  }

  @Override
  public final void onError(Exception error) {
    Gdx.app.error("RealtimeInfoListener", "onError", error);
  }
}
