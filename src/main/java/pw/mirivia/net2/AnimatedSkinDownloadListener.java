package pw.mirivia.net2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;

import pw.mirivia.core.CacheMode;
import pw.mirivia.core.Game;

/**
 * Handles an animated skin download, keyed by a string; every failure path ends in
 * onAnimatedSkinFailed.
 */
final class AnimatedSkinDownloadListener implements com.badlogic.gdx.v {
    private String key;
    private String folder;
    private PixmapUtils cache;

    AnimatedSkinDownloadListener(PixmapUtils cache, String key, String folder) {
        this.cache = cache;
        this.key = key;
        this.folder = folder;
    }

    @Override
    public void a(com.badlogic.gdx.u httpresp) {
        try {
            Gdx.app.c("downloadAnimatedSkin",  "" + key + " (" + httpresp.b().a() + ")");
            if (httpresp.b().a() != 200) {
                PixmapUtils.onAnimatedSkinFailed(cache, key);
                return;
            }
            Pixmap pixmap = PixmapUtils.decodeAnimatedPixmap(httpresp.a());
            // Every cache mode except NOT_CACHE writes animated skins, unlike skins and stickers,
            // which also depend on PLAYERS_ONLY.
            if (!(Game.getSettings().getCacheMode() == CacheMode.NOT_CACHE) && (cache.animatedDir != null)) {
                // The file name is the key, so a later load finds it through the same key.
                PixmapIO.writePNG(cache.animatedDir.a(key + ".png"), pixmap);
            }
            PixmapUtils.onAnimatedSkinLoaded(cache, key, folder, pixmap);
        } catch (Exception e) {
            Gdx.app.b("SkinService", "animatedSkin " + key + " handleHttpResponse", e);
            PixmapUtils.onAnimatedSkinFailed(cache, key);
        }
    }

    @Override
    public void a(Throwable t) {
        PixmapUtils.onAnimatedSkinFailed(cache, key);
    }
}
