/*
 * Declares a task whose execute method returns an RxJava Single of T.
 */
package app.core.startup;

import io.reactivex.Single;

public interface SingleTask<T> {
    Single<T> execute();
}
