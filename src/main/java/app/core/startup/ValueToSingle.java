package app.core.startup;

import io.reactivex.Single;

/**
 * Promote your parameter into {@link Single}.
 */
public interface ValueToSingle<A, B> {
    /**
     * Note the order: the result type comes first and the parameter type second.
     */
    Single<A> fetch(B param);
}
