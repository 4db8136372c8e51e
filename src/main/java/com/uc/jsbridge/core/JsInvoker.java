/*
 * Forwards page calls to an InvokeDelegate and returns "" when none is set. invoke passes only the
 * method, args and caller, so namespace and version are not forwarded. sdkInvoke packs its three
 * strings into the array in the order args, callbackId, mode.
 */
package com.uc.jsbridge.core;

public final class JsInvoker {
    private InvokeDelegate delegate;

    public JsInvoker(InvokeDelegate delegate) {
        this.delegate = delegate;
    }

    public final String invoke(String namespace, String version, String method, String[] args, String callerId) {
        if (delegate != null) {
            return delegate.dispatch(method, args, callerId);
        }
        return "";
    }

    public final String sdkInvoke(String method, String args, String callbackId, String nativeToJsMode) {
        if (delegate != null) {
            // SDK calls are tagged with the caller name "JS-SDK".
            return delegate.dispatch(method, new String[]{args, callbackId, nativeToJsMode}, "JS-SDK");
        }
        return "";
    }
}
