package pw.mirivia.input;

/** How the player steers: with the mouse (its buttons eject and split) or by touch. */
public enum AdminMenu {
  /**
   * InputController starts in TOUCH until setControlMode changes it.
   */
  MOUSE,
  TOUCH
}
