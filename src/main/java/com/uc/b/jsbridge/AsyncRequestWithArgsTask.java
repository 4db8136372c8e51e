package com.uc.b.jsbridge;

final class AsyncRequestWithArgsTask implements Runnable {
    final String[] args;
    final String requestName;
    final AbstractJsRequestDispatcher owner;

    AsyncRequestWithArgsTask(AbstractJsRequestDispatcher abstractJsInvoke, String request, String[] params) {
        this.owner = abstractJsInvoke;
        this.requestName = request;
        this.args = params;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.dispatchAsync(this.requestName, this.args);
    }
}
