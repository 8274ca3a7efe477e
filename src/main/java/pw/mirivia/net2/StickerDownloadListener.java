/*
 * Handles the HTTP reply for one sticker id as the skin listener does, but always decodes with
 * decodePixmap(body, true) and caches under the single name <id>.png in stickerDir. Non-200
 * replies, failures, cancellation and exceptions end in onStickerFailed.
 */
package pw.mirivia.net2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;

import pw.mirivia.core.CacheMode;
import pw.mirivia.core.Game;

final class StickerDownloadListener implements Net.HttpResponseListener {
    private int id;
    private Net.HttpRequest request;
    private boolean square;
    private SkinTextures cache;

    StickerDownloadListener(SkinTextures cache, int id, Net.HttpRequest req, boolean sqr) {
        this.cache = cache;
        this.id = id;
        request = req;
        square = sqr;
    }

    @Override
    public void handleHttpResponse(Net.HttpResponse httpresp) {
        try {
            Gdx.app.debug("downloadSticker",  "" + id + " (" + httpresp.getStatus().getStatusCode() + ")");
            if (httpresp.getStatus().getStatusCode() != 200) {
                SkinTextures.onStickerFailed(cache, id);
                return;
            }
            // host is the URL text before the first dot without its scheme, and it is used only in
            // the log line.
            String host = request.getUrl().toString().split("\\.")[0].replace("https://", "").replace("http://", "");
            byte[] body = httpresp.getResult();
            Gdx.app.log("Sticker download", "" + host + ": " + id + " : ok (" + body.length + " bytes)");
            Pixmap orig = SkinTextures.decodePixmap(body, true);
            // Under PLAYERS_ONLY the square flag decides whether the sticker is cached; under ALL
            // it always is; without a stickerDir nothing is written. A write error still fails the
            // sticker through the catch.
            if (((Game.getSettings().getCacheMode() == CacheMode.PLAYERS_ONLY && square) || (Game.getSettings().getCacheMode() == CacheMode.ALL)) && (cache.stickerDir != null)) {
                PixmapIO.writePNG(cache.stickerDir.child(id + ".png"), orig);
            }
            SkinTextures.onStickerLoaded(cache, id, orig);
        } catch (Exception e) {
            // A decode failure with this message is logged as a 16-bit PNG.
            if ("Couldn't load pixmap from image data".equalsIgnoreCase(e.getMessage())) {
                Gdx.app.error("PNG decoding failed", id + " is a 16bit PNG");
            } else {
                Gdx.app.error("SkinService", "sticker " + id + " handleHttpResponse", e);
            }
            SkinTextures.onStickerFailed(cache, id);
        }
    }

    @Override
    public void failed(Throwable t) {
        SkinTextures.onStickerFailed(cache, id);
    }

    @Override
    public void cancelled() {
        SkinTextures.onStickerFailed(cache, id);
    }
}
