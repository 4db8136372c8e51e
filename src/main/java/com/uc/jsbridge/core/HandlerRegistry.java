/*
 * Caches handlers by full method name and carries the whitelist and context that JsBridge passes
 * to new handlers.
 */
package com.uc.jsbridge.core;

import java.util.HashMap;

public final class HandlerRegistry {
    HashMap<String, BridgeHandler> handlers = new HashMap<>();
    ApiWhitelist whitelist;
    BridgeContext context;

    public HandlerRegistry(ApiWhitelist whitelist, BridgeContext context) {
        this.whitelist = whitelist;
        this.context = context;
    }
}
