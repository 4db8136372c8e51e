/*
 * Runnable posted by AbstractInfoFlowRequest. When it runs, it stamps the request's base url (from
 * getUrl, not getFullUrl) onto the error reason and hands the reason to the request's listener.
 */
package com.uc.application.infoflow.model.network.framework;

import com.uc.application.infoflow.model.network.bean.ErrorReason;

final class ErrorDispatcher implements Runnable {
    final ErrorReason reason;
    final AbstractInfoFlowRequest request;

    ErrorDispatcher(AbstractInfoFlowRequest request, ErrorReason reason) {
        this.request = request;
        this.reason = reason;
    }

    @Override
    public final void run() {
        reason.setUrl(request.getUrl());
        request.listener.onErrorResponse(reason);
    }
}
