package pw.mirivia.remotelists;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.ObjectMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import pw.mirivia.core.MainThread;
import pw.mirivia.net.ResponseCallback;

/**
 * Stores the chat decorations: a JSON object of account type to the nicks of that type, the same
 * form as the server's colour and icon update. The only step of its chain.
 */
final class ColoredChatNicksResponseHandler implements ResponseCallback {
    final NicksUpdater owner;

    ColoredChatNicksResponseHandler(NicksUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onResponse(String response) {
        if (response.length() == 0) {
            Gdx.app.error("updateColoredChatNicks", "empty response");
            MainThread.postDelayed(1000L, new ColoredChatNicksRetryTask(this));
            return false;
        } else {
            // Keys become strings because getAccountType looks each list up by the lower-case type
            // name.
            ObjectMap map = new ObjectMap();
            // Every value must be an array; anything else throws and counts as a failure.
            HashMap entries = new Json().fromJson(HashMap.class, response);
            Iterator it = entries.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry) it.next();
                // A key that is not a string is stored under its toString form.
                map.put(pair.getKey().toString(), (Array) pair.getValue());
            }
            // Replaces every decoration at once, so a type missing from this reply no longer
            // matches any nick.
            owner.skinCatalog.setChatDecorations(map);
            // An empty object is kept in memory but not cached, so the cached copy stays as it
            // was.
            if (map.size > 0) {
                Gdx.app.log("updateColoredChatNicks", "done (" + map.size + " types)");
                MainThread.post(new ColoredChatNicksSaveTask(response));
            } else {
                Gdx.app.error("updateColoredChatNicks", "done (" + map.size + " types)");
            }
            return true;
        }
    }
}
