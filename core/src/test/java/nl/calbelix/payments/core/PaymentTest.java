/*
 * Checks that a payment built from an amount alone has no currency and starts as STARTED.
 */
package nl.calbelix.payments.core;

import static org.junit.Assert.*;

import java.util.Locale;
import org.junit.Test;

public class PaymentTest {

    @Test
    public void describesPaymentWithoutCountry() {
        // This changes the default locale for the whole JVM, so later tests in the same run see it
        // too.
        Locale.setDefault(Locale.ENGLISH);
        Payment payment = Payment.withAmount("1");
        assertNull(payment.getCurrency());
        assertEquals(PaymentStatus.STARTED, payment.getStatus());
    }
}
