/*
 * Holds one static thread pool for background tasks and hands it out through getCPUExecutor. The
 * pool's size follows the core count, its queue has no limit, and every idle thread ends after the
 * keep-alive time.
 */
package com.dalretro.lanlinghui.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared thread pool for short CPU-bound background work (start-up tasks, local database reads
 * and writes). Sized on the number of cores; idle threads end after 5 seconds.
 */
public class DispatcherExecutor {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * At least 2 and at most 5 threads, aiming for one fewer than the cores: 8 cores give
     * min(7,5)=5, and 2 cores give max(2,1)=2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 5));
    /**
     * With an unbounded queue the pool never grows past its core size, so extra tasks wait in the
     * queue; the maximum is set equal to the core size.
     */
    private static final int MAXIMUM_POOL_SIZE = CORE_POOL_SIZE;
    private static final int KEEP_ALIVE_SECONDS = 5;

    private static final ThreadPoolExecutor CPU_EXECUTOR;

    static {
        CPU_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new DefaultThreadFactory());
        // Core threads also stop after 5 idle seconds, so a pool with no work drops to zero
        // threads.
        CPU_EXECUTOR.allowCoreThreadTimeOut(true);
    }

    public static ExecutorService getCPUExecutor() {
        return CPU_EXECUTOR;
    }

    private static class DefaultThreadFactory implements ThreadFactory {
        private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        /**
         * Names threads like "TaskDispatcherPool-1-Thread-3"; the pool number grows with each
         * factory created.
         */
        private final String namePrefix = "TaskDispatcherPool-" + POOL_NUMBER.getAndIncrement() + "-Thread-";

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, namePrefix + threadNumber.getAndIncrement());
            // Threads are not daemons and always run at normal priority, whatever the creating
            // thread had.
            t.setDaemon(false);
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }
}
