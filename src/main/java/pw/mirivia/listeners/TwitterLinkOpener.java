/*
 * Click handler that opens a fixed Twitter page URL through Gdx.net.openURI.
 */
package pw.mirivia.listeners;

import com.badlogic.gdx.Gdx;

final class TwitterLinkOpener implements Runnable {
	@Override
	public void run() {
		Gdx.net.openURI("https://twitter.com/examplegame");
	}
}
