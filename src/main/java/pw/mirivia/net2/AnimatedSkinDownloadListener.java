/*
 * Handles the HTTP reply for one animated skin named by key: a 200 reply is decoded, written to
 * the disk cache as <key>.png when allowed, and passed with the folder to onAnimatedSkinLoaded;
 * transport failure, cancellation and errors report onAnimatedSkinFailed.
 */
package pw.mirivia.net2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;

import pw.mirivia.core.CacheMode;
import pw.mirivia.core.Game;

final class AnimatedSkinDownloadListener implements Net.HttpResponseListener {
    private String key;
    private String folder;
    private SkinTextures cache;

    AnimatedSkinDownloadListener(SkinTextures cache, String key, String folder) {
        this.cache = cache;
        this.key = key;
        this.folder = folder;
    }

    @Override
    public void handleHttpResponse(Net.HttpResponse httpresp) {
        try {
            Gdx.app.debug("downloadAnimatedSkin",  "" + key + " (" + httpresp.getStatus().getStatusCode() + ")");
            // Any status but 200 counts as a failure, and the body is not read.
            if (httpresp.getStatus().getStatusCode() != 200) {
                SkinTextures.onAnimatedSkinFailed(cache, key);
                return;
            }
            Pixmap pixmap = SkinTextures.decodeAnimatedPixmap(httpresp.getResult());
            // Writing is skipped when caching is off or there is no animated directory; a write
            // error lands in the catch and fails the skin even though it was decoded.
            if (!(Game.getSettings().getCacheMode() == CacheMode.NOT_CACHE) && (cache.animatedDir != null)) {
                PixmapIO.writePNG(cache.animatedDir.child(key + ".png"), pixmap);
            }
            SkinTextures.onAnimatedSkinLoaded(cache, key, folder, pixmap);
        } catch (Exception e) {
            Gdx.app.error("SkinService", "animatedSkin " + key + " handleHttpResponse", e);
            SkinTextures.onAnimatedSkinFailed(cache, key);
        }
    }

    @Override
    public void failed(Throwable t) {
        SkinTextures.onAnimatedSkinFailed(cache, key);
    }

    @Override
    public void cancelled() {
        SkinTextures.onAnimatedSkinFailed(cache, key);
    }
}
