/*
 * Handles a shop reply. Once UserAccount.checkStatus accepts it, the "newobject" becomes a Pack in
 * shop.items or a NameRule in shop.skins and is registered with the item registry. If a texture
 * was given, a task installs it under the skin's key. Unlike the buy handler, there is no test
 * skin path, so a texture always goes in. Other object types and rejected statuses return false.
 */
package pw.mirivia.net;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

import pw.mirivia.core.Game;
import pw.mirivia.core.MainThread;
import pw.mirivia.remotelists.NameRule;
import pw.mirivia.remotelists.Pack;

final class ShopResponseHandler implements ResponseCallback {

	private UserAccount shop;
	/**
	 * When this is null, every texture task is skipped.
	 */
	final Texture texture;

	ShopResponseHandler(UserAccount shop, Texture skinTexture) {
		this.shop = shop;
		this.texture = skinTexture;
	}

	@Override
	public final boolean onResponse(String responseText) {
		Gdx.app.debug("buyingRequest", responseText);

		Json j = new Json();

		@SuppressWarnings("rawtypes")
		HashMap result = j.fromJson(HashMap.class, responseText);
		// A missing status becomes the text "null"; checkStatus judges the reply from it and
		// descr.
		String status = String.valueOf(result.get("status"));
		String description = (String) result.get("descr");

		if (UserAccount.checkStatus(shop, status, description)) {
			if (result.containsKey("newbalance")) {
				shop.userName = String.valueOf(result.get("newbalance"));
			}

			JsonValue node = (JsonValue) result.get("newobject");

			String title = node.getString("title", "");
			String type = node.getString("type", "");
			boolean invisible = node.getBoolean("invisible", false);
			boolean rotating = node.getBoolean("rotating", false);
			boolean publicInvisibleNick = node.getBoolean("publicinvisiblenick", false);
			// Absent keys default to "", false or 0.
			boolean transparent = node.getBoolean("transparent", false);
			int stickerset = node.getInt("stickerset", 0);
			String actualpass = node.getString("actualpass", "");
			int actualskin = node.getInt("actualskin", 0);
			int pass = node.getInt("pass", 0);

			if (type.equals("nickskin") || type.equals("nickskinhd")) {
				// Either invisibility flag makes the Pack invisible, and the HD flag is true only
				// for "nickskinhd".
				invisible = (invisible || publicInvisibleNick);
				Pack skin = new Pack(title, pass, actualskin, actualpass, invisible, rotating, transparent, stickerset, type.equals("nickskinhd"));

				// A same-named Pack is swapped in at its index, so the order holds; only the first
				// match is replaced.
				for (int i = 0; i < shop.items.size; i++) {
					Pack oldSkin = shop.items.get(i);
					if (oldSkin.getName().equals(skin.getName())) {
						shop.items.removeIndex(i);
						shop.items.insert(i, skin);
						Game.getItemRegistry().register(skin);

						if (texture != null) {
							MainThread.post(new ShopNickSkinUpdateTask(this, skin));
						}
						return true;
					}
				}
				// No name matched, so the new skin goes last.
				shop.items.add(skin);
				Game.getItemRegistry().register(skin);

				if (texture != null) {
					MainThread.post(new ShopNickSkinAddTask(this, skin));
				}
				return true;
			} else {
				if (type.equals("clanskin")) {
					// Only transparency is kept from the flags; rotation, invisibility and
					// stickerset apply to nick skins alone.
					NameRule skin = new NameRule(title, pass, actualskin, actualpass, 0, transparent);

					for (int i = 0; i < shop.skins.size; i++) {
						NameRule oldSkin = shop.skins.get(i);
						if (oldSkin.getName().equals(skin.getName())) {
							shop.skins.removeIndex(i);
							shop.skins.insert(i, skin);
							Game.getItemRegistry().register(skin);

							if (texture != null) {
								MainThread.post(new ShopClanSkinUpdateTask(this, skin));
							}
							return true;
						}
					}
					shop.skins.add(skin);
					Game.getItemRegistry().register(skin);

					if (texture != null) {
						MainThread.post(new ShopClanSkinAddTask(this, skin));
					}
					return true;
				}
			}
		}

		return false;
	}
}
