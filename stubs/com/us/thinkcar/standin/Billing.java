/*
 * Stand-in for payment (PayPal, card, T-CODE), purchase, renewal and licence services. It never
 * confirms: payments are refused and orders stay unpaid, software is not bought, a renewal is
 * needed and the licence server refuses, whatever the data file says. Only a test's own call to
 * acceptPaymentsForTest makes payments go through, and one to setCarBoughtForTest software bought.
 */
package com.us.thinkcar.standin;

public final class Billing {
    private static boolean acceptPayments;
    private static boolean carBought;

    private Billing() {
    }

    public static void acceptPaymentsForTest(boolean accept) {
        acceptPayments = accept;
    }

    public static void setCarBoughtForTest(boolean bought) {
        carBought = bought;
    }

    public static boolean paymentsAccepted() {
        return acceptPayments;
    }

    /** A PayPal checkout page for the order. */
    public static String payPalCheckout(String orderNo) {
        if (!acceptPayments) {
            throw new IllegalStateException("PayPal refused the payment");
        }
        return "https://pay.example/checkout?order=" + orderNo;
    }

    /** Pays the order with a T-CODE. */
    public static void payWithTcode(String orderNo, String tcode) {
        if (!acceptPayments) {
            throw new IllegalStateException("T-CODE " + tcode + " was refused");
        }
    }

    public static boolean licenceGranted(String serialNo) {
        return false;
    }

    public static boolean renewalNeeded() {
        return true;
    }

    public static boolean carBought() {
        return carBought;
    }
}
