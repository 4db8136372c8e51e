package com.uc.b.jsbridge;

/**
 * Per-window dispatcher that hands asynchronous requests to the RequestHandler set by
 * WebPageBridge.addJavascriptInterface.
 */
public final class JsBridgeDispatcher extends AbstractJsRequestDispatcher {
    private RequestHandler handler = null;

    JsBridgeDispatcher() {
    }

    @Override
    public final String dispatchAsync(String request, String[] params) {
        // Returns null until setRequestHandler has been called.
        if (this.handler == null) {
            return null;
        }
        return this.handler.handleRequest(request, params);
    }

    @Override
    public final String dispatchSync(String request, String[] params) {
        // Returns null in every case, so the synchronous token request yields null to the caller
        // of startRequest.
        if (this.handler == null) {
            return null;
        }
        return null;
    }

    @Override
    public final void setRequestHandler(RequestHandler handler) {
        this.handler = handler;
    }
}
