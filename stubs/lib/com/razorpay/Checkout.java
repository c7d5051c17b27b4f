// Stand-in for Razorpay Checkout's Checkout: no payment is ever made; open() answers unpaid unless a test called payNextWith.
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    private static final int PAYMENT_CANCELED = 0;
    private static String nextPaymentId;

    public static void preload(Context context) {
    }

    /** Test hook (nothing in the app calls it): the next open() alone succeeds, with this payment id. */
    public static synchronized void payNextWith(String paymentId) {
        nextPaymentId = paymentId;
    }

    private static synchronized String takeNextPaymentId() {
        String paymentId = nextPaymentId;
        nextPaymentId = null;
        return paymentId;
    }

    /** Answers the activity (a PaymentResultListener) on the main looper: onPaymentError unless payNextWith was called. */
    public void open(Activity activity, JSONObject options) {
        final PaymentResultListener listener = (PaymentResultListener) activity;
        final String paymentId = takeNextPaymentId();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paymentId != null) {
                    listener.onPaymentSuccess(paymentId);
                } else {
                    listener.onPaymentError(PAYMENT_CANCELED, "Payment cancelled: no payment was made");
                }
            }
        });
    }
}
