/*
 * Callback for a boolean toggle changing state.
 */
package app.listeners2;

public interface FlagListener extends Listener {
    void onToggled(boolean enabled);
}
