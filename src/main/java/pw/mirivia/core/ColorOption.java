package pw.mirivia.core;

/**
 * The colour presets a player can choose from; {@link #toString()} is the button label.
 */
public enum ColorOption {
  RED("Red"),
  ORANGE("Orange"),
  YELLOW("Yellow"),
  GREEN("Green"),
  CYAN("Cyan"),
  BLUE("Blue"),
  PURPLE("Purple"),
  PINK("Pink");

  private final String label;

  ColorOption(String label) {
    this.label = label;
  }

  @Override
  public String toString() {
    // This returns the label, not the constant's name: valueOf takes "RED", never "Red".
    return label;
  }
}
