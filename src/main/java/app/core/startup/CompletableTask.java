package app.core.startup;

import io.reactivex.Completable;

/**
 * Produce {@link Completable}.
 */
public interface CompletableTask {
    /**
     * Each call returns a Completable that does the task.
     */
    Completable execute();
}
