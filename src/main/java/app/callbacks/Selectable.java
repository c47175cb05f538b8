/*
 * Callback interface with a single no-argument, no-result method, onSelected.
 */
package app.callbacks;

public interface Selectable {
    void onSelected();
}
