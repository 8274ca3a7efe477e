package pw.mirivia.net;

/**
 * Runs after the response callbacks of an HTTP request, only when every one of them accepted the
 * body.
 */
public interface SaveCallback {
  /**
   * Not called when any response callback returned false.
   */
  void onDone();
}
