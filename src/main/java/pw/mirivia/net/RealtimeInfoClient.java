package pw.mirivia.net;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.c.a.b.b;
import com.badlogic.gdx.c.a.b.l;
import com.badlogic.gdx.utils.Json;

import java.net.URI;
import java.util.HashMap;

import org.a.g.f;

import pw.mirivia.core.Game;

public final class RealtimeInfoClient extends org.a.a.a_2 {
  RealtimeInfoClient() {
    super(URI.create(b.b(".:.zz=+2ywz1lh{upgevo1wz6;7;.7{") + "2"), new org.a.b.b(), null);
  }

  @Override
  public final void a(f handshake) {
    Gdx.a.a("RealtimeInfoListener Connected", handshake.a());
    this.a_();
    this.b("1");
  }

  @Override
  public final void b(int code, String reason, boolean remote) {
    StringBuilder text;
    (text = new StringBuilder("[")).append(code).append("] ").append(reason);
    if(remote) {
      text.append(" remote");
    }

    Gdx.a.a("RealtimeInfoListener Closed", text.toString());
  }

  @Override
  public final void c(String message) {
    if(Game.getStatList().getEntries() != null) {
      HashMap map = (HashMap)(new Json()).fromJson(HashMap.class, message);
      Object total;
      if((total = map.get("total")) != null) {
        Game.getWorld().setPlayersOnline(Float.valueOf(String.valueOf(total)).intValue());
      }

      for(int i = 0; i < Game.getStatList().getEntries().size; ++i) {
        l entry = (l)Game.getStatList().getEntries().get(i);
        Object value;
        String valueText;
        if((value = map.get(entry.a())) != null && (valueText = String.valueOf(value)).length() > 0) {
          entry.a(Integer.valueOf(valueText).intValue());
        }
      }

    }
  }

  @Override
  public final void b(Exception error) {
    Gdx.a.b("RealtimeInfoListener", "onError", error);
  }
}
