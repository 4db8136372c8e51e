/*
 * Contract for namespace handlers: invoke answers one call, and DispatchTask copies the shared
 * error constants before it sets any routing.
 */
package com.uc.jsbridge.core;

import org.json.JSONObject;

public interface BridgeHandler {
    JsResult ERR_BAD_ARGS = new JsResult(ResultCode.STATUS_INVALID_ARGS, "");
    JsResult ERR_DENIED = new JsResult(ResultCode.STATUS_DENIED, "");
    JsResult ERR_NOT_FOUND = new JsResult(ResultCode.STATUS_NOT_FOUND, "");

    JsResult invoke(String api, JSONObject args, int windowId, String callerUrl);

    boolean prepare();
}
