/*
 * Handles the HTTP reply for one skin id: a 200 reply is decoded through
 * SkinTextures.decodePixmap, cached on disk when the settings allow, and delivered with
 * onSkinLoaded. Non-200 replies, failures, cancellation and exceptions during decode or write all
 * end in onSkinFailed. The square flag picks both the decode mode and the cache file name, while
 * playersOnly matters only under PLAYERS_ONLY.
 */
package pw.mirivia.net2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;

import pw.mirivia.core.CacheMode;
import pw.mirivia.core.Game;

final class SkinDownloadListener implements Net.HttpResponseListener {
    private int skinId;
    private Net.HttpRequest request;
    private boolean square;
    private boolean playersOnly;
    private SkinTextures cache;

    SkinDownloadListener(SkinTextures cache, int id, Net.HttpRequest req, boolean sqr, boolean playersOnly) {
        this.cache = cache;
        skinId = id;
        request = req;
        square = sqr;
        this.playersOnly = playersOnly;
    }

    @Override
    public void handleHttpResponse(Net.HttpResponse httpresp) {
        try {
            Gdx.app.debug("downloadSkin",  "" + skinId + " (" + httpresp.getStatus().getStatusCode() + ")");
            if (httpresp.getStatus().getStatusCode() != 200) {
                SkinTextures.onSkinFailed(cache, skinId);
                return;
            }
            String host = request.getUrl().toString().split("\\.")[0].replace("https://", "").replace("http://", "");
            byte[] body = httpresp.getResult();
            Gdx.app.log("Skin download", "" + host + ": " + skinId + " : ok (" + body.length + " bytes)");
            // decodePixmap gets the inverse of square, so square skins are decoded with false.
            Pixmap orig = SkinTextures.decodePixmap(body, !square);
            Pixmap pixmap;

            // Writes the skin to the disk cache when the cache mode allows it
            if (((Game.getSettings().getCacheMode() == CacheMode.PLAYERS_ONLY && playersOnly) || (Game.getSettings().getCacheMode() == CacheMode.ALL)) && (cache.skinDir != null)) {
                // Non-square skins are cached as <id>.png and square ones as sq<id>.png, e.g. id
                // 42 gives 42.png or sq42.png, so both forms can sit side by side.
                if (square == false) {
                    pixmap = orig;
                    PixmapIO.writePNG(cache.skinDir.child(skinId + ".png"), orig);
                } else {
                    pixmap = orig;
                    PixmapIO.writePNG(cache.skinDir.child("sq" + skinId + ".png"), orig);
                }
            } else {
                pixmap = orig;
            }
            SkinTextures.onSkinLoaded(cache, skinId, pixmap);
        } catch (Exception e) {
            // A decoder error with exactly this message, compared ignoring case, is logged as a
            // 16-bit PNG; any other exception is logged with its stack trace.
            if ("Couldn't load pixmap from image data".equalsIgnoreCase(e.getMessage())) {
                Gdx.app.error("PNG decoding failed", skinId + " is a 16bit PNG");
            } else {
                Gdx.app.error("SkinService", "sticker " + skinId + " handleHttpResponse", e);
            }
            SkinTextures.onSkinFailed(cache, skinId);
        }
    }

    @Override
    public void failed(Throwable t) {
        SkinTextures.onSkinFailed(cache, skinId);
    }

    @Override
    public void cancelled() {
        SkinTextures.onSkinFailed(cache, skinId);
    }
}
