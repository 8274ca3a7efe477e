package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.core.Game;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.TextLabel;

/**
 * A popup with a title bar over a scrollable list and a footer, on a dimmed backdrop. Subclasses
 * fill the list in build(); toFront() rebuilds everything, as in the other popups.
 */
public abstract class TitledPopup extends Group {

  /**
   * Field initializers run before the constructor body, so the camera is already set when toFront
   * builds the popup.
   */
  protected OrthographicCamera camera = Game.getRenderer().getCamera();
  protected ImageActor background;
  protected ImageActor header;
  protected ImageActor footer;
  protected Table table;
  protected ScrollPane scrollPane;
  private final Strings title;

  public TitledPopup(Strings title) {
    this.title = title;
    // This builds the whole popup. Subclass fields are not yet assigned when build runs from here.
    toFront();
  }

  /** Fills the table; runs on every rebuild. */
  protected abstract void build();

  @Override
  public void toFront() {
    super.toFront();
    // Drops the previous actors and their listeners, so repeated calls do not stack copies.
    clear();
    background = new ImageActor(TextureAsset.GLOW.getRegion(), -100, -100);
    background.setColor(Color.BLACK);
    background.addListener(new PanelCloseListener());
    header = new ImageActor(TextureAsset.SPINNER1.getRegion());
    TextLabel titleLabel = new TextLabel(title.get(), Fonts.MENU, 40, Color.WHITE);
    titleLabel.setPosition(header.getWidth() / 2 - titleLabel.getTextWidth() / 2, header.getHeight() / 2, Align.left);
    header.addActor(titleLabel);
    header.addListener(new TitleCloseListener());
    table = new Table();
    // The table is filled before the scroll pane wraps it.
    build();
    scrollPane = new ScrollPane(table, new ScrollPane.ScrollPaneStyle());
    scrollPane.setScrollingDisabled(true, false);
    footer = new ImageActor(TextureAsset.SPINNER3.getRegion());
    // Order decides what draws on top: backdrop, then the list, then the header and footer over
    // the list's edges.
    addActor(background);
    addActor(scrollPane);
    addActor(header);
    addActor(footer);
    // Placed once now, so the popup is positioned before its first act.
    layout();
  }

  @Override
  public void act(float delta) {
    super.act(delta);
    // Laid out again every frame, so the popup follows camera moves and viewport resizes.
    layout();
  }

  /** The header at the top, the list below it (no taller than the view allows), the footer under the list. */
  private void layout() {
    // The backdrop overhangs the view by 100 on every side.
    background.setBounds(-100, -100, camera.viewportWidth + 200, camera.viewportHeight + 200);
    header.setPosition(camera.position.x - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2,
        camera.viewportHeight - TextureAsset.SPINNER1.getRegion().getRegionHeight() - 20);
    // The list is no taller than its content and leaves 135 for the rest. In a view 720 high it is
    // at most 585.
    float height = Math.min(table.getMinHeight(), camera.viewportHeight - 135);
    scrollPane.setBounds(camera.position.x - TextureAsset.SPINNER2.getRegion().getRegionWidth() / 2,
        header.getY() - height + 1, TextureAsset.SPINNER2.getRegion().getRegionWidth(), height);
    footer.setPosition(camera.position.x - TextureAsset.SPINNER3.getRegion().getRegionWidth() / 2,
        scrollPane.getY() - TextureAsset.SPINNER3.getRegion().getRegionHeight() + 1);
  }

  /** The actor that takes the scroll focus: the list. */
  public Actor getFocusActor() {
    return scrollPane;
  }
}
