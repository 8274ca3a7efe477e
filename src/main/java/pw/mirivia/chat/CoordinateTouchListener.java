/*
 * Handles touches on a coordinate chat message. The right button opens the message's context menu
 * at the touch point, found by adding the local coordinates to the chat box position. Any other
 * touch within 300 units of the line's left edge asks the game HUD to show the stored, already
 * clamped coordinates.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.core.Game;
import pw.mirivia.ui.popups.menus.MessageContextMenu;

final class CoordinateTouchListener extends ClickListener
{
    private ChatMessage owner;

    private int coordX;

    private int coordY;

    CoordinateTouchListener(ChatMessage owner, int coordX, int coordY)
    {
        super();

        this.owner = owner;
        this.coordX = coordX;
        this.coordY = coordY;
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

        // Touches farther right return false, which leaves the event to other listeners.
        if (x > 300f)
            return false;

        GameHud session = Game.screens().getSession();
        if (session != null)
            session.showCoordinates(coordX, coordY);

        event.stop();

        return true;
    }
}
