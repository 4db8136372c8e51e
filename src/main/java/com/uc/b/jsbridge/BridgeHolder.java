/*
 * Holder for the one WebPageBridge, which is built when this class is first initialized through
 * WebPageBridge.getInstance.
 */
package com.uc.b.jsbridge;

final class BridgeHolder {
    static final WebPageBridge INSTANCE = new WebPageBridge();
}
