/*
 * Stand-in for the TortaFen SDK's billing: no store is reached, and every purchase is answered
 * unpaid unless a test sets paid.
 */
package tortafen.octomobsdk.features.billing;

import android.util.Log;

import tortafen.octomobsdk.TortaFen;
import tortafen.octomobsdk.network.request.billing.BillingTransitData;

public class Billing {

    /** Set by tests alone. */
    public static boolean paid;
    private final TortaFen.TortaFenCallBack callback;

    public Billing(TortaFen.TortaFenCallBack callback) {
        this.callback = callback;
    }

    public void pay(String productId, BillingTransitData transitData) {
        Log.i(TortaFen.TAG, "pay " + productId + " " + transitData);
        if (paid) {
            callback.onPurchased(productId, new Transaction(productId, transitData));
        } else {
            // 402: payment required
            callback.onPayError(402, new IllegalStateException("unpaid: " + productId));
        }
    }
}
