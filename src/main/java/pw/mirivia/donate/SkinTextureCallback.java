/*
 * Receives the image region the user picked for the HD skin and crops its texture's pixmap to that
 * region. The result is stored on the skin upgrade screen, reached through the TextureLoadAction,
 * UpgradeFlow and UpgradeClickAction chain. The callback then builds a new HD skin row for the
 * screen and reruns onShow to rebuild the table.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import pw.mirivia.core.Game;
import pw.mirivia.resource.Strings;
import pw.mirivia.ui.popup.callbacks.TextureRegionCallback;

final class SkinTextureCallback implements TextureRegionCallback {
	private TextureLoadAction parent;

	SkinTextureCallback(TextureLoadAction parent) {
		this.parent = parent;
	}

	@Override
	public void onSelected(TextureRegion skin) {
		try {
			parent.parent.parent.screen.skinTexture = Game.getSkinTextures().crop(
					skin.getTexture().getTextureData()
							.consumePixmap(), skin.getRegionX(),
					skin.getRegionY(), skin.getRegionWidth(),
					skin.getRegionHeight());
			parent.parent.parent.screen.hdSkinGroup = SkinUpgradeScreen.buildBlobRow(
					Game.getSkinTextures().toRegion(parent.parent.parent.screen.skinTexture),
					Strings.SKIN_HD_TITLE_SHORT.get(), BaseDialog.buttonColor);
			parent.parent.parent.screen.onShow();
		} catch (Exception e) {
			Gdx.app.error("SkinUpgradeScreen", "failed to load pixmap", e);
			Game.ui().showAlert(Strings.FAILED_TO_LOAD_PIXMAP.get());
			return;
		} finally {
			Game.ui().hideTextureView();
		}
	}
}
