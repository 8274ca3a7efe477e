package pw.mirivia.core;

/**
 * Holds a result that arrives later (filled on a network or worker thread): callers poll
 * {@link #isLoaded()} each frame or set a task that runs on the render thread once it is there.
 */
public final class PendingResult {

  private Object result;
  /**
   * Kept apart from result, so a null result still counts as loaded.
   */
  private boolean loaded;
  private Runnable onResult;

  public synchronized void setResult(Object result) {
    this.result = result;
    loaded = true;
    // Every call posts the task, so a second result runs it again.
    if (onResult != null) {
      // The task is posted rather than run here, because this may not be the render thread.
      MainThread.post(onResult);
    }
  }

  public synchronized Object getData() {
    return result;
  }

  public Object getResult() {
    return getData();
  }

  public synchronized boolean isLoaded() {
    return loaded;
  }

  /** The task runs on the render thread when the result is set, or at once if it already is. */
  public synchronized void setOnResult(Runnable task) {
    // Replaces any earlier task; later results post only this one.
    onResult = task;
    if (loaded) {
      // The task runs whether the result comes before or after it is set; both methods hold the
      // lock, so neither order is missed.
      MainThread.post(task);
    }
  }
}
