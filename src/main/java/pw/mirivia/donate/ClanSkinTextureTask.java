package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Texture;
import pw.mirivia.core.Game;
import pw.mirivia.core.PendingResult;

/**
 * Takes the picked picture as the clan skin and builds the screen again to show it; no picture
 * keeps the one before.
 */
final class ClanSkinTextureTask implements Runnable {
	private ClanSkinScreen screen;
	private PendingResult loader;

	ClanSkinTextureTask(ClanSkinScreen screen, PendingResult loader) {
		this.screen = screen;
		this.loader = loader;
	}

	@Override
	public void run() {
		Texture texture = (Texture) loader.getResult();
		if (texture != null) {
			if (screen.skinTexture != null) {
				// The old picture is freed only when a new one replaces it; a null result keeps
				// it.
				screen.skinTexture.dispose();
			}
			screen.skinTexture = texture;
			screen.build();
		}
		// The popup is hidden whether or not a picture came.
		Game.ui().hidePopup();
	}
}
