/*
 * Splits bridge requests into one synchronous path and an asynchronous path. Only
 * "shell.comments.getToken", matched without regard to case, runs dispatchSync on the calling
 * thread, and its result is returned. Every other request is wrapped in a task that calls
 * dispatchAsync later through ThreadManager, so startRequest returns null at once and the later
 * result is dropped.
 */
package com.uc.b.jsbridge;

import com.uc.application.infoflow.model.util.ThreadManager;

public abstract class AbstractJsRequestDispatcher implements JsRequestDispatcher {
    public abstract String dispatchAsync(String request, String[] params);

    public abstract String dispatchSync(String request, String[] params);

    @Override
    public String startRequest(String request) {
        String result;
        if ("shell.comments.getToken".equalsIgnoreCase(request)) {
            // The no-argument form passes an empty array, so implementations never get null params
            // from this path.
            result = dispatchSync(request, new String[0]);
        } else {
            ThreadManager.post(2, new AsyncRequestTask(this, request));
            result = null;
        }
        return result;
    }

    @Override
    public String startRequest(String request, String[] params) {
        String result;
        if ("shell.comments.getToken".equalsIgnoreCase(request)) {
            result = dispatchSync(request, params);
        } else {
            ThreadManager.post(2, new AsyncRequestWithArgsTask(this, request, params));
            result = null;
        }
        return result;
    }
}
