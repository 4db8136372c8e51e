/*
 * Contract for starting bridge requests by name, with or without arguments, after a request
 * handler is set.
 */
package com.uc.b.jsbridge;

public interface JsRequestDispatcher {
    void setRequestHandler(RequestHandler requestHandler);

    String startRequest(String request);

    String startRequest(String request, String[] params);
}
