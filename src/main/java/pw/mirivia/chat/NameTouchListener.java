/*
 * Handles touches on an ordinary chat message. The right button opens the message's context menu
 * at the touch point in chat box terms. A touch within 200 units of the left edge selects the
 * sender by spectator number and name, and other touches stay unhandled.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.core.Game;
import pw.mirivia.ui.popups.menus.MessageContextMenu;

final class NameTouchListener extends ClickListener
{
    private ChatMessage owner;

    NameTouchListener(ChatMessage owner)
    {
        super();

        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
        if (button == 1)
        {
            Game.ui().showOverlayPanel(new MessageContextMenu(owner.chatBox.getX() + x, owner.chatBox.getY() + y, owner));
            event.stop();

            return true;
        }

        if (x > 200f)
            return false;

        Game.getCamera().selectPlayer(owner.getSpectatorNumber(), owner.getName());
        event.stop();

        return true;
    }
}
