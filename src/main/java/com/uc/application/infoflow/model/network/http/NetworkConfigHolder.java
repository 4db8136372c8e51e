/*
 * Holds the single eagerly created NetworkConfig that every getInstance returns.
 */
package com.uc.application.infoflow.model.network.http;

public final class NetworkConfigHolder {
    private static final NetworkConfig instance = new NetworkConfig();

    public static NetworkConfig getInstance() {
        return instance;
    }
}
