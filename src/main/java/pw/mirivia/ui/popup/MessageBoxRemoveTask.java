package pw.mirivia.ui.popup;

/**
 * {@code MessageBoxRemoveTask} implements a runnable that removes message box
 * from its parent.
 */
final class MessageBoxRemoveTask implements Runnable {

    /**
     * The message box to remove.
     *
     */
    private MessageBox box;

    /**
     * Initializes a new {@code MessageBoxRemoveTask} instance.
     *
     * @param box
     */
    MessageBoxRemoveTask(MessageBox box) {
        this.box = box;
    }

    @Override
    public void run() {
        // Uses the immediate path because the fade animation has already finished by this point.
        box.removeImmediately();
    }
}
