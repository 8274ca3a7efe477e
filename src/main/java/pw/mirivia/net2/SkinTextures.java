package pw.mirivia.net2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.IntSet;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectSet;

import pw.mirivia.core.Game;
import pw.mirivia.core.MainThread;
import pw.mirivia.net.HttpRequest;
import pw.mirivia.remotelists.Pack;
import pw.mirivia.remotelists.Sticker;
import pw.mirivia.remotelists.StickerSet;

/**
 * The skin and sticker textures. Each image is read from the disk cache or downloaded once from
 * the data site under the same path ("engine/serverskins/ID.png", "engine/stickers/ID.png"; the
 * cache is ~/mirivia_data/engine/...), kept on disk as the cache mode allows, turned into a texture
 * on the render thread, and handed out as a region; until then the region is null.
 */
public final class SkinTextures {
  FileHandle skinDir;
  FileHandle stickerDir;
  FileHandle animatedDir;
  /**
   * The pending sets hold images being read or downloaded, so each image is requested only once at
   * a time. A load or a failure removes the mark.
   */
  final IntSet pendingSkins = new IntSet();
  final IntSet pendingStickers = new IntSet();
  final ObjectSet<String> pendingAnimated = new ObjectSet<String>();
  private final IntMap<TextureRegion> skins = new IntMap<TextureRegion>();
  private final IntMap<TextureRegion> stickers = new IntMap<TextureRegion>();
  private final ObjectMap<String, TextureRegion> animatedSkins = new ObjectMap<String, TextureRegion>();
  /**
   * Checked before skins in getSkin, so a bought or edited skin wins over the one with the pack's
   * id.
   */
  private final ObjectMap<Object, TextureRegion> ownSkins = new ObjectMap<Object, TextureRegion>();
  private final ObjectMap<String, Animation<TextureRegion>> animations = new ObjectMap<String, Animation<TextureRegion>>();
  private final ObjectSet<String> pendingCustom = new ObjectSet<String>();

  public SkinTextures() {
    skinDir = Game.getInstance().getFileCache().getFile("engine/serverskins");
    stickerDir = Game.getInstance().getFileCache().getFile("engine/stickers");
    animatedDir = Game.getInstance().getFileCache().getFile("engine/animatedskins");
  }

  /**
   * The region covers the whole texture.
   */
  public static TextureRegion toRegion(Texture texture) {
    return new TextureRegion(texture);
  }

  /** Shows a skin just bought or edited under its key before the lists know it. */
  public final void putRegion(Object skinKey, TextureRegion region) {
    ownSkins.put(skinKey, region);
  }

  /** Replaces the skin with this id, e.g. after an upgrade. */
  public final void putRegion(int skinId, TextureRegion region) {
    skins.put(skinId, region);
  }

  /**
   * Copies a part of the pixmap into a new texture. The texture keeps that part as its data, for an
   * upload; its owner disposes both (consumePixmap).
   */
  public final Texture crop(Pixmap pixmap, int x, int y, int width, int height) {
    // The part has the source's format; the source pixmap is not disposed here.
    Pixmap part = new Pixmap(width, height, pixmap.getFormat());
    part.drawPixmap(pixmap, 0, 0, x, y, width, height);
    return new Texture(part);
  }

  /** Starts loading the round skin with this id; playersOnly marks a player's skin for the cache. */
  public final void loadSkin(int skinId, boolean playersOnly) {
    load(skinId, false, playersOnly);
  }

  /** The skin with this id, or null while it loads (as a square image if it is not loaded yet). */
  public final TextureRegion getRegion(int skinId, boolean square) {
    // The first call returns null and starts the load, so callers ask again each frame until the
    // region is there.
    TextureRegion region = skins.get(skinId);
    if (region == null) {
      // square only picks the file on disk; the download path is the same.
      load(skinId, square, false);
    }
    return region;
  }

  public final TextureRegion getSkinRegion(int skinId, boolean square) {
    return getRegion(skinId, square);
  }

  /** The skin with this id that the settings give the player's own cell, or null while it loads. */
  public final TextureRegion getCustomRegion(int skinId) {
    return getRegion(skinId, false);
  }

  /** Starts loading a pack's skin; playersOnly marks a player's skin for the cache. */
  public final void loadPackSkin(Pack pack, boolean playersOnly) {
    // Skin id 0 means no skin, so nothing is loaded.
    if (pack.getSkinId() != 0) {
      load(pack.getSkinId(), pack.isSquare(), playersOnly);
    }
  }

  /**
   * A pack's skin: the one just bought or edited, else the skin by its id (square or round as the
   * pack is); null while it loads. playersOnly marks a player's skin for the cache.
   */
  public final TextureRegion getSkin(Pack pack, boolean playersOnly) {
    TextureRegion region = ownSkins.get(pack.getSkinKey());
    if (region == null) {
      region = skins.get(pack.getSkinId());
      if (region == null && pack.getSkinId() != 0) {
        load(pack.getSkinId(), pack.isSquare(), playersOnly);
      }
    }
    return region;
  }

  /** The same as {@link #getSkin(Pack, boolean)}. */
  public final TextureRegion getSkinRegion(Pack pack, boolean playersOnly) {
    return getSkin(pack, playersOnly);
  }

  /** The same as {@link #getSkin(Pack, boolean)}. */
  public final TextureRegion getAnimatedRegion(Pack pack, boolean playersOnly) {
    return getSkin(pack, playersOnly);
  }

  /**
   * An animated skin: a strip of square frames side by side, "engine/animatedskins/VARIANT.png",
   * played at one frame a second of its time; null while it loads.
   */
  public final Animation<TextureRegion> getAnimation(String name, int variant) {
    // The file and the pending mark depend only on the variant; the name only keys the maps. While
    // a variant loads for one name, it is not requested for another.
    String key = String.valueOf(variant);
    Animation<TextureRegion> animation = animations.get(name + "/" + key);
    if (animation == null) {
      TextureRegion strip = animatedSkins.get(name + "/" + key);
      if (strip == null) {
        if (!pendingAnimated.contains(key)) {
          pendingAnimated.add(key);
          FileHandle file = animatedDir.child(key + ".png");
          if (file.exists()) {
            MainThread.runInBackground(new AnimatedSkinLoadTask(this, file, key, name));
          } else {
            Gdx.net.sendHttpRequest(get("engine/animatedskins/" + key + ".png"), new AnimatedSkinDownloadListener(this, key, name));
          }
        }
        return null;
      }
      // Frames are squares as high as the strip, e.g. 64 high by 256 wide gives 4 frames, each
      // shown for 1 second.
      int size = strip.getRegionHeight();
      // Only the first row of frames is used.
      animation = new Animation<TextureRegion>(1f, strip.split(size, size)[0]);
      animations.put(name + "/" + key, animation);
    }
    return animation;
  }

  /** Starts loading the stickers of the set with this id; keep marks them for the cache. */
  public final void loadDecoration(int setId, boolean keep) {
    // An unknown set, or a set without stickers, loads nothing.
    StickerSet set = Game.getPacks().getStickerSet(setId);
    if (set != null && set.getStickers() != null) {
      for (Sticker sticker : set.getStickers()) {
        getStickerIcon(String.valueOf(sticker.getId()), keep);
      }
    }
  }

  /** Loads a skin image of its own from this path of the data site, once, and keeps it under the name. */
  public final void loadCustomSkin(String url, final String name) {
    // add() returns false for a name seen before, so each name is requested at most once. A failed
    // load is not removed from the set, so it is not retried.
    if (!pendingCustom.add(name)) {
      return;
    }
    Gdx.net.sendHttpRequest(get(url), new Net.HttpResponseListener() {
      @Override
      public void handleHttpResponse(Net.HttpResponse response) {
        // Any status other than 200 is ignored.
        if (response.getStatus().getStatusCode() == 200) {
          // The image is decoded and cut round on the network thread, but the texture is made on
          // the render thread.
          final Pixmap pixmap = decodePixmap(response.getResult(), true);
          MainThread.post(() -> {
            putRegion(name, toRegion(new Texture(pixmap)));
            pixmap.dispose();
          });
        }
      }

      @Override
      public void failed(Throwable t) {
        Gdx.app.error("SkinService", "custom skin " + name, t);
      }

      @Override
      public void cancelled() {
      }
    });
  }

  /** The sticker named by its id, or null while it loads; keep marks it for the cache. */
  public final TextureRegion getStickerIcon(String name, boolean keep) {
    // name must be a decimal number, or parseInt throws NumberFormatException.
    int id = Integer.parseInt(name);
    TextureRegion region = stickers.get(id);
    if (region == null && !pendingStickers.contains(id)) {
      pendingStickers.add(id);
      FileHandle file = stickerDir.child(id + ".png");
      if (file.exists()) {
        MainThread.runInBackground(new StickerLoadTask(this, file, id));
      } else {
        Net.HttpRequest request = get("engine/stickers/" + id + ".png");
        Gdx.net.sendHttpRequest(request, new StickerDownloadListener(this, id, request, keep));
      }
    }
    return region;
  }

  private void load(int skinId, boolean square, boolean playersOnly) {
    // Does nothing for a skin that is loaded or already in flight.
    if (skins.containsKey(skinId) || pendingSkins.contains(skinId)) {
      return;
    }
    pendingSkins.add(skinId);
    // A square skin is read from "sqID.png", a round one from "ID.png", e.g. id 17 square reads
    // "sq17.png".
    FileHandle file = skinDir.child((square ? "sq" : "") + skinId + ".png");
    if (file.exists()) {
      MainThread.runInBackground(new SkinLoadTask(this, file, skinId));
    } else {
      // The download path does not depend on square.
      Net.HttpRequest request = get("engine/serverskins/" + skinId + ".png");
      Gdx.net.sendHttpRequest(request, new SkinDownloadListener(this, skinId, request, square, playersOnly));
    }
  }

  private static Net.HttpRequest get(String path) {
    // The timeout is 10000 ms, i.e. 10 seconds.
    return new HttpRequestBuilder().newRequest().method("GET").url(HttpRequest.buildRandomPrefix() + path).timeout(10000).build();
  }

  /** Decodes an image; a round one keeps only the circle inscribed in it. */
  static Pixmap decodePixmap(byte[] data, boolean round) {
    Pixmap pixmap = new Pixmap(data, 0, data.length);
    if (round) {
      int w = pixmap.getWidth();
      int h = pixmap.getHeight();
      // The radius is half the shorter side, e.g. 100×80 gives 40.
      float r = Math.min(w, h) / 2f;
      // With blending off, drawPixel writes the transparent pixel as it is instead of blending it
      // onto the old one.
      pixmap.setBlending(Pixmap.Blending.None);
      for (int y = 0; y < h; y++) {
        for (int x = 0; x < w; x++) {
          // Distances are measured from pixel centres, e.g. for w = 4, x = 0 gives dx = -1.5.
          float dx = x + 0.5f - w / 2f;
          float dy = y + 0.5f - h / 2f;
          if (dx * dx + dy * dy > r * r) {
            pixmap.drawPixel(x, y, 0);
          }
        }
      }
    }
    return pixmap;
  }

  static Pixmap decodeAnimatedPixmap(byte[] data) {
    return new Pixmap(data, 0, data.length);
  }

  static void onSkinLoaded(SkinTextures cache, int skinId, Pixmap pixmap) {
    // The texture is made later on the render thread.
    MainThread.post(new SkinReadyTask(cache, pixmap, skinId));
  }

  static void onSkinFailed(SkinTextures cache, int skinId) {
    // Removing the mark lets a later request try again.
    cache.pendingSkins.remove(skinId);
  }

  static void onStickerLoaded(SkinTextures cache, int id, Pixmap pixmap) {
    MainThread.post(() -> {
      // The mark is removed only after the region is stored, so the id is never in neither set and
      // is not loaded twice.
      cache.stickers.put(id, toRegion(new Texture(pixmap)));
      pixmap.dispose();
      cache.pendingStickers.remove(id);
    });
  }

  static void onStickerFailed(SkinTextures cache, int id) {
    cache.pendingStickers.remove(id);
  }

  static void onAnimatedSkinLoaded(SkinTextures cache, String key, String folder, Pixmap pixmap) {
    MainThread.post(() -> {
      cache.animatedSkins.put(folder + "/" + key, toRegion(new Texture(pixmap)));
      pixmap.dispose();
      cache.pendingAnimated.remove(key);
    });
  }

  static void onAnimatedSkinFailed(SkinTextures cache, String key) {
    cache.pendingAnimated.remove(key);
  }

  /** Runs on the render thread: makes the texture of a loaded skin. */
  final void putSkin(int skinId, Pixmap pixmap) {
    skins.put(skinId, toRegion(new Texture(pixmap)));
    pixmap.dispose();
    pendingSkins.remove(skinId);
  }

  /** Deletes the skins, stickers and animated skins kept on disk. */
  public final void clear() {
    // Only the files are deleted; textures already in memory stay until reload().
    skinDir.deleteDirectory();
    stickerDir.deleteDirectory();
    animatedDir.deleteDirectory();
  }

  /** Forgets the images loaded so far, so each is read or downloaded again when next shown. */
  public final void reload() {
    // ownSkins, the built animations and the pending marks are kept. An image still in flight is
    // stored when it arrives.
    skins.clear();
    stickers.clear();
    animatedSkins.clear();
  }
}
