package com.uc.b.jsbridge;

import com.uc.jsbridge.core.InvokeDelegate;

/**
 * Delegate for the window's JsInvoker. It binds a window id and passes each call and its target to
 * invokeJsSdk, which acts only when the target is "JS-SDK".
 */
final class WindowBridgeCallback implements InvokeDelegate {
    final WebPageBridge owner;
    final int windowId;

    WindowBridgeCallback(WebPageBridge webPageBridge, int webViewId) {
        this.owner = webPageBridge;
        this.windowId = webViewId;
    }

    @Override
    public final String dispatch(String type, String[] params, String target) {
        return this.owner.invokeJsSdk(type, params, target, this.windowId);
    }
}
