package com.uc.b.jsbridge;

public abstract class AbstractJsRequestDispatcher implements JsRequestDispatcher {
    public abstract String dispatchAsync(String str, String[] strArr);

    public abstract String dispatchSync(String str, String[] strArr);

    @Override // com.uc.b.jsbridge.JsRequestDispatcher
    public String startRequest(String request) {
        String dispatchSync;
        if ("shell.comments.getToken".equalsIgnoreCase(request)) {
            dispatchSync = dispatchSync(request, new String[0]);
        } else {
            com.uc.application.infoflow.model.util.ThreadManager.post(2, new AsyncRequestTask(this, request));
            dispatchSync = null;
        }
        return dispatchSync;
    }

    @Override // com.uc.b.jsbridge.JsRequestDispatcher
    public String startRequest(String request, String[] params) {
        String dispatchSync;
        if ("shell.comments.getToken".equalsIgnoreCase(request)) {
            dispatchSync = dispatchSync(request, params);
        } else {
            com.uc.application.infoflow.model.util.ThreadManager.post(2, new AsyncRequestWithArgsTask(this, request, params));
            dispatchSync = null;
        }
        return dispatchSync;
    }
}
