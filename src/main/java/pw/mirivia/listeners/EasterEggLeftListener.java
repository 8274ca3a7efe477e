package pw.mirivia.listeners;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

/**
 * The hidden egg on the left of the main menu's logo: a click spins the logo once counter-clockwise.
 */
final class EasterEggLeftListener implements Runnable {
  private final MainMenuScreen menu;

  EasterEggLeftListener(MainMenuScreen menu) {
    this.menu = menu;
  }

  @Override
  public void run() {
    // The origin is centred first, or the logo would spin round its bottom-left corner.
    menu.logo.setOrigin(Align.center);
    menu.logo.addAction(Actions.rotateBy(-360f, 1f));
  }
}
