package app.core.startup;

import io.reactivex.Completable;

/**
 * Convert two values to {@link Completable}.
 */
public interface BiValueToCompletable<A, B> {
    /**
     * Implementations turn two inputs into a single Completable result.
     */
    Completable perform(A param1, B param2);
}
