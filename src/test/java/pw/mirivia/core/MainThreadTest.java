/*
 * Checks where MainThread runs work: start() boots the game and records the render thread by
 * running Thread::currentThread through onRenderThread. Each test completes a CompletableFuture
 * with the thread that ran the posted task, then compares it with that recorded thread.
 */
package pw.mirivia.core;

import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pw.mirivia.GameRunner;

/** Work posted to the main thread runs on the render thread, delayed work not before its time. */
class MainThreadTest {

  /**
   * Captured once in start() and shared by both tests.
   */
  private static Thread renderThread;

  @BeforeAll
  static void start() throws Exception {
    GameRunner.start();
    renderThread = GameRunner.onRenderThread(Thread::currentThread);
  }

  @AfterAll
  static void stop() throws Exception {
    GameRunner.stop();
  }

  @Test
  void delayedTaskRunsOnTheRenderThreadAfterTheDelay() throws Exception {
    final CompletableFuture<Thread> ran = new CompletableFuture<>();
    // Taken before posting, so the measured time covers the whole 500 ms delay.
    final long start = System.nanoTime();
    MainThread.postDelayed(500, () -> ran.complete(Thread.currentThread()));
    // get waits at most 10 seconds; a task that never runs fails the test with a TimeoutException.
    assertSame(renderThread, ran.get(10, TimeUnit.SECONDS));
    assertTrue(System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(500));
  }

  @Test
  void backgroundTaskRunsOffTheRenderThread() throws Exception {
    final CompletableFuture<Thread> ran = new CompletableFuture<>();
    GameRunner.onRenderThread(() -> {
      // Posted from the render thread itself, so assertNotSame shows the task leaves that thread
      // rather than just running off the JUnit thread.
      MainThread.runInBackground(() -> ran.complete(Thread.currentThread()));
      return true;
    });
    assertNotSame(renderThread, ran.get(10, TimeUnit.SECONDS));
  }
}
