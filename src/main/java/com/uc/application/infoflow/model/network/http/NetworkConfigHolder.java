package com.uc.application.infoflow.model.network.http;

public final class NetworkConfigHolder {
    /**
     * Created eagerly; every caller shares this single config.
     */
    private static final NetworkConfig instance = new NetworkConfig((byte) 0);

    public static NetworkConfig getInstance() {
        return instance;
    }
}
