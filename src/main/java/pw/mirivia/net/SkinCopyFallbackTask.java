/*
 * Moves a test skin's image into the server skin folder under the bought skin's id.
 * BuyResponseHandler posts this task after appending a new Pack for a test skin purchase.
 */
package pw.mirivia.net;

import com.badlogic.gdx.Gdx;

import pw.mirivia.core.Game;

final class SkinCopyFallbackTask implements Runnable {

    private BuyResponseHandler owner;
    private int skinId;

    SkinCopyFallbackTask(BuyResponseHandler owner, int skinId) {
        this.owner = owner;
        this.skinId = skinId;
    }

    @Override
    public final void run() {
        com.badlogic.gdx.files.FileHandle test = Game.getInstance().getFileCache().resolve("engine/testskins/" + owner.testSkinName + ".png");

        // With test name "blue" and id 42, this copies engine/testskins/blue.png to
        // engine/serverskins/42.png; a missing test file does nothing.
        if (test.exists()) {
            com.badlogic.gdx.files.FileHandle actual = Game.getInstance().getFileCache().resolve("engine/serverskins/" + skinId + ".png");
            try {
                test.copyTo(actual);
                // The test skin is deleted only if the copy did not throw; on failure it is logged
                // and kept.
                Game.getInstance().deleteTestSkin(owner.testSkinName);
            } catch (Exception e) {
                Gdx.app.error("Skin copy error", e.getMessage());
            }
        }
    }
}
