/*
 * Installs the shop handler's texture as a region under the key of a clan skin that replaced a
 * same-named entry. The texture is read from the handler when the task runs.
 */
package pw.mirivia.net;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.core.Game;
import pw.mirivia.remotelists.NameRule;
import pw.mirivia.net2.SkinTextures;

final class ShopClanSkinUpdateTask implements Runnable {

    private ShopResponseHandler owner;
    private NameRule clanSkin;

    ShopClanSkinUpdateTask(ShopResponseHandler owner, NameRule clanSkin) {
        this.owner = owner;
        this.clanSkin = clanSkin;
    }

    @Override
    public final void run() {
        Game.getSkinTextures();
        TextureRegion region = SkinTextures.toRegion(owner.texture);
        Game.getSkinTextures().putRegion(clanSkin.getSkinKey(), region);
    }
}
