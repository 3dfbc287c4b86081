/*
 * Describes one payment as a mutable object whose amount is fixed at creation through withAmount
 * and whose other fields start from defaults. Each with-method assigns one field and returns the
 * same instance so setup can be chained, while the set-methods assign without chaining. Status
 * starts as STARTED and locale as the JVM default locale, from which the currency is also taken
 * when that locale names a country.
 */
package nl.calbelix.payments.core;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Locale;
import java.util.Optional;

public class Payment {

    /**
     * The only final field, so the amount cannot change after construction.
     */
    private final BigDecimal amount;
    private Currency currency;
    private Locale locale;
    private PaymentStatus status;
    private String paymentId;
    private String description;
    private String successUrl;
    private String cancelUrl;
    private String errorUrl;

    private Payment(BigDecimal amount) {
        this.amount = amount;
        this.locale = Locale.getDefault();
        // The currency stays unset until withCurrency when the default locale has no country, such
        // as a language-only locale. withLocale does not recompute the currency.
        if (!this.locale.getCountry().isEmpty()) {
            // Currency.getInstance throws IllegalArgumentException if the country is not a
            // supported ISO 3166 code, so such a default locale makes construction fail.
            this.currency = Currency.getInstance(Locale.getDefault());
        }
        this.status = PaymentStatus.STARTED;
    }

    public static Payment withAmount(BigDecimal amount) {
        return new Payment(amount);
    }

    /**
     * new BigDecimal keeps the text's scale, so "10.50" gives scale 2, and it throws
     * NumberFormatException on text that is not a number.
     */
    public static Payment withAmount(String amount) {
        return withAmount(new BigDecimal(amount));
    }

    public BigDecimal getAmount() {
        return this.amount;
    }

    public Currency getCurrency() {
        return this.currency;
    }

    public Payment withCurrency(Currency currency) {
        this.currency = currency;
        return this;
    }

    public Locale getLocale() {
        return this.locale;
    }

    public PaymentStatus getStatus() {
        return this.status;
    }

    public void setStatus(PaymentStatus status) {
        this.status = status;
    }

    public Payment withStatus(PaymentStatus status) {
        this.status = status;
        return this;
    }

    public String getPaymentId() {
        return this.paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public Payment withPaymentId(String paymentId) {
        this.paymentId = paymentId;
        return this;
    }

    public String getDescription() {
        return this.description;
    }


    public Payment withDescription(String description) {
        this.description = description;
        return this;
    }

    public Payment withLocale(Locale locale) {
        this.locale = locale;
        return this;
    }

    /**
     * An unset URL comes back as Optional.empty rather than null.
     */
    public Optional<String> getSuccessUrl() {
        return Optional.ofNullable(this.successUrl);
    }

    public Payment withSuccessUrl(String successUrl) {
        this.successUrl = successUrl;
        return this;
    }

    public Optional<String> getCancelUrl() {
        return Optional.ofNullable(this.cancelUrl);
    }

    public Payment withCancelUrl(String cancelUrl) {
        this.cancelUrl = cancelUrl;
        return this;
    }

    public Optional<String> getErrorUrl() {
        return Optional.ofNullable(this.errorUrl);
    }

    public Payment withErrorUrl(String errorUrl) {
        this.errorUrl = errorUrl;
        return this;
    }

}
