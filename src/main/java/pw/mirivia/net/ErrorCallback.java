package pw.mirivia.net;

/**
 * Told when an HTTP request fails: no connection, a timeout, a status other than 2xx
 * ("status: 503"), or an exception thrown by a response or save callback.
 */
public interface ErrorCallback {
  /**
   * Runs before the close callbacks of the same request.
   */
  void onFailure(Throwable error);
}
