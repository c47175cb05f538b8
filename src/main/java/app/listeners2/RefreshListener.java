/*
 * Callback with no arguments that signals a refresh.
 */
package app.listeners2;

public interface RefreshListener extends Listener {
    void onRefresh();
}
