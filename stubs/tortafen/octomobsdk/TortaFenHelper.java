/*
 * Stand-in for the TortaFen SDK's entry point: it gives the one TortaFen.
 */
package tortafen.octomobsdk;

public class TortaFenHelper {

    private static final TortaFen INSTANCE = new TortaFen();

    public static TortaFen getInstance() {
        return INSTANCE;
    }
}
