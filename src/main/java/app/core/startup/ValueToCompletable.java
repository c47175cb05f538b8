/*
 * Declares an action that turns one value into an RxJava Completable.
 */
package app.core.startup;

import io.reactivex.Completable;

public interface ValueToCompletable<A> {
    Completable run(A value);
}
