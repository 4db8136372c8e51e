/*
 * Owns one background HandlerThread started when the class loads, a Handler on the main looper and
 * a cached thread pool. post routes a task to one of the two handlers by type, while execute runs
 * it on a pool thread.
 */
package com.uc.application.infoflow.model.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks on the main looper (type 2) or on the background work thread (any other type).
 */
public final class ThreadManager {
    /**
     * Declared before workHandler because static fields initialize in order and that handler needs
     * this started thread's looper.
     */
    private static final HandlerThread workThread = startWorkThread();
    public static final Handler workHandler = new Handler(workThread.getLooper());
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private static HandlerThread startWorkThread() {
        HandlerThread thread = new HandlerThread("infoflow-work");
        thread.start();
        return thread;
    }

    public static void post(int type, Runnable task) {
        if (type == 2) {
            mainHandler.post(task);
        } else {
            // Tasks posted here run one at a time, in posting order, on the single work thread.
            workHandler.post(task);
        }
    }

    /**
     * The cached pool starts threads as needed, so executed tasks may run in parallel and finish
     * in any order.
     */
    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
