/*
 * Guice module that makes StripePaymentProvider the implementation injected wherever a
 * PaymentProvider is requested.
 */
package nl.calbelix.payments.stripe;

import com.google.inject.AbstractModule;

import nl.calbelix.payments.core.PaymentProvider;

public class StripePaymentsModule extends AbstractModule {

  @Override
  protected void configure() {
    bind(PaymentProvider.class).to(StripePaymentProvider.class);
  }
}
