package com.uc.b.jsbridge;

public final class JsBridgeDispatcher extends AbstractJsRequestDispatcher {
    private RequestHandler handler = null;

    private JsBridgeDispatcher() {
    }

    JsBridgeDispatcher(byte marker) {
        this();
    }

    @Override // com.uc.b.jsbridge.AbstractJsRequestDispatcher
    public final String dispatchAsync(String request, String[] params) {
        if (this.handler == null) {
            return null;
        }
        return this.handler.handleRequest(request, params);
    }

    @Override // com.uc.b.jsbridge.AbstractJsRequestDispatcher
    public final String dispatchSync(String request, String[] params) {
        if (this.handler == null) {
            return null;
        }
        return null;
    }

    @Override // com.uc.b.jsbridge.JsRequestDispatcher
    public final void setRequestHandler(RequestHandler handler) {
        this.handler = handler;
    }
}
