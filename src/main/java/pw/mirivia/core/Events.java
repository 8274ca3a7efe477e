package pw.mirivia.core;

/** Hands completion events to the main thread. */
public final class Events {

  public void post(Runnable event) {
    // The event runs on the render thread before the next frame, whichever thread posts it.
    MainThread.post(event);
  }
}
