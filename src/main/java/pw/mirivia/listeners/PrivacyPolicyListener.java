package pw.mirivia.listeners;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Clicking the main menu's privacy-policy link opens the policy page in the browser.
 */
final class PrivacyPolicyListener extends ClickListener {
  @Override
  public void clicked(InputEvent event, float x, float y) {
    // openURI hands the page to the platform; nothing in the game changes.
    Gdx.net.openURI("https://game.example/privacy");
  }
}
