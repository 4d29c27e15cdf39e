/*
 * Stand-in for the TortaFen SDK's analytics: each event is only logged.
 */
package tortafen.octomobsdk.features.analytics;

import android.util.Log;

import tortafen.octomobsdk.TortaFen;

public class Analytic {

    public void pubEvent(String name, Object value) {
        Log.i(TortaFen.TAG, "pubEvent " + name + " " + value);
    }
}
