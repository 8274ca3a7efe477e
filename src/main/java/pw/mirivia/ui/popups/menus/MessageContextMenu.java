package pw.mirivia.ui.popups.menus;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.chat.ChatMessage;
import pw.mirivia.core.Game;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.popup.overlay.OverlayPanel;
import pw.mirivia.ui.widget.TextButton;

/**
 * The menu that a right click on a chat line opens at the pointer: a private message to the line's
 * sender, or the line copied to the clipboard. Any click, on an item or beside the menu, closes it.
 */
public final class MessageContextMenu extends OverlayPanel {

  private static final float ITEM_WIDTH = 200;
  private static final float ITEM_HEIGHT = 32;

  public MessageContextMenu(float x, float y, ChatMessage owner) {
    final OrthographicCamera camera = Game.getRenderer().getUiCamera();
    // Covers the whole screen, so a click beside the items still reaches this menu and closes it.
    setSize(camera.viewportWidth, camera.viewportHeight);
    addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        remove();
      }
    });
    // The items hang down from the pointer, kept inside the screen.
    x = Math.min(x, getWidth() - ITEM_WIDTH);
    // Two 32-high items hang below the pointer. A y of at least 64 keeps the lower one at or above
    // 0.
    y = Math.max(y, 2 * ITEM_HEIGHT);

    final TextButton message = item("Private message", x, y - ITEM_HEIGHT);
    message.setOnClick(() -> Game.controller().openPrivateChat(owner.getSpectatorNumber(), owner.getName()));
    final TextButton copy = item("Copy", x, y - 2 * ITEM_HEIGHT);
    // Each doubled bracket becomes a single bracket in the copied text.
    copy.setOnClick(() -> Gdx.app.getClipboard().setContents(owner.getMessage().replace("[[", "[")));
  }

  private TextButton item(String text, float x, float y) {
    final TextButton item = new TextButton(text, Fonts.GAME, 20f, Color.WHITE, TextureAsset.AVERAGE_BLUE_BUTTON.getRegion());
    // Every item has the same fixed size of 200 by 32, whatever its text.
    item.setBounds(x, y, ITEM_WIDTH, ITEM_HEIGHT);
    addActor(item);
    return item;
  }
}
