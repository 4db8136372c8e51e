/*
 * Handles a named request with string arguments and returns a string result or null.
 */
package com.uc.b.jsbridge;

public interface RequestHandler {
    String handleRequest(String type, String[] request);
}
