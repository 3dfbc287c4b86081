/*
 * Payment states: a new payment is STARTED, and a provider sets PAID.
 */
package nl.calbelix.payments.core;

public enum PaymentStatus {
    STARTED,
    PAID
}
