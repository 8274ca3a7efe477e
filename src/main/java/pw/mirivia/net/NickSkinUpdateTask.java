/*
 * Installs the buy handler's texture as a region under the key of a Pack that replaced a
 * same-named one. It is posted only without a test skin name.
 */
package pw.mirivia.net;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.core.Game;
import pw.mirivia.remotelists.Pack;
import pw.mirivia.net2.SkinTextures;

final class NickSkinUpdateTask implements Runnable {

    private BuyResponseHandler owner;
    private Pack skin;

    NickSkinUpdateTask(BuyResponseHandler owner, Pack skin) {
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
