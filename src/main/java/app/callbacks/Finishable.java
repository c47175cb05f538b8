/*
 * Callback interface with a single no-argument, no-result method, onFinished.
 */
package app.callbacks;

public interface Finishable {
    void onFinished();
}
