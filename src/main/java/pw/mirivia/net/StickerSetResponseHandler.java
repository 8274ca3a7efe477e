package pw.mirivia.net;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.HashMap;

import pw.mirivia.core.Game;
import pw.mirivia.remotelists.StickerSet;
import pw.mirivia.resource.Strings;

/**
 * Handles the reply to a sticker-set purchase: on an accepted status it stores the new balance,
 * adds the set to the owned ones and says the item is bought.
 */
final class StickerSetResponseHandler implements ResponseCallback {
    private UserAccount shop;
    private StickerSet stickerSet;

    StickerSetResponseHandler(UserAccount shop, StickerSet stickerSet) {
        this.shop = shop;
        this.stickerSet = stickerSet;
    }

	@Override
	public final boolean onResponse(String responseText) {
        Gdx.app.debug("stickerSetRequest", responseText);
        Json j = new Json();
        @SuppressWarnings("rawtypes")
		HashMap result = j.fromJson(HashMap.class, responseText);
        // valueOf turns a numeric status into text; a missing status becomes "null".
        String status = String.valueOf(result.get("status"));
        // "descr" must be text or missing, or the cast throws.
        String description = (String) result.get("descr");
        // A refused purchase (for example 701, not enough points) is shown by checkStatus.
        if (UserAccount.checkStatus(shop, status, description)) {
            if (result.containsKey("newbalance")) {
                // Kept only when the reply carries "newbalance".
                shop.userName = String.valueOf(result.get("newbalance"));
            }
            // The set is added without a check, so buying an owned set again lists it twice.
            shop.sets.add(stickerSet);
            Game.ui().showAlert(Strings.ITEM_PURCHASED.getText());
            return true;
        }
        // false keeps the request's save callbacks from running.
        return false;
	}
}
