/*
 * Supplies thread pools through a swappable static factory: callers read getProvider(), and the
 * volatile field makes a replacement factory visible to every thread.
 */
package executor;

import android.annotation.SuppressLint;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Holds the executor factory in use; by default it creates thread pools whose threads time out when idle.
 */
public class ExecutorProvider {

    public static final ExecutorFactory DEFAULT = new DefaultExecutorFactory();

    public static volatile ExecutorFactory provider = DEFAULT;

    public static ExecutorFactory getProvider() {
        return provider;
    }

    public static class DefaultExecutorFactory implements ExecutorFactory {

        @Override
        public ExecutorService newExecutor(ThreadFactory threadFactory, ThreadPolicy threadPolicy) {
            // Always a single-thread pool, so tasks on one executor run one at a time in
            // submission order.
            return createPool(1, threadFactory, threadPolicy);
        }

        @SuppressLint("ThreadPoolCreation")
        public ExecutorService createPool(int coreThreadsNum, ThreadFactory threadFactory, ThreadPolicy threadPolicy) {
            // Core equals max and the queue is unbounded, so the pool never grows past
            // coreThreadsNum, and extra tasks wait in the queue.
            ThreadPoolExecutor executor = new ThreadPoolExecutor(
                    coreThreadsNum,
                    coreThreadsNum,
                    60L,
                    TimeUnit.SECONDS,
                    new LinkedBlockingQueue<>(),
                    threadFactory
            );

            executor.allowCoreThreadTimeOut(true); // allows threads to die when idle
            // The wrapper hides the ThreadPoolExecutor, so callers cannot cast back to change its
            // sizes or timeouts.
            return Executors.unconfigurableExecutorService(executor);
        }
    }
}
