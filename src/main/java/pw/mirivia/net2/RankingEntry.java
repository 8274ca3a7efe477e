package pw.mirivia.net2;

/**
 * One row of a ranking list: the place, the points and the name, plus what the list it comes from
 * adds to a row: the own-row flag (level tops, battle rating), the player's global statistics page
 * (statistics pages), the battle rating and its colour tier, or the gold nick (top donators).
 */
public final class RankingEntry {

  private final int place;
  private final int points;
  private final String name;
  /**
   * False for the statistics-page and top-donator rows.
   */
  private boolean currentPlayer;
  private String slug;
  private float rating;
  private int tier;
  private String goldNick;

  /**
   * Fields that no constructor sets stay at their defaults: slug and goldNick null, rating 0, tier
   * 0.
   */
  public RankingEntry(int place, int points, String name, boolean currentPlayer) {
    this.place = place;
    this.points = points;
    this.name = name;
    this.currentPlayer = currentPlayer;
  }

  /** A statistics page row; slug names the player's page under "globalstatistics/". */
  public RankingEntry(int place, int points, String name, String slug) {
    this(place, points, name, false);
    this.slug = slug;
  }

  /** A battle rating row. */
  public RankingEntry(float rating, int place, String name, boolean currentPlayer, int tier) {
    // Battle rating rows have no points; getScore() gives 0 for them.
    this(place, 0, name, currentPlayer);
    this.rating = rating;
    this.tier = tier;
  }

  /** A top-donators row; goldNick is "0" when the donator has none. */
  public RankingEntry(int place, int points, String name, String goldNick, byte tier) {
    // The byte tier is widened to int.
    this(place, points, name, false);
    this.goldNick = goldNick;
    this.tier = tier;
  }

  public int getPlace() {
    return place;
  }

  /**
   * getRank() and getPosition() both give the place.
   */
  public int getRank() {
    return place;
  }

  public int getPosition() {
    return place;
  }

  public int getScore() {
    return points;
  }

  /**
   * getCount() and getValue() both give the points.
   */
  public int getCount() {
    return points;
  }

  public int getValue() {
    return points;
  }

  public String getName() {
    return name;
  }

  public boolean isCurrentPlayer() {
    return currentPlayer;
  }

  public String getSlug() {
    return slug;
  }

  public float getRating() {
    return rating;
  }

  public int getTier() {
    return tier;
  }

  public String getGoldNick() {
    return goldNick;
  }
}
