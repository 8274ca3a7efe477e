/*
 * Runnable that shows a DonateDialog carrying only a texture, with nick, region and origin left
 * null, on the given ScreenManager.
 */
package pw.mirivia.core;

import com.badlogic.gdx.graphics.Texture;

import pw.mirivia.donate.DonateDialog;

final class ShowDonateTextureTask implements Runnable {
	private ScreenManager manager;
	private Texture texture;

	ShowDonateTextureTask(ScreenManager manager, Texture texture) {
		this.manager = manager;
		this.texture = texture;
	}

	@Override
	public final void run() {
		ScreenManager.showScreen(manager, new DonateDialog(null, texture, null, null));
	}
}
