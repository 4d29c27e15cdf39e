/*
 * Stand-in for the TortaFen SDK's record of a purchase.
 */
package tortafen.octomobsdk.features.billing;

import tortafen.octomobsdk.network.request.billing.BillingTransitData;

public class Transaction {

    private final String productId;
    private final BillingTransitData transitData;

    public Transaction(String productId, BillingTransitData transitData) {
        this.productId = productId;
        this.transitData = transitData;
    }

    @Override
    public String toString() {
        return "Transaction{productId=" + productId + ", " + transitData + "}";
    }
}
