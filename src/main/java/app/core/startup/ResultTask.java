/*
 * Declares a generic task that synchronously returns a value of type T.
 */
package app.core.startup;

public interface ResultTask<T> {
    T execute();
}
