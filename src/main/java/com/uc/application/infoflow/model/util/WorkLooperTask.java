/*
 * Runs the owner's task on the work handler's thread, then posts the owner's callback to its
 * handler.
 */
package com.uc.application.infoflow.model.util;

final class WorkLooperTask implements Runnable {
    final ThreadSwitchTask owner;

    WorkLooperTask(ThreadSwitchTask threadSwitchTask) {
        this.owner = threadSwitchTask;
    }

    @Override
    public final void run() {
        this.owner.task.run();
        this.owner.handler.post(this.owner.callback);
    }
}
