package app.listeners2;

/**
 * Marker for every listener kind a ListenerManager can hold.
 */
public interface Listener {
}
