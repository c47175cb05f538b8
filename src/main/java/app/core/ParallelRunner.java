/*
 * Runs the same ResultTask on ten new threads at once and completes when all of them have
 * finished. execute defers the work until subscription, and the subscribing thread then blocks on
 * a CountDownLatch until every thread has counted down.
 */
package app.core;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

import java.util.concurrent.CountDownLatch;

import logging.AppLogger;

import app.core.startup.CompletableTask;
import app.core.startup.ResultTask;

public class ParallelRunner implements CompletableTask {
    public final ResultTask<Throwable> task;
    public final int THREAD_COUNT = 10;

    public ParallelRunner(ResultTask<Throwable> task) {
        this.task = task;
    }

    @Override
    public Completable execute() {
        return Completable.defer(this::runInParallel);
    }

    private CompletableSource runInParallel() throws Exception {
        // The latch count equals the thread count, so await returns only after all ten threads
        // have counted down.
        final CountDownLatch latch = new CountDownLatch(THREAD_COUNT);
        for (int i = 0; i < THREAD_COUNT; i++) {
            new Thread(() -> runAndCountDown(latch)).start();
        }
        try {
            latch.await();
        } catch (final InterruptedException e) {
            // Interruption ends the wait early and turns into an error Completable.
            AppLogger.Logger.error(e);
            return Completable.error(e);
        }

        return Completable.complete();
    }

    private void runAndCountDown(CountDownLatch latch) {
        try {
            task.execute();
        } finally {
            latch.countDown();
        }
    }
}
