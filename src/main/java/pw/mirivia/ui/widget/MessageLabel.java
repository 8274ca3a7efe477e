package pw.mirivia.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.resource.Fonts;

/**
 * A one-off message in the middle of the stage it is added to.
 */
public class MessageLabel extends TextLabel {

  public MessageLabel(CharSequence text, boolean shadow) {
    super(text, Fonts.MENU, 40f, Color.WHITE);
    setAlignment(Align.center);
    setShadow(shadow);
  }

  @Override
  protected void setStage(Stage stage) {
    super.setStage(stage);
    // A null stage means the label was removed, so there is nothing to centre on.
    if (stage != null) {
      setPosition(stage.getWidth() / 2, stage.getHeight() / 2, Align.center);
    }
  }
}
