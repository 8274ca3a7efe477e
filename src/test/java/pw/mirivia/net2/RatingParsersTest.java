/*
 * Feeds each ranking listener a fixed reply body and checks the RankingData it leaves in its
 * PendingResult. parse asserts that onResponse accepts the body and then casts result.getData().
 * Each listener is built with null as its first argument and with the same PendingResult that is
 * passed to parse. The HTML case reads two tables by id; the others read a JSON object whose
 * rating array holds fields given as strings.
 */
package pw.mirivia.net2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.utils.Array;

import org.junit.jupiter.api.Test;

import pw.mirivia.core.PendingResult;

/** The rating replies and statistics pages, in the stand-in's formats, through the game's parsers. */
class RatingParsersTest {

  /**
   * Fails the test if the listener rejects the body, before the cast is attempted.
   */
  static RankingData parse(pw.mirivia.net.ResponseCallback listener, PendingResult result, String body) {
    assertTrue(listener.onResponse(body));
    return (RankingData) result.getData();
  }

  @Test
  void statisticsPageGivesPlayersAndClansInOrder() {
    PendingResult result = new PendingResult();
    RankingData data = parse(new FinalStatsListener(null, result), result, "<html><body>\n<h2>ffa1</h2>\n"
        + "<table id=\"toppers\">\n"
        + "<tr><td>1</td><td><a href=\"globalstatistics/%5BAB%5DBig\">[AB]Big</a></td><td>543</td></tr>\n"
        + "<tr><td>2</td><td><a href=\"globalstatistics/%D0%9A%D0%BE%D1%82\">Кот</a></td><td>41</td></tr>\n"
        + "</table>\n<table id=\"topclans\">\n"
        + "<tr><td>1</td><td><a href=\"globalstatistics/AB\">AB</a></td><td>543</td></tr>\n"
        + "</table>\n</body></html>\n");
    Array<RankingEntry> players = data.getPlayers();
    assertEquals(2, players.size);
    assertEquals("[AB]Big", players.get(0).getName());
    assertEquals(543, players.get(0).getValue());
    // The slug keeps the percent encoding of the link's href, while the name is the link text.
    assertEquals("%5BAB%5DBig", players.get(0).getSlug());
    assertEquals(2, players.get(1).getPlace());
    assertEquals("Кот", players.get(1).getName());
    // Clans come from the topclans table only; the players table does not add to them.
    assertEquals("AB", data.getClans().get(0).getName());
  }

  @Test
  void levelTopMarksTheOwnRow() {
    PendingResult result = new PendingResult();
    RankingData data = parse(new MonthlyLevelStopsListener(null, result), result,
        "{\"rating\":[{\"level\":\"3\",\"place\":\"1\",\"name\":\"Ann\",\"self\":\"0\"},"
            + "{\"level\":\"1\",\"place\":\"2\",\"name\":\"Bob\",\"self\":\"1\"}]}");
    assertEquals("Ann", data.getPlayers().get(0).getName());
    assertEquals(3, data.getPlayers().get(0).getScore());
    // A self value of "0" marks another player, and "1" marks the current one.
    assertFalse(data.getPlayers().get(0).isCurrentPlayer());
    assertTrue(data.getPlayers().get(1).isCurrentPlayer());
  }

  @Test
  void topDonatorsKeepTheGoldNick() {
    PendingResult result = new PendingResult();
    RankingData data = parse(new TopDonatorsListener(null, result), result,
        "{\"rating\":[{\"total\":\"250\",\"place\":\"1\",\"name\":\"Ann\",\"self\":\"Goldie\"},"
            + "{\"total\":\"90\",\"place\":\"2\",\"name\":\"Bob\",\"self\":\"0\"}]}");
    assertEquals(250, data.getPlayers().get(0).getCount());
    assertEquals("Goldie", data.getPlayers().get(0).getGoldNick());
    // The self field is kept as the gold nick exactly as given, even when it is "0".
    assertEquals("0", data.getPlayers().get(1).getGoldNick());
  }

  @Test
  void battleRatingKeepsTheFractionalRating() {
    PendingResult result = new PendingResult();
    RankingData data = parse(new AccountRatingListener(null, result), result,
        "{\"rating\":[{\"rating\":\"1.5\",\"place\":\"1\",\"color\":\"2\",\"kills\":\"3\",\"deaths\":\"2\","
            + "\"name\":\"Ann\",\"self\":\"1\"}]}");
    RankingEntry ann = data.getPlayers().get(0);
    // The rating string "1.5" stays a float; place becomes the position and color becomes the
    // tier.
    assertEquals(1.5f, ann.getRating());
    assertEquals(1, ann.getPosition());
    assertEquals(2, ann.getTier());
    assertTrue(ann.isCurrentPlayer());
  }
}
