/*
 * Contract that turns a Payment into a redirect and reports its status.
 */
package nl.calbelix.payments.core;

public interface PaymentProvider {

    String createPaymentRedirect(Payment payment);

    PaymentStatus checkStatus(Payment payment);

}
