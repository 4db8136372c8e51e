/*
 * Holds the single BridgeContext that every JsBridge hands to its handlers.
 */
package com.uc.jsbridge.core;

final class BridgeContextHolder {
    static final BridgeContext INSTANCE = new BridgeContext();
}
