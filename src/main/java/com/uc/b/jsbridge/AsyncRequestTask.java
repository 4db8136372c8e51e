package com.uc.b.jsbridge;

final class AsyncRequestTask implements Runnable {
    final String requestName;
    final AbstractJsRequestDispatcher owner;

    AsyncRequestTask(AbstractJsRequestDispatcher abstractJsInvoke, String request) {
        this.owner = abstractJsInvoke;
        this.requestName = request;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.dispatchAsync(this.requestName, new String[0]);
    }
}
