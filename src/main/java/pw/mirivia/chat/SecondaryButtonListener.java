/*
 * Forwards touches on a button to the game HUD. touchDown returns the HUD's answer, which decides
 * whether this listener goes on to receive touchUp, and touchUp then notifies the HUD.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SecondaryButtonListener extends ClickListener
{
    private GameHud session;

    SecondaryButtonListener(GameHud session)
    {
        super();

        this.session = session;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
        return session.onSecondaryTouchDown();
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button)
    {
        session.onSecondaryTouchUp();
    }
}
