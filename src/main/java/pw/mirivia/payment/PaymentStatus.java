package pw.mirivia.payment;

/**
 * Accessors lock on the instance, so markConsumed and reads from different threads stay
 * consistent.
 */
public final class PaymentStatus {

  private String receipt;
  private String productId;
  private boolean consumed;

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
}
