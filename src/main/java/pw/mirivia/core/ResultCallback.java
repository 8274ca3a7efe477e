package pw.mirivia.core;

/**
 * Receives the result of a request, such as the text a player entered.
 */
public interface ResultCallback {

  /**
   * The result is untyped; the receiver must know what its request hands back.
   */
  void onResult(Object result);
}
