/*
 * Callback interface with a single no-argument, no-result method, onDismiss.
 */
package app.callbacks;

public interface Dismissable {
    void onDismiss();
}
