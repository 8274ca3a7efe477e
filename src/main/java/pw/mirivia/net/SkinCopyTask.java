/*
 * Copies a test skin's image to the server skin path for the bought skin's id, after a purchase
 * replaced a same-named Pack.
 */
package pw.mirivia.net;

import com.badlogic.gdx.Gdx;

import pw.mirivia.core.Game;

final class SkinCopyTask implements Runnable {

    private BuyResponseHandler owner;
    private int skinId;

    SkinCopyTask(BuyResponseHandler owner, int skinId) {
        this.owner = owner;
        this.skinId = skinId;
    }

    @Override
    public final void run() {
        com.badlogic.gdx.files.FileHandle test = Game.getInstance().getFileCache().resolve("engine/testskins/" + owner.testSkinName + ".png");

        // With name "red" and id 7, engine/testskins/red.png becomes engine/serverskins/7.png;
        // nothing happens when the test file is absent.
        if (test.exists()) {
            com.badlogic.gdx.files.FileHandle actual = Game.getInstance().getFileCache().resolve("engine/serverskins/" + skinId + ".png");
            try {
                test.copyTo(actual);
                // Deletion follows only a copy that succeeded; an exception is logged and the test
                // skin stays.
                Game.getInstance().deleteTestSkin(owner.testSkinName);
            } catch (Exception e) {
                Gdx.app.error("Skin copy error", e.getMessage());
            }
        }
    }
}
