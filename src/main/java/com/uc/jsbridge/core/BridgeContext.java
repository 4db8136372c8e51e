/*
 * Stateless object; JsBridge shares one instance with its handlers through BridgeContextHolder.
 */
package com.uc.jsbridge.core;

public final class BridgeContext {
    BridgeContext() {
    }
}
