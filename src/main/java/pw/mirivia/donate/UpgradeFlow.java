/*
 * Background step of the HD skin pick. It registers TextureLoadAction on a fresh PendingResult
 * before passing it to pickImage, so the handler is in place when a result arrives.
 */
package pw.mirivia.donate;

import pw.mirivia.core.PendingResult;

final class UpgradeFlow implements Runnable {
	final UpgradeClickAction parent;

	UpgradeFlow(UpgradeClickAction parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		final PendingResult loader = new PendingResult();
		loader.setOnResult(new TextureLoadAction(this, loader));

		SkinUpgradeScreen.pickImage(loader);
	}
}
