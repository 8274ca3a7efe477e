package pw.mirivia.resource;

/**
 * The interface languages. {@link #toString()} gives the lower-case code sent to servers and used
 * in URLs; {@link #getDisplayName()} is the option label, the same in every language.
 */
public enum Language {
  EN("en", "English"),
  FR("fr", "Français"),
  RU("ru", "Russian"),
  NL("nl", "Nederlands"),
  CN("cn", "Chinese"),
  AR("ar", "Arabic");

  private final String code;
  private final String displayName;

  Language(String code, String displayName) {
    this.code = code;
    this.displayName = displayName;
  }

  public String getDisplayName() {
    return displayName;
  }

  @Override
  public String toString() {
    // Servers and URLs receive the code, not the constant's name. Renaming a constant changes
    // nothing there, but changing a code does.
    return code;
  }
}
