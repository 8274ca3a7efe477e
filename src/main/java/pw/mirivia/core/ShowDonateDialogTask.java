/*
 * Runnable that passes a nick, a skin texture with its region and an origin string into a new
 * DonateDialog and shows it through the given ScreenManager; sibling tasks build the same dialog
 * with some or all of these null.
 */
package pw.mirivia.core;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.donate.DonateDialog;

final class ShowDonateDialogTask implements Runnable {
	private ScreenManager manager;
	private String nick;
	private Texture skinTexture;
	private TextureRegion skinRegion;
	private String origin;

	ShowDonateDialogTask(ScreenManager manager, String nick,
						 Texture skinTexture, TextureRegion skinRegion, String origin) {
		this.manager = manager;
		this.nick = nick;
		this.skinTexture = skinTexture;
		this.skinRegion = skinRegion;
		this.origin = origin;
	}

	@Override
	public final void run() {
		ScreenManager.showScreen(manager, new DonateDialog(nick, skinTexture, skinRegion, origin));
	}
}
