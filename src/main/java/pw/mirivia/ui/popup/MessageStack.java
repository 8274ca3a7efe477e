package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import pw.mirivia.core.Game;
import pw.mirivia.core.MainThread;

/**
 * {@code MessageStack} implements a <i>widget</i> that displays game messages.
 */
public final class MessageStack extends WidgetGroup {

    /**
     * List of message boxes.
     *
     */
    Array<Actor> items = new Array<Actor>(true, 3);

    /** The message boxes now on the stack. */
    public Array<Actor> getItems() {
        return items;
    }

    @Override
    public void toFront() {
        super.toFront();
        OrthographicCamera camera = Game.getRenderer().getCamera();
        // Height is fixed at 111 units (240 - 129) and width spans the viewport.
        this.setSize(camera.viewportWidth, 240 - 129);
        // Anchored by its top edge at the top of the viewport, centred on the camera.
        setPosition(camera.position.x, camera.viewportHeight, Align.top);
    }

    /**
     * Adds message box to the stack. Only one message box can be added with
     * user object on the stack at a time. If user object is null, adds message
     * box regardless of which user objects are currently on the stack.
     *
     * @param value Message box title.
     * @param userObject Object to prevent multiple message boxes being added.
     * @return Message box added.
     */
    public Actor addMessage(CharSequence value, Object userObject) {
        final MessageBox box = new MessageBox(this, value);
        box.setUserObject(userObject);
        // The box is set up and added on the main thread; the caller gets the box back before it
        // is on the stack.
        MainThread.post(new AddMessageTask(this, userObject, value, box));
        return box;
    }

    /**
     * Removes all message boxes from the stack regardless of their titles or
     * user objects.
     *
     */
    public void clearMessages() {
        // Removing a box also drops it from the list, so walk from the end.
        for (int i = items.size - 1; i >= 0; i--) {
            // Each box's remove call pulls it from items, so the loop runs backwards to keep the
            // indices valid.
            items.get(i).remove();
        }
    }
}
