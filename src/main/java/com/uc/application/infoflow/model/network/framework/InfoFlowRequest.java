/*
 * The contract that NetRequestTask drives. The task reads the url, method and body to send, moves
 * the state, and passes the outcome to the two handlers. A handler throws RetryException to ask
 * for the request to be sent again.
 */
package com.uc.application.infoflow.model.network.framework;

import com.uc.application.infoflow.model.network.bean.ErrorReason;

public interface InfoFlowRequest {
    abstract String getUrl();

    abstract String getFullUrl();

    abstract String getRequestMethod();

    abstract boolean canStart();

    abstract byte[] getBody();

    RequestState getState();

    void setState(RequestState state);

    void handleResponse(byte[] result) throws RetryException;

    void handleError(ErrorReason reason) throws RetryException;

    void notifyDataError();

}
