/*
 * Test skin button click handler that shows the test skin screen.
 */
package pw.mirivia.listeners;

import pw.mirivia.core.Services;

final class TestSkinClickHandler implements Runnable {
	@Override
	public void run() {
		Services.screens().showTestSkin();
	}
}
