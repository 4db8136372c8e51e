package com.uc.jsbridge.core;

/**
 * Page-facing entry that forwards to a delegate; namespace and version are ignored.
 */
public final class JsInvoker {
    private InvokeDelegate delegate;

    public JsInvoker(InvokeDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns "" when no delegate is set.
     */
    public final String invoke(String namespace, String version, String method, String[] args, String callerId) {
        if (delegate != null) {
            return delegate.dispatch(method, args, callerId);
        }
        return "";
    }

    public final String sdkInvoke(String method, String arg1, String arg2, String callbackId) {
        if (delegate != null) {
            // SDK calls are tagged with the caller name "JS-SDK" and put callbackId last in the
            // array.
            return delegate.dispatch(method, new String[]{arg1, arg2, callbackId}, "JS-SDK");
        }
        return "";
    }
}
