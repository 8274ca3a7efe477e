package pw.mirivia.payment;

/**
 * Accessors lock on the instance, so markConsumed and reads from different threads stay
 * consistent.
 */
public final class PaymentStatus {

  private String receipt;
  private String productId;
  private boolean consumed;
  private String error;

  public PaymentStatus() {
    System.currentTimeMillis();
  }

  public final synchronized String getProductId() {
    return productId;
  }

  public final synchronized boolean isConsumed() {
    return consumed;
  }

  public final synchronized void markConsumed() {
    consumed = true;
  }

  public final synchronized boolean hasReceipt() {
    return receipt != null;
  }

  public final synchronized String getReceipt() {
    return receipt;
  }

  /** The store has answered: with a receipt, or with an error. */
  public final synchronized boolean isFinished() {
    return receipt != null || error != null;
  }

  public final synchronized boolean hasError() {
    return error != null;
  }

  /** The store's error, e.g. "User canceled ..."; null when there is none. */
  public final synchronized String getError() {
    return error;
  }
}
