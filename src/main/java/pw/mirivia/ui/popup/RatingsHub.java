package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.popup.overlay.OverlayPanel;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.TextButton;

/**
 * The ratings hub that the main menu's Ratings button opens: on a dimmed backdrop, buttons for the
 * top of account levels and the top donators, each shown over the hub. A click on the backdrop
 * closes the hub.
 */
public final class RatingsHub extends OverlayPanel {

  public RatingsHub() {
    OrthographicCamera camera = Game.getRenderer().getCamera();
    // The backdrop starts at -100,-100 and is 200 larger each way, so an 800x480 viewport gives
    // 1000x680.
    ImageActor glow = new ImageActor(TextureAsset.GLOW.getRegion(), -100, -100);
    glow.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
    glow.setColor(Color.BLACK);
    // Only clicks that land on the backdrop, outside the buttons, close the hub.
    glow.addListener(new ClosePopupListener());
    TextButton title = new TextButton(Strings.RATINGS.get(), Fonts.MENU, 40, Color.WHITE,
        TextureAsset.WINDOW1.getRegion());
    // The title's bottom edge sits 100 above the camera centre; the buttons sit centred 40 above
    // and below it, 80 apart.
    title.setPosition(camera.position.x, camera.position.y + 100, Align.bottom);
    title.setClickable(false);
    TextButton levels = new TextButton(Strings.ACCOUNT_LEVELS_TOP.get(), Fonts.MENU, 30, Color.WHITE,
        TextureAsset.GREEN_BUTTON.getRegion());
    levels.setPosition(camera.position.x, camera.position.y + 40, Align.center);
    // A method reference evaluates Game.ui() here, at construction, not on each click.
    levels.setOnClick(Game.ui()::showLeaderboard);
    TextButton donators = new TextButton(Strings.TOP_DONATORS_10DAYS.get(), Fonts.MENU, 30, Color.WHITE,
        TextureAsset.GOLDEN_BUTTON.getRegion());
    donators.setPosition(camera.position.x, camera.position.y - 40, Align.center);
    donators.setOnClick(Game.ui()::showTopDonators);
    // Added first so it draws underneath and the buttons on top get hits first.
    addActor(glow);
    addActor(title);
    addActor(levels);
    addActor(donators);
  }
}
