/*
 * Buffers results for mode "1" calls and turns them into a JSON array when the page pulls them.
 * JsBridge.sendResult adds to the queue while holding its monitor, the same lock that flushToJson
 * holds, so an add never lands in the middle of a flush.
 */
package com.uc.jsbridge.core;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CallbackQueue {
    LinkedList<JsResult> pending = new LinkedList<>();

    public final synchronized String flushToJson() {
        int count = pending.size();
        if (count <= 0) {
            // With nothing queued, the method returns the literal "empty" rather than "[]".
            return "empty";
        }
        JSONArray array = new JSONArray();
        for (int i = 0; i < count; i++) {
            // Each item is removed as it is read, so an entry that fails to serialize is dropped
            // rather than kept for the next flush.
            JsResult item = pending.pollFirst();
            try {
                JSONObject obj = new JSONObject();
                obj.put("callbackId", item.callbackId);
                obj.put("status", item.status - 1);
                // Spaces go as %20, as in the injected callback.
                obj.put("result", URLEncoder.encode(item.result, "UTF-8").replace("+", "%20"));
                array.put(obj);
            } catch (JSONException e) {
            } catch (UnsupportedEncodingException e) {
            }
        }
        return array.toString();
    }
}
