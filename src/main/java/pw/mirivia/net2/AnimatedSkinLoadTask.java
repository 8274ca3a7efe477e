/*
 * Loads an animated skin cached on disk and hands the decoded Pixmap to
 * SkinTextures.onAnimatedSkinLoaded, on whichever thread runs this task.
 */
package pw.mirivia.net2;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;

final class AnimatedSkinLoadTask implements Runnable {
    private FileHandle file;
    private String key;
    private String folder;
    private SkinTextures cache;

    AnimatedSkinLoadTask(SkinTextures cache, FileHandle skinFile, String key, String folder) {
        this.cache = cache;
        file = skinFile;
        this.key = key;
        this.folder = folder;
    }

    @Override
    public void run() {
        try {
            byte[] result = file.readBytes();
            Pixmap pixmap = new Pixmap(result, 0, result.length);
            SkinTextures.onAnimatedSkinLoaded(cache, key, folder, pixmap);
        } catch (Exception e) {
            // An unreadable or undecodable file is deleted and the key dropped from
            // pendingAnimated, so it no longer counts as in progress.
            file.delete();
            cache.pendingAnimated.remove(key);
        }
    }
}
