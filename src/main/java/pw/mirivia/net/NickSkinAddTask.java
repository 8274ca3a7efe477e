/*
 * Installs the buy handler's texture as a region under the key of a newly appended nick skin. It
 * is posted only when a texture exists and no test skin is named.
 */
package pw.mirivia.net;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.core.Game;
import pw.mirivia.remotelists.Pack;
import pw.mirivia.net2.SkinTextures;

final class NickSkinAddTask implements Runnable {

    private BuyResponseHandler owner;
    private Pack skin;

    NickSkinAddTask(BuyResponseHandler owner, Pack skin) {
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
