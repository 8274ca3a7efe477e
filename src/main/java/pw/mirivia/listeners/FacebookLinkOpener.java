/*
 * Click handler that opens a fixed Facebook page URL through Gdx.net.openURI.
 */
package pw.mirivia.listeners;

import com.badlogic.gdx.Gdx;

final class FacebookLinkOpener implements Runnable {
	@Override
	public void run() {
		Gdx.net.openURI("https://www.facebook.com/examplegame");
	}
}
