package pw.mirivia.resource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/** The texts callers look up by name and join without get(). */
class StringsTest {

  @Test
  void banReasonsAreFoundByNumber() {
    // PlayerListWindow asks for 1 to 18 by name, PacketHandler shows 1 to 19.
    for (int i = 1; i <= 19; i++) {
      // Each reason must exist by name and have visible text.
      assertFalse(Strings.valueOf("BAN_REASON_" + i).get().isBlank());
    }
  }

  @Test
  void joiningAConstantShowsItsText() {
    // AdminActionListener and BalancePack join ADMINKA_REASON and PVP_PTS2 with "+".
    assertEquals("Reason: x", Strings.ADMINKA_REASON + "x");
  }
}
