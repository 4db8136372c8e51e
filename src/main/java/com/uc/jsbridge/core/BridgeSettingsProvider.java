/*
 * Hands out one shared BridgeSettings instance, created when the class loads.
 */
package com.uc.jsbridge.core;

public final class BridgeSettingsProvider {

    private static final BridgeSettings INSTANCE = new BridgeSettings();

    public static BridgeSettings getSettings() {
        return INSTANCE;
    }
}
