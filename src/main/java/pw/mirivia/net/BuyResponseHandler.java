/*
 * Handles the server's reply to a buy request. Once UserAccount.checkStatus accepts the status,
 * the reply's "newobject" becomes a Pack in shop.items or a NameRule in shop.skins and is
 * registered with the item registry. A posted task then installs the skin texture or copies a
 * local test skin file. Replies of any other type, and rejected statuses, return false.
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

final class BuyResponseHandler implements ResponseCallback {

    private UserAccount shop;
    /**
     * The posted texture tasks read this field; when it is null, no texture task is posted.
     */
    final Texture texture;
    /**
     * When this is non-null, the nick skin paths copy this test skin's file instead of installing
     * the texture.
     */
    final String testSkinName;

    BuyResponseHandler(UserAccount shop, Texture skinTexture, String testSkin) {
        this.shop = shop;
        this.texture = skinTexture;
        this.testSkinName = testSkin;
    }

	@Override
	public final boolean onResponse(String responseText) {
        Gdx.app.debug("buyingRequest", responseText);

        Json j = new Json();

        @SuppressWarnings("rawtypes")
		HashMap result = j.fromJson(HashMap.class, responseText);
        // String.valueOf turns a missing status into the text "null"; descr stays null when the
        // key is absent.
        String status = String.valueOf(result.get("status"));
        String description = (String) result.get("descr");

        if (UserAccount.checkStatus(shop, status, description)) {
            if (result.containsKey("newbalance")) {
                shop.userName = String.valueOf(result.get("newbalance"));
            }

            JsonValue node = (JsonValue) result.get("newobject");

            // Missing keys fall back to "", false or 0, so an absent type matches no branch and
            // the method returns false.
            String title = node.getString("title", "");
            String type = node.getString("type", "");
            boolean invisible = node.getBoolean("invisible", false);
            boolean rotating = node.getBoolean("rotating", false);
            boolean publicInvisibleNick = node.getBoolean("publicinvisiblenick", false);
            boolean transparent = node.getBoolean("transparent", false);
            int stickerset = node.getInt("stickerset", 0);
            String actualpass = node.getString("actualpass", "");
            int actualskin = node.getInt("actualskin", 0);
            int pass = node.getInt("pass", 0);

            if (type.equals("nickskin") || type.equals("nickskinhd")) {
                // The skin counts as invisible if either flag is set: invisible false with
                // publicinvisiblenick true gives an invisible Pack.
                invisible = (invisible || publicInvisibleNick);
                Pack skin = new Pack(title, pass, actualskin, actualpass, invisible, rotating, transparent, stickerset, type.equals("nickskinhd"));

                // A Pack with the same name is replaced at the same index, which keeps the list
                // order; the loop returns at the first match.
                for (int i = 0; i < shop.items.size; i++) {
                    Pack oldSkin = shop.items.get(i);
                    if (oldSkin.getName().equals(skin.getName())) {
                        shop.items.removeIndex(i);
                        shop.items.insert(i, skin);
                        Game.getItemRegistry().register(skin);

                        // The texture is installed only when no test skin is named; a test skin
                        // purchase that also has a texture copies the file instead.
                        if (texture != null && testSkinName == null) {
                            MainThread.post(new NickSkinUpdateTask(this, skin));
                        }
                        if (testSkinName != null) {
                            MainThread.post(new SkinCopyTask(this, actualskin));
                        }
                        return true;
                    }
                }
                // No skin had this name, so the new one is appended at the end.
                shop.items.add(skin);
                Game.getItemRegistry().register(skin);

                if (texture != null && testSkinName == null) {
                    MainThread.post(new NickSkinAddTask(this, skin));
                }
                if (testSkinName != null) {
                    MainThread.post(new SkinCopyFallbackTask(this, actualskin));
                }

                return true;

            } else if (type.equals("clanskin")) {
                // Clan skins keep only the title, pass, skin id, actual pass and transparency; the
                // other parsed flags are ignored.
                NameRule skin = new NameRule(title, pass, actualskin, actualpass, 0, transparent);

                for (int i = 0; i < shop.skins.size; i++) {
                    NameRule oldSkin = shop.skins.get(i);
                    if (oldSkin.getName().equals(skin.getName())) {
                        shop.skins.removeIndex(i);
                        shop.skins.insert(i, skin);
                        Game.getItemRegistry().register(skin);

                        // Clan skins ignore testSkinName, so any texture given is installed.
                        if (texture != null) {
                            MainThread.post(new ClanSkinUpdateTask(this, skin));
                        }
                        return true;
                    }
                }
                shop.skins.add(skin);
                Game.getItemRegistry().register(skin);

                if (texture != null) {
                    MainThread.post(new ClanSkinAddTask(this, skin));
                }
                return true;
            }
        }

        return false;
	}
}
