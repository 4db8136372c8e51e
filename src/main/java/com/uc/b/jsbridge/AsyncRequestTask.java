/*
 * Deferred call to the owner's dispatchAsync for a request that has no arguments; the return value
 * is ignored.
 */
package com.uc.b.jsbridge;

final class AsyncRequestTask implements Runnable {
    final String requestName;
    final AbstractJsRequestDispatcher owner;

    AsyncRequestTask(AbstractJsRequestDispatcher owner, String request) {
        this.owner = owner;
        this.requestName = request;
    }

    @Override
    public final void run() {
        this.owner.dispatchAsync(this.requestName, new String[0]);
    }
}
