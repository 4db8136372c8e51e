/*
 * Handler on the looper it is given (JsBridge supplies the main looper) that turns a Message back
 * into a JsBridge.dispatch call. handleMessage expects a Bundle in msg.obj with the same keys that
 * dispatch writes. dispatch then runs the whitelist check and argument parsing again on that
 * looper's thread.
 */
package com.uc.jsbridge.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MessageHandler extends Handler {
    final JsBridge bridge;

    MessageHandler(JsBridge bridge, Looper looper) {
        super(looper);
        this.bridge = bridge;
    }

    @Override
    public final void handleMessage(Message msg) {
        Bundle data = (Bundle) msg.obj;
        String method = data.getString("method");
        String params = data.getString("method_args");
        String callbackId = data.getString("callbackId");
        String nativeToJsMode = data.getString("nativeToJsMode");
        String callerUrl = data.getString("callerUrl");
        int windowId = data.getInt("windowId");
        bridge.dispatch(method, params, callbackId, nativeToJsMode, windowId, callerUrl);
    }
}
