package app.core.startup;

import io.reactivex.Completable;

/**
 *
 * Convert three values to {@link Completable}.
 */
public interface TriValueToCompletable<A, B, C> {
    /**
     * Implementations turn three inputs into a single Completable result.
     */
    Completable perform(A param1, B param2, C param3);
}
