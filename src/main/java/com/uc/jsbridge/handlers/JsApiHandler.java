/*
 * Base class of these handlers; prepare answers false unless overridden.
 */
package com.uc.jsbridge.handlers;

public class JsApiHandler {

    public boolean prepare() {
        return false;
    }
}
