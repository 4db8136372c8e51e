/*
 * Deferred call to the owner's dispatchAsync with the request and its argument array; the return
 * value of that call is ignored.
 */
package com.uc.b.jsbridge;

final class AsyncRequestWithArgsTask implements Runnable {
    final String[] args;
    final String requestName;
    final AbstractJsRequestDispatcher owner;

    AsyncRequestWithArgsTask(AbstractJsRequestDispatcher owner, String request, String[] params) {
        this.owner = owner;
        this.requestName = request;
        // The array is stored as given, so changes the caller makes before run executes are seen
        // by dispatchAsync.
        this.args = params;
    }

    @Override
    public final void run() {
        this.owner.dispatchAsync(this.requestName, this.args);
    }
}
