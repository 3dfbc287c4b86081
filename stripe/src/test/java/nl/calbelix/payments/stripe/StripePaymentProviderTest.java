/*
 * Tests the Guice-built Stripe payment provider against a StripeStandIn by creating a redirect for
 * a 10.50 EUR payment, then checking its status before and after payment.
 */
package nl.calbelix.payments.stripe;

import static org.junit.Assert.assertEquals;

import com.google.inject.Guice;
import com.stripe.Stripe;
import java.util.Currency;
import nl.calbelix.payments.core.Payment;
import nl.calbelix.payments.core.PaymentProvider;
import nl.calbelix.payments.core.PaymentStatus;
import org.junit.Test;
import stubs.StripeStandIn;

public class StripePaymentProviderTest {

  @Test
  public void startsAndChecksPayment() throws Exception {
    StripeStandIn standIn = new StripeStandIn();
    Stripe.apiKey = "sk_test_1";
    // The Stripe key and API base are static settings, so they must be set before the provider
    // makes any call.
    Stripe.overrideApiBase(standIn.getApiBase());
    PaymentProvider provider =
        Guice.createInjector(new StripePaymentsModule()).getInstance(PaymentProvider.class);
    Payment payment = Payment.withAmount("10.50").withCurrency(Currency.getInstance("EUR"));
    String url = provider.createPaymentRedirect(payment);
    // The expected redirect is the API base, then /pay/, then the payment id.
    assertEquals(standIn.getApiBase() + "/pay/" + payment.getPaymentId(), url);
    assertEquals(PaymentStatus.STARTED, provider.checkStatus(payment));
    // Status should stay STARTED until the StripeStandIn records payment for this id.
    standIn.pay(payment.getPaymentId());
    assertEquals(PaymentStatus.PAID, provider.checkStatus(payment));
  }
}
