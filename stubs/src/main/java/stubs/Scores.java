// Stand-in for the game's score records: what its statistics and rating pages are made from.
package stubs;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The scores played on the stand-in's game server. The game server reports each life that ends
 * (its best score) and each player it eats; the statistics pages and ratings of
 * {@link HttpStandIn} are computed from these records.
 */
public final class Scores {
  /** One record: a life that ended (score, counts as a death) or a kill (score -1). */
  static final class Entry {
    final LocalDate date;
    final String token;
    final String nick;
    final int score;

    Entry(LocalDate date, String token, String nick, int score) {
      this.date = date;
      this.token = token == null ? "" : token;
      this.nick = nick == null ? "" : nick;
      this.score = score;
    }

    boolean isKill() {
      return score < 0;
    }
  }

  private static final List<Entry> entries = new ArrayList<>();

  private Scores() {
  }

  /**
   * A life ended with this best score. token is the {@code tynda} value of the player's game
   * socket URL ("" for a guest); it ties the score to the account.
   */
  public static synchronized void record(String token, String nick, int score) {
    entries.add(new Entry(LocalDate.now(), token, nick, Math.max(0, score)));
  }

  /** The player with this token and nick ate another player's last cell. */
  public static synchronized void kill(String token, String nick) {
    entries.add(new Entry(LocalDate.now(), token, nick, -1));
  }

  private static final List<String> challenges = new ArrayList<>();

  /** The player with this token won the tower challenge he played. */
  public static synchronized void challenge(String token) {
    challenges.add(token == null ? "" : token);
  }

  /** The tokens of the challenges won since the last call. */
  static synchronized List<String> takeChallenges() {
    List<String> won = new ArrayList<>(challenges);
    challenges.clear();
    return won;
  }

  static synchronized List<Entry> all() {
    return new ArrayList<>(entries);
  }
}
