/*
 * One answer to a page call: a status code, a result string, and the routing fields (callback id,
 * mode, window) that sendResult reads. The two-argument form leaves routing empty, and
 * DispatchTask fills it on a copy.
 */
package com.uc.jsbridge.core;

import org.json.JSONObject;

public final class JsResult {
    String callbackId;
    String mode;
    String result;
    int status;
    int windowId;

    public JsResult(int status, String result, String mode, String callbackId, int windowId) {
        this.status = status;
        this.result = result;
        this.callbackId = callbackId;
        this.windowId = windowId;
        this.mode = mode;
    }

    public JsResult(int status, String result) {
        this.status = status;
        this.result = result;
    }

    public JsResult(int status, JSONObject json) {
        this.status = status;
        // A null json throws here.
        this.result = json.toString();
    }
}
