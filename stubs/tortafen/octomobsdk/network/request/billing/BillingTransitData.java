/*
 * Stand-in for the TortaFen SDK's transit data: one key and value that a purchase carries.
 */
package tortafen.octomobsdk.network.request.billing;

public class BillingTransitData {

    private final String key;
    private final String value;

    public BillingTransitData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
