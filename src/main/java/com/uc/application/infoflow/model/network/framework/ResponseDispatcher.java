/*
 * Runnable that AbstractInfoFlowRequest posts for a status-0 response. When it runs, it passes the
 * prepared response to the request's listener, which was null-checked before posting.
 */
package com.uc.application.infoflow.model.network.framework;

import com.uc.application.infoflow.model.network.response.InfoFlowNetResponse;

final class ResponseDispatcher implements Runnable {

    final InfoFlowNetResponse response;

    final AbstractInfoFlowRequest request;

    ResponseDispatcher(AbstractInfoFlowRequest request, InfoFlowNetResponse response) {
        this.request = request;
        this.response = response;
    }

    @Override
    public final void run() {
        request.listener.onResponse(response);
    }
}
