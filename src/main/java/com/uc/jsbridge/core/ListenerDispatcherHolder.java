/*
 * Holds the single ListenerDispatcher that JsBridge uses for routing and delivery.
 */
package com.uc.jsbridge.core;

public final class ListenerDispatcherHolder {
    public static final ListenerDispatcher INSTANCE = new ListenerDispatcher();
}
