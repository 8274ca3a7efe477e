/*
 * Reads a cached skin file into a Pixmap and posts a SkinReadyTask through MainThread.post, rather
 * than calling SkinTextures directly as the animated and sticker loaders do.
 */
package pw.mirivia.net2;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;

import pw.mirivia.core.MainThread;

final class SkinLoadTask implements Runnable {
    private FileHandle file;
    private int id;
    private SkinTextures cache;

    SkinLoadTask(SkinTextures cache, FileHandle skinFile, int id) {
        this.cache = cache;
        file = skinFile;
        this.id = id;
    }

    @Override
    public void run() {
        try {
            byte[] result = file.readBytes();
            Pixmap pixmap = new Pixmap(result, 0, result.length);
            MainThread.post(new SkinReadyTask(cache, pixmap, id));
        } catch (Exception e) {
            // On a read or decode failure the file is deleted and the id leaves pendingSkins.
            file.delete();
            cache.pendingSkins.remove(id);
        }
    }
}
