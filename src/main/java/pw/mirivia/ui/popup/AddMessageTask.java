/*
 * Runs on the main thread to put one message box on the stack and lay it out. It first takes any
 * box with the same user object off the stack. It then drops the oldest box once three are shown.
 * Finally it builds the label, the touch listener and a pulsing alpha action, and places the new
 * box in the next free slot below the others.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.TextLabel;

/**
 * {@code AddMessageTask} implements a runnable that adds message box to the
 * message stack.
 */
final class AddMessageTask implements Runnable {

    /**
     * A user object for which only one message box can be on the stack.
     *
     */
    private Object userObject;
    /**
     * Message line.
     *
     */
    private CharSequence text;
    /**
     * Object to add.
     *
     */
    private MessageBox messageBox;
    /**
     * Stack of messages.
     *
     */
    private MessageStack stack;

    /**
     * Initializes a new {@code AddMessageTask} instance.
     *
     * @param stack
     * @param userObject
     * @param text
     * @param messageBox
     */
    AddMessageTask(MessageStack stack, Object userObject, CharSequence text, MessageBox messageBox) {
        this.stack = stack;
        this.userObject = userObject;
        this.text = text;
        this.messageBox = messageBox;
    }

    @Override
    public void run() {
        // Removing the old box happens before the null-text check, so a task with null text only
        // clears the box for that user object. MessageBox.remove also drops the box from items,
        // which is why the loop breaks right after one match.
        if (userObject != null) {
            for (int i = 0; i < stack.items.size; i++) {
                try {
                    Actor actor = stack.items.get(i);
                    if (actor.getUserObject() == userObject) {
                        actor.remove();
                        break;
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    Gdx.app.error("Bad index", "@ 6");
                }
            }
        }
        if (text == null) {
            return;
        }
        // At three boxes, index 0 is the oldest; its remove() starts the fade-out and shifts the
        // later boxes up.
        if (stack.items.size >= 3 && stack.items.size > 0) {
            stack.items.get(0).remove();
        }
        messageBox.label = new TextLabel(messageBox.text, Fonts.MENU, 28, Color.WHITE);
        messageBox.label.setAlignment(Align.center);
        messageBox.label.setWidth(TextureAsset.LONG_BLUE_BUTTON.getRegion().getRegionWidth());
        messageBox.addActor(messageBox.label);
        // MessageBox.remove reads touchListener, so it must be set before the box can ever be
        // removed.
        messageBox.touchListener = new MessageBoxTouchListener(messageBox);
        messageBox.addListener(messageBox.touchListener);
        // The alpha dips to 0.85 and comes back over 0.4 s each way, repeated forever; hovering
        // the box restarts it.
        com.badlogic.gdx.scenes.scene2d.actions.SequenceAction action = Actions.sequence(Actions.alpha(0.85f, 0.4f), Actions.alpha(1f, 0.4f));
        com.badlogic.gdx.scenes.scene2d.actions.RepeatAction pulse = Actions.action(com.badlogic.gdx.scenes.scene2d.actions.RepeatAction.class);
        pulse.setCount(com.badlogic.gdx.scenes.scene2d.actions.RepeatAction.FOREVER);
        pulse.setAction(action);
        messageBox.pulseAction = pulse;
        messageBox.addAction(messageBox.pulseAction);
        // The box is at least 577 wide, or the text width plus 20, e.g. text 700 gives 720; the
        // height is fixed at 96.
        messageBox.setSize(Math.max(577.0F, messageBox.label.getTextWidth() + 20), 96.0F);
        messageBox.label.setPosition(messageBox.getWidth() / 2, messageBox.getHeight() / 2, Align.top);
        messageBox.setPosition(stack.getWidth() / 2, stack.getHeight() - 5, Align.top);
        // Each box already on the stack pushes the new one down by its height plus a 5 px gap,
        // e.g. two boxes give 202.
        messageBox.moveBy(0, -(messageBox.getHeight() + 5) * stack.items.size);
        stack.items.add(messageBox);
        // The box joins items before addActor, and addActor's setStage starts the slide-in and
        // fade-in.
        stack.addActor(messageBox);
    }
}
