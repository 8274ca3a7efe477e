/*
 * Installs the shop handler's texture as a region under the key of a nick skin that replaced a
 * same-named Pack. It is posted only when a texture exists.
 */
package pw.mirivia.net;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.core.Game;
import pw.mirivia.remotelists.Pack;
import pw.mirivia.net2.SkinTextures;

final class ShopNickSkinUpdateTask implements Runnable {

    private ShopResponseHandler owner;
    private Pack skin;

    ShopNickSkinUpdateTask(ShopResponseHandler owner, Pack skin) {
        this.owner = owner;
        this.skin = skin;
    }

    @Override
    public final void run() {
        Game.getSkinTextures();
        TextureRegion region = SkinTextures.toRegion(owner.texture);
        Game.getSkinTextures().putRegion(skin.getSkinKey(), region);
    }
}
