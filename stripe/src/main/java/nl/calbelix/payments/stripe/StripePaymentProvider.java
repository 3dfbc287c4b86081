/*
 * Backs payments with Stripe Checkout. createPaymentRedirect turns a payment into a one-item
 * checkout session, stores the session id on the payment and returns the hosted page URL.
 * checkStatus later looks that session up by the stored id, so it needs a prior
 * createPaymentRedirect on the same payment. Stripe failures surface as IllegalStateException.
 */
package nl.calbelix.payments.stripe;

import com.stripe.exception.StripeException;
import com.stripe.model.checkout.Session;
import com.stripe.param.checkout.SessionCreateParams;
import com.stripe.param.checkout.SessionCreateParams.LineItem.PriceData;
import java.util.Currency;

import nl.calbelix.payments.core.Payment;
import nl.calbelix.payments.core.PaymentProvider;
import nl.calbelix.payments.core.PaymentStatus;

public class StripePaymentProvider implements PaymentProvider {

  @Override
  public String createPaymentRedirect(Payment payment) {
    // A payment with no currency, as Payment.withAmount alone gives, fails below with
    // NullPointerException.
    Currency currency = payment.getCurrency();
    // Stripe takes the price in minor units: 10.50 EUR has 2 default fraction digits and becomes
    // 1050. longValueExact throws ArithmeticException when the amount has more decimals than the
    // currency allows.
    PriceData price = PriceData.builder()
        .setCurrency(currency.getCurrencyCode().toLowerCase())
        .setUnitAmount(payment.getAmount().movePointRight(currency.getDefaultFractionDigits())
            .longValueExact())
        .setProductData(PriceData.ProductData.builder().setName(payment.getDescription()).build())
        .build();
    try {
      Session session = Session.create(SessionCreateParams.builder()
          .setMode(SessionCreateParams.Mode.PAYMENT)
          .addLineItem(
              SessionCreateParams.LineItem.builder().setQuantity(1L).setPriceData(price).build())
          .setSuccessUrl(payment.getSuccessUrl().orElse(null))
          .setCancelUrl(payment.getCancelUrl().orElse(null))
          .putExtraParam("locale", payment.getLocale().getLanguage())
          .build());
      payment.setPaymentId(session.getId());
      return session.getUrl();
    } catch (StripeException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public PaymentStatus checkStatus(Payment payment) {
    try {
      // Any other status leaves the payment as it was, so a PAID payment stays PAID.
      if ("paid".equals(Session.retrieve(payment.getPaymentId()).getPaymentStatus())) {
        payment.setStatus(PaymentStatus.PAID);
      }
      return payment.getStatus();
    } catch (StripeException e) {
      throw new IllegalStateException(e);
    }
  }
}
