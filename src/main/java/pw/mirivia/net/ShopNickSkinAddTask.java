/*
 * Installs the shop handler's texture as a region under the key of a newly appended nick skin. It
 * is posted only when the handler was given a texture.
 */
package pw.mirivia.net;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.core.Game;
import pw.mirivia.remotelists.Pack;
import pw.mirivia.net2.SkinTextures;

final class ShopNickSkinAddTask implements Runnable {

    private ShopResponseHandler owner;
    private Pack skin;

    ShopNickSkinAddTask(ShopResponseHandler owner, Pack skin) {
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
