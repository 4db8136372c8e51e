/*
 * Moves a task onto another thread and reports back. The work handler runs the task when
 * sameLooper is set or the target looper is the work handler's own; otherwise a new Handler on the
 * target looper runs it. The callback is then posted to the supplied handler. With no task, the
 * callback runs at once on the calling thread.
 */
package com.uc.application.infoflow.model.util;

import android.os.Handler;
import android.os.Looper;

final class ThreadSwitchTask implements Runnable {
    final Runnable callback;
    final Handler handler;
    final Looper looper;
    final boolean sameLooper;
    final Runnable task;

    ThreadSwitchTask(Runnable task, boolean sameLooper, Looper looper, Handler handler, Runnable callback) {
        this.task = task;
        this.sameLooper = sameLooper;
        this.looper = looper;
        this.handler = handler;
        this.callback = callback;
    }

    // Runs the task on the work handler or on the given looper, then posts the callback to the handler.
    @Override
    public final void run() {
        if (this.task != null) {
            if (this.sameLooper || this.looper == ThreadManager.workHandler.getLooper()) {
                ThreadManager.workHandler.post(new WorkLooperTask(this));
            } else {
                new Handler(this.looper).post(new TargetLooperTask(this));
            }
        } else {
            // callback must be non-null here, since it is called directly rather than posted.
            this.callback.run();
        }
    }
}
