/*
 * Result handler for the image pick that UpgradeFlow starts. A non-null texture opens the texture
 * view with SkinTextureCallback, and the loading popup is hidden in either case.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Texture;
import pw.mirivia.core.Game;
import pw.mirivia.core.PendingResult;

final class TextureLoadAction implements Runnable {
	final UpgradeFlow parent;
	private PendingResult loader;

	TextureLoadAction(UpgradeFlow parent, PendingResult loader) {
		this.parent = parent;
		this.loader = loader;
	}

	@Override
	public void run() {
		Texture texture;
		if ((texture = (Texture) loader.getResult()) != null) {
			Game.ui().showTextureView(texture, new SkinTextureCallback(this));

		}
		Game.ui().hidePopup();
	}
}
