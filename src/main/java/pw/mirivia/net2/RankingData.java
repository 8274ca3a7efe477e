package pw.mirivia.net2;

import com.badlogic.gdx.utils.Array;

/**
 * A ranking as it arrived: the players' list and the clans' list (lists that have no clans give
 * the players' list twice).
 */
public final class RankingData {

  private final Array<RankingEntry> players;
  private final Array<RankingEntry> clans;

  public RankingData(Array<RankingEntry> players, Array<RankingEntry> clans) {
    // The arrays are kept as given, not copied, and players and clans may be the same array.
    this.players = players;
    this.clans = clans;
  }

  public Array<RankingEntry> getPlayers() {
    return players;
  }

  public Array<RankingEntry> getClans() {
    return clans;
  }
}
