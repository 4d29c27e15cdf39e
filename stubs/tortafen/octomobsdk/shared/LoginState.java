/*
 * Stand-in for the TortaFen SDK's login state.
 */
package tortafen.octomobsdk.shared;

public enum LoginState {
    NONE, AUTHORIZED
}
