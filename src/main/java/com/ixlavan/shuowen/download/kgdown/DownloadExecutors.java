/*
 * Builds the thread pools that download tasks run on. getSharedExecutor lazily creates one pool
 * and hands the same instance to every later caller. createExecutor builds a fresh, unshared pool
 * on each call with a caller-chosen core size. Both pools cap at 10 threads with a 256-slot queue.
 */
package com.ixlavan.shuowen.download.kgdown;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

// Manage the AsyncTask Executors
public class DownloadExecutors {
    /**
     * Null until the first getSharedExecutor call; after that it holds the single shared pool.
     */
    private static Executor sharedExecutor;
    public static Executor getSharedExecutor() {
        if (sharedExecutor == null) {
            int CORE_POOL_SIZE = 4;
            int MAX_POOL_SIZE = 10;
            int KEEP_ALIVE = 0;
            int QUEUE_CAPACITY = 256;
            // ThreadPoolExecutor adds threads beyond the 4 core threads only once the 256-slot
            // queue is full. With all 10 threads busy and the queue full, the default handler
            // rejects new work with RejectedExecutionException. A zero keep-alive lets threads
            // above the core count end as soon as they go idle.
            sharedExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE,
                    TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(QUEUE_CAPACITY),
                    new ThreadFactory() {
                        private final AtomicInteger threadCounter = new AtomicInteger(1);
                        public Thread newThread(Runnable r) {
                            return new Thread(r, "Download AsyncTask #" + threadCounter.getAndIncrement());
                        }
                    });
        }
        return sharedExecutor;
    }


    /**
     * Create a new customized thread pool
     */
    public static Executor createExecutor(final int corePoolSize) {
        int KEEP_ALIVE = 0;
        int QUEUE_CAPACITY = 256;
        int MAX_POOL_SIZE = 10;
        // Thread numbering restarts at 1 for each pool built here. ThreadPoolExecutor throws
        // IllegalArgumentException if corePoolSize is negative or above 10.
        return new ThreadPoolExecutor(corePoolSize, MAX_POOL_SIZE, KEEP_ALIVE,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(QUEUE_CAPACITY),
                new ThreadFactory() {
                    private final AtomicInteger threadCounter = new AtomicInteger(1);
                    public Thread newThread(Runnable r) {
                        return new Thread(r, "New Download AsyncTask #" + threadCounter.getAndIncrement());
                    }
                });
    }

}
