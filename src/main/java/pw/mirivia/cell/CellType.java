/*
 * Lists six cell kinds and maps a signed byte code to one: codes 0 to 3 give the first four, and
 * -126 and -125 give the last two.
 */
package pw.mirivia.cell;

public enum CellType {
  PLAYER, FOOD, VIRUS, EJECTED_MASS, HERO, BRAIN;

  public static CellType fromCode(byte code) {
    switch (code) {
      case 0:
        return PLAYER;
      case 1:
        return FOOD;
      case 2:
        return VIRUS;
      case 3:
        return EJECTED_MASS;
      case -126:
        return HERO;
      case -125:
        return BRAIN;
      default:
        // Any other byte, such as 4 or -127, throws instead of falling back to a default kind.
        throw new IllegalArgumentException("Illegal CellType number: " + code);
    }
  }
}
