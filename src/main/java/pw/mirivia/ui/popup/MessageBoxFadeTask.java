package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;

/**
 * {@code MessageBoxFadeTask} implements a runnable that sets the message box
 * label color to completely transparent.
 */
final class MessageBoxFadeTask implements Runnable {

    /**
     * The message box to fade.
     *
     */
    private MessageBox box;

    /**
     * Initializes a new {@code MessageBoxFadeTask} instance.
     *
     * @param box
     */
    MessageBoxFadeTask(MessageBox box) {
        this.box = box;
    }

    @Override
    public void run() {
        // Hides the text at once so only the background fades.
        box.label.setTextColor(Color.CLEAR);
    }
}
