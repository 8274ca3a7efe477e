/*
 * Handles an upgrade reply. When checkStatus accepts it, every Pack named skinName is marked dirty
 * and given the reply's newskinid. If a texture was given, a task stores that texture under the
 * new id. The method returns false only when the status is rejected.
 */
package pw.mirivia.net;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Json;

import java.util.HashMap;

import pw.mirivia.core.Game;
import pw.mirivia.core.MainThread;
import pw.mirivia.remotelists.Pack;

final class UpgradeResponseHandler implements ResponseCallback {

    private UserAccount shop;
    private String skinName;
    final Texture texture;

    UpgradeResponseHandler(UserAccount shop, String skinName, Texture skinTexture) {
        this.shop = shop;
        this.skinName = skinName;
        this.texture = skinTexture;
    }

	@Override
	public final boolean onResponse(String responseText) {
        Gdx.app.debug("upgradeRequest", responseText);

        Json j = new Json();

        @SuppressWarnings("rawtypes")
		HashMap result = j.fromJson(HashMap.class, responseText);
        String status = String.valueOf(result.get("status"));
        String description = (String) result.get("descr");

        if (UserAccount.checkStatus(shop, status, description)) {
            if (result.containsKey("newbalance")) {
                shop.userName = String.valueOf(result.get("newbalance"));
            }
            String.valueOf(result.get("objecttype"));
            // newskinid must be text that Integer.parseInt accepts; otherwise a
            // NumberFormatException propagates out of onResponse.
            int newskinid = Integer.parseInt(String.valueOf(result.get("newskinid")));
            // The loop does not stop at a match, so every same-named Pack is updated.
            for (int i = 0; i < shop.items.size; i++) {
                Pack skin = shop.items.get(i);
                if (skin.getName().equals(this.skinName)) {
                    skin.markDirty();
                    skin.setSkinId(newskinid);
                }
            }

            // The texture task is posted once, even if no Pack matched the name.
            if (texture != null) {
                MainThread.post(new UpgradeSkinTask(this, newskinid));
            }

            return true;
        }

        return false;
	}
}
