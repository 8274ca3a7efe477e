/*
 * An empty package-private class; PaymentManager creates one after building its offers.
 */
package pw.mirivia.payment;

final class PaymentBootstrap {
}
