/*
 * Callback interface with a single no-argument, no-result method, onItemLoaded.
 */
package app.callbacks;

public interface ItemLoadListener {
    void onItemLoaded();
}
