package com.calriza.androidscrm.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs background work (downloads, the TCP connection) on a shared pool of threads.
 */
public class ThreadExecutor {

    private static final ExecutorService NORMAL = Executors.newCachedThreadPool();

    public static void executeNormal(Runnable runnable) {
        NORMAL.execute(runnable);
    }
}
