/*
 * Holds one public string value, shared through BridgeSettingsProvider.
 */
package com.uc.jsbridge.core;

public final class BridgeSettings {
    public String value;

    BridgeSettings() {
    }
}
