/*
 * Callback interface with a single no-argument, no-result method, onRefresh.
 */
package app.callbacks;

public interface Refreshable {
    void onRefresh();
}
