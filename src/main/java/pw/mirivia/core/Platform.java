package pw.mirivia.core;

import com.badlogic.gdx.Gdx;

/**
 * What the platform the game runs on offers; this build is the desktop one.
 */
public final class Platform {

  public static boolean isDesktop() {
    // These answers are fixed for this desktop build.
    return true;
  }

  public static boolean isAndroid() {
    return false;
  }

  public static boolean isIOS() {
    return false;
  }

  /** Balance packs can be bought here (on the desktop through the payment page). */
  public static boolean isPurchaseButtonEnabled() {
    return true;
  }

  /** The settings offer the page where a player asks for the removal of his data. */
  public static boolean supportsAccountDeletion() {
    return true;
  }

  public static boolean supportsPermanentStickers() {
    return true;
  }

  /** Hides the on-screen keyboard, where there is one. */
  public void hideKeyboard() {
    // On the desktop there is no on-screen keyboard, so the call has no visible effect.
    Gdx.input.setOnscreenKeyboardVisible(false);
  }
}
