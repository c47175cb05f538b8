/*
 * Contract for holding listeners and exposing one listener that stands for all of them through
 * asListener.
 */
package app.listeners2;

import java.util.Collection;

public interface ListenerManager<T extends Listener> {
    void addListener(T listener);
    void clearListeners();
    void addAllListeners(Collection<T> listeners);
    void removeListener(T listener);
    T asListener();
}
