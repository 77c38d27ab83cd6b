/*
 * Lazily created singleton exposing two executors: a fixed-size background pool and one that posts
 * runnables to the main thread's Handler.
 */
package com.dramemex.chunfeng.commmon.threadManager;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池：后台轻量任务与主线程任务
 */
public class DefaultExecutorSupplier {

    private static DefaultExecutorSupplier instance;

    private final ExecutorService lightWeightBackgroundTasks;
    private final Executor mainThreadTasks;

    private DefaultExecutorSupplier() {
        // Pool size is twice the core count, e.g. 4 cores give 8 threads; extra tasks wait in the
        // pool's queue.
        lightWeightBackgroundTasks = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2);
        Handler handler = new Handler(Looper.getMainLooper());
        // The method reference adapts Handler.post to Executor, so tasks run in submission order
        // on the main looper.
        mainThreadTasks = handler::post;
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized DefaultExecutorSupplier getInstance() {
        if (instance == null) {
            instance = new DefaultExecutorSupplier();
        }
        return instance;
    }

    public ExecutorService forLightWeightBackgroundTasks() {
        return lightWeightBackgroundTasks;
    }

    public Executor forMainThreadTasks() {
        return mainThreadTasks;
    }
}
