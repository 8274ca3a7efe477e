/*
 * An empty public class; the desktop launcher passes a fresh instance to Game.init.
 */
package pw.mirivia.payment;

public final class PaymentCallbacks {
}
