package pw.mirivia.net;

/**
 * Runs last when an HTTP request ends, whether it succeeded or failed.
 */
public interface CloseCallback {
  /**
   * Runs once per request, after the response, save or error callbacks.
   */
  void onClose();
}
