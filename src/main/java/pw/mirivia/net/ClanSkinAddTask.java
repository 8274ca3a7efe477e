/*
 * Installs the buy handler's texture as a region under the key of a newly appended clan skin. The
 * handler's texture is read when the task runs, not when it is created.
 */
package pw.mirivia.net;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.core.Game;
import pw.mirivia.remotelists.NameRule;
import pw.mirivia.net2.SkinTextures;

final class ClanSkinAddTask implements Runnable {

    private BuyResponseHandler owner;
    private NameRule clanSkin;

    ClanSkinAddTask(BuyResponseHandler owner, NameRule clanSkin) {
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
