/*
 * Installs the upgrade handler's texture as a region keyed by the new numeric skin id rather than
 * by a skin key. It is posted only when a texture was given.
 */
package pw.mirivia.net;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.core.Game;
import pw.mirivia.net2.SkinTextures;

final class UpgradeSkinTask implements Runnable {

    private UpgradeResponseHandler owner;
    private int skinId;

    UpgradeSkinTask(UpgradeResponseHandler owner, int skinId) {
        this.owner = owner;
        this.skinId = skinId;
    }

    @Override
    public final void run() {
        Game.getSkinTextures();
        TextureRegion region = SkinTextures.toRegion(owner.texture);
        Game.getSkinTextures().putRegion(skinId, region);
    }
}
