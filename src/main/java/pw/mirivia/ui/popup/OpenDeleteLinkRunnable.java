/*
 * Opens a fixed web address through Gdx.net.openURI each time it runs.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.Gdx;

final class OpenDeleteLinkRunnable implements Runnable {
	@Override
	public final void run() {
		Gdx.net.openURI("https://link.app.example/delete");
	}
}
