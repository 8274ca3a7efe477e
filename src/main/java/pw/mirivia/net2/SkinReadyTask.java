package pw.mirivia.net2;

import com.badlogic.gdx.graphics.Pixmap;

/**
 * Runs on the render thread: turns a loaded skin into its texture.
 */
final class SkinReadyTask implements Runnable {
    private SkinTextures cache;
    private Pixmap pixmap;
    private int id;

    SkinReadyTask(SkinTextures cache, Pixmap pixmap, int id) {
        this.cache = cache;
        this.pixmap = pixmap;
        this.id = id;
    }

    @Override
    public void run() {
        // putSkin makes the texture, disposes the pixmap and clears the pending mark.
        cache.putSkin(id, pixmap);
    }
}
