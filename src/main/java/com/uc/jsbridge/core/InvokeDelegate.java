/*
 * Receives JsInvoker calls as a method, an argument array and a caller name.
 */
package com.uc.jsbridge.core;

public interface InvokeDelegate {
    String dispatch(String method, String[] args, String caller);
}
