package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * {@code MessageBoxTouchListener} implements a listener that manages the
 * behavior of message box when touched or hovered with cursor.
 */
final class MessageBoxTouchListener extends ClickListener {

    /**
     * The message box that is tracked.
     *
     */
    private MessageBox box;

    /**
     * Initializes a new {@code MessageBoxTouchListener} instance.
     *
     * @param box
     */
    MessageBoxTouchListener(MessageBox box) {
        this.box = box;
    }

    @Override
    public boolean touchDown(InputEvent arg0, float arg1, float arg2, int arg3, int arg4) {
        return super.touchDown(arg0, arg1, arg2, arg3, arg4);
    }

    @Override
    public void touchUp(InputEvent arg0, float arg1, float arg2, int arg3, int arg4) {
        // Release is handled first so isPressed is false when remove is checked below.
        super.touchUp(arg0, arg1, arg2, arg3, arg4);
        float x = this.box.getX();
        // Target is the top edge of the box, so the box moves up while it fades.
        float y = this.box.getY() + this.box.getHeight();
        com.badlogic.gdx.scenes.scene2d.actions.MoveToAction action = Actions.action(com.badlogic.gdx.scenes.scene2d.actions.MoveToAction.class);
        action.setPosition(x, y);
        action.setDuration(0.1f);
        action.setInterpolation(null);
        box.addAction(new SequenceAction(action));
        // Removes the box from the stack with the fade and slide animation.
        this.box.remove();
    }

    @Override
    public void enter(InputEvent arg0, float arg1, float arg2,
            int arg3, Actor arg4) {
        // Runs on the pulse action each time the pointer enters the box.
        this.box.pulseAction.restart();
        super.enter(arg0, arg1, arg2, arg3, arg4);
    }
}
