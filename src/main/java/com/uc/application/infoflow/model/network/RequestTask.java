package com.uc.application.infoflow.model.network;

import com.uc.application.infoflow.model.network.framework.InfoFlowRequest;
import com.uc.application.infoflow.model.network.framework.NetRequestTask;

/**
 * 请求任务
 */
final class RequestTask implements Runnable {
    final InfoFlowRequest request;
    final RequestDispatcher dispatcher;

    /**
     * Runs on the worker chosen by ThreadManager.post, keeping network work off the submitting
     * thread.
     */
    RequestTask(RequestDispatcher requestDispatcher, InfoFlowRequest infoFlowRequest) {
        this.dispatcher = requestDispatcher;
        this.request = infoFlowRequest;
    }

    @Override
    public final void run() {
        // A request that refuses to start is never finished, so it leaves the pending list here.
        if (!NetRequestTask.startRequest(request)) {
            synchronized (RequestDispatcher.instance) {
                dispatcher.pendingRequests.remove(request);
            }
        }
    }
}
