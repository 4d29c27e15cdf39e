/*
 * Stand-in for the Egret native engine's player interface: only the callback type that a game's
 * call by name reaches.
 */
package org.egret.runtime.launcherInterface;

public interface INativePlayer {

    interface INativeInterface {
        void callback(String message);
    }
}
