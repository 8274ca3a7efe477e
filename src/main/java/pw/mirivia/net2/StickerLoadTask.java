/*
 * Reads a cached sticker file into a Pixmap and hands it to SkinTextures.onStickerLoaded, on the
 * thread running this task.
 */
package pw.mirivia.net2;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;

final class StickerLoadTask implements Runnable {
    private FileHandle file;
    private int id;
    private SkinTextures cache;

    StickerLoadTask(SkinTextures cache, FileHandle stickerFile, int id) {
        this.cache = cache;
        file = stickerFile;
        this.id = id;
    }

    @Override
    public void run() {
        try {
            byte[] result = file.readBytes();
            Pixmap pixmap = new Pixmap(result, 0, result.length);
            SkinTextures.onStickerLoaded(cache, id, pixmap);
        } catch (Exception e) {
            // A file that cannot be read or decoded is deleted and the id removed from
            // pendingStickers.
            file.delete();
            cache.pendingStickers.remove(id);
        }
    }
}
