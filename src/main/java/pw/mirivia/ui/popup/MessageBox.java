package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.resource.TextureAsset;
import pw.mirivia.ui.widget.TextLabel;

/**
 * {@code MessageBox} implements a message box displayed in the message box
 * stack.
 */
final class MessageBox extends Group {

    /**
     * Listener that removes the box when it is touched.
     *
     */
    ClickListener touchListener;
    /**
     * Repeating action attached to the box.
     *
     */
    com.badlogic.gdx.scenes.scene2d.actions.RepeatAction pulseAction;
    /**
     * Text shown in the message box.
     *
     */
    CharSequence text;
    /**
     * Label showing messages.
     *
     */
    TextLabel label;
    /**
     * Stack of messages.
     *
     */
    private MessageStack stack;

    /**
     * Initializes a new {@code MessageBox} instance.
     *
     * @param stack
     * @param text
     */
    public MessageBox(MessageStack stack, CharSequence text) {
        this.stack = stack;
        this.text = text;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Background alpha combines this box's alpha with the parent alpha so fading affects the
        // texture too.
        batch.setColor(1, 1, 1, this.getColor().a * parentAlpha);
        batch.draw(TextureAsset.LONG_BLUE_BUTTON.getRegion(), getX(), getY(),
                getWidth(), getHeight());
        // Children such as the label are drawn after the background so they appear on top.
        super.draw(batch, parentAlpha);
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        // Runs when the box joins a stage: it fades in over 0.05 seconds.
        this.addAction(new SequenceAction(Actions.alpha(0f,
                0f, null), Actions.alpha(1f,
                0.05f, null)));
        // The box slides in by its height over 0.1 seconds.
        this.addAction(new SequenceAction(Actions.moveBy(0f, getHeight(),
                0f, null), Actions.moveBy(0f, -getHeight(),
                0.1f, null)));
    }

    @Override
    public boolean remove() {
        // A box is never removed while it is being pressed.
        if (touchListener.isPressed()) {
            return false;
        }
        // Order matters: hide the label, fade out over 0.1 seconds, then detach from the parent.
        this.addAction(new SequenceAction(Actions.run(new MessageBoxFadeTask(this)),
                Actions.alpha(getColor().a, 0f, null), Actions.alpha(0f,
                0.1f, null), Actions.run(new MessageBoxRemoveTask(this))));
        for (int i = 0; i < stack.items.size; i++) {
            Actor actor = stack.items.get(i);
            if (actor != this) {
                continue;
            }
            // Every box below this one moves up by one box height plus 5 to close the gap.
            for (int j = i + 1; j < stack.items.size; j++) {
                Actor item = stack.items.get(j);
                item.addAction(Actions.moveBy(0f, item.getHeight() + 5, 0.1f, null));
            }
            stack.items.removeIndex(i);
            // Index is stepped back because removeIndex shifts the later entries down.
            i--;
        }
        return true;
    }

    /**
     * Removes this box from its parent without the closing animation.
     *
     * @return whether the box was removed
     */
    boolean removeImmediately() {
        // Skips the animated remove so the box is detached at once, whatever its press state.
        return super.remove();
    }
}
