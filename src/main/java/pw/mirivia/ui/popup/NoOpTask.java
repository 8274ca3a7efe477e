package pw.mirivia.ui.popup;

/**
 * {@code NoOpTask} implements a no-op task.
 */
final class NoOpTask implements Runnable {

    /**
     * Does nothing when run.
     */
    @Override
    public void run() {
    }
}
