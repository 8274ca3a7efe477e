package pw.mirivia.net;

/**
 * Gets the body of a successful HTTP reply as text. Returning false rejects it: the request's
 * save callbacks then do not run.
 */
public interface ResponseCallback {
  /**
   * Returns true to accept the body.
   */
  boolean onResponse(String body);
}
