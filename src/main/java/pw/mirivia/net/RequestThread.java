package pw.mirivia.net;

/**
 * A worker thread that can be asked to stop: its task polls {@link #cancelled}.
 */
public final class RequestThread extends Thread {

  /**
   * Volatile, so the worker sees a cancel() made on another thread without locking.
   */
  public volatile boolean cancelled;

  public RequestThread(Runnable task) {
    super(task);
  }

  public void cancel() {
    cancelled = true;
  }
}
