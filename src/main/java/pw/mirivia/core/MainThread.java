package pw.mirivia.core;

import com.badlogic.gdx.Gdx;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs work on the render thread, now or after a delay, or on a worker thread.
 */
public final class MainThread {

  /**
   * This single timer thread only waits out delays; the tasks themselves never run on it.
   */
  private static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(MainThread::daemon);
  /**
   * Adds a thread for each busy task and reuses idle ones, so blocking tasks do not hold each
   * other up.
   */
  private static final ExecutorService workers = Executors.newCachedThreadPool(MainThread::daemon);

  private static Thread daemon(Runnable task) {
    final Thread thread = new Thread(task, "worker");
    // Daemon threads, so neither pool keeps the JVM alive after the window closes.
    thread.setDaemon(true);
    return thread;
  }

  /** Runs the task on the render thread before the next frame. */
  public static void post(Runnable task) {
    // Needs Gdx.app, so it works only once the application has started.
    Gdx.app.postRunnable(task);
  }

  /** Runs the task on the render thread once the delay has passed. */
  public static void postDelayed(long ms, Runnable task) {
    // The delay is a minimum: the task runs at the first frame after it has passed.
    timer.schedule(() -> post(task), ms, TimeUnit.MILLISECONDS);
  }

  public static void schedule(long ms, Runnable task) {
    postDelayed(ms, task);
  }

  /** Runs the task on a worker thread; it may block there. */
  public static void runInBackground(Runnable task) {
    workers.execute(task);
  }

  public static void runAsync(Runnable task) {
    workers.execute(task);
  }

  /** Hands the task to the render thread. */
  public static void execute(Runnable task) {
    post(task);
  }
}
