/*
 * Stores the last response or error a request delivers and counts deliveries, so a test can wait
 * for the callback and then assert on what came in.
 */
package com.uc.application.infoflow;

import com.uc.application.infoflow.model.network.RequestDispatcher;
import com.uc.application.infoflow.model.network.api.ResponseListener;
import com.uc.application.infoflow.model.network.bean.ErrorReason;
import com.uc.application.infoflow.model.network.response.InfoFlowNetResponse;

import org.json.JSONObject;

/** Keeps what the library hands a ResponseListener. */
public final class RecordingListener implements ResponseListener {
    public volatile InfoFlowNetResponse<JSONObject> response;
    public volatile ErrorReason error;
    /**
     * Volatile so the polling in await sees updates made on the delivering thread.
     */
    public volatile int calls;

    @Override
    public void onResponse(InfoFlowNetResponse<JSONObject> response) {
        this.response = response;
        calls++;
    }

    @Override
    public void onErrorResponse(ErrorReason errorReason) {
        this.error = errorReason;
        calls++;
    }

    /** Waits for the answer and for the request to leave the dispatcher. */
    public RecordingListener await() {
        // Also waits for pendingRequests to empty, so the next step does not start while the
        // dispatcher still holds this request.
        LocalServer.idleUntil(() -> calls > 0 && RequestDispatcher.getInstance().pendingRequests.isEmpty());
        return this;
    }
}
