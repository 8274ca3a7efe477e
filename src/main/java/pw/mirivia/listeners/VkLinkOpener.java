/*
 * Click handler that opens a fixed VK page URL through Gdx.net.openURI.
 */
package pw.mirivia.listeners;

import com.badlogic.gdx.Gdx;

final class VkLinkOpener implements Runnable {
	@Override
	public void run() {
		Gdx.net.openURI("https://vk.com/examplegame");
	}
}
