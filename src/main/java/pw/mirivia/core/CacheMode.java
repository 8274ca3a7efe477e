package pw.mirivia.core;

/**
 * What downloaded skins and stickers are kept on disk: everything, nothing (but animated skins),
 * or only those of players and squares.
 */
public enum CacheMode {
  ALL,
  NOT_CACHE,
  /**
   * Skins and stickers of anything else are not kept on disk.
   */
  PLAYERS_ONLY
}
