/*
 * Runnable that invokes a BridgeHandler away from the dispatching thread and sends its answer back
 * through JsBridge.sendResult. JsBridge builds one task per accepted call and gives it all the
 * routing data, so run needs nothing else.
 */
package com.uc.jsbridge.core;

import org.json.JSONObject;

final class DispatchTask implements Runnable {
    final JsBridge bridge;
    final BridgeHandler handler;
    final String method;
    final JSONObject args;
    final int windowId;
    final String callbackId;
    final String callerUrl;
    final String nativeToJsMode;

    DispatchTask(JsBridge bridge, BridgeHandler handler, String method, JSONObject args, int windowId, String callerUrl, String nativeToJsMode, String callbackId) {
        this.bridge = bridge;
        this.handler = handler;
        this.method = method;
        this.args = args;
        this.windowId = windowId;
        this.callbackId = callbackId;
        this.callerUrl = callerUrl;
        this.nativeToJsMode = nativeToJsMode;
    }

    @Override
    public final void run() {
        JsResult result = handler.invoke(method, args, windowId, callerUrl);
        // A handler that returns null is answered as STATUS_NOT_FOUND (5), which the page receives
        // as 4.
        if (result == null) {
            result = new JsResult(ResultCode.STATUS_NOT_FOUND, "");
        }
        // A copy takes this call's routing, so shared constant results such as ERR_BAD_ARGS stay
        // as they are.
        result = new JsResult(result.status, result.result);
        result.callbackId = callbackId;
        result.windowId = windowId;
        result.mode = nativeToJsMode;
        bridge.sendResult(result);
    }
}
