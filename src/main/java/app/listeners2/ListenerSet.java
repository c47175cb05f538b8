/*
 * Stores listeners in a CopyOnWriteArraySet, so adding the same listener twice keeps one entry and
 * iteration keeps insertion order. Iteration runs over a snapshot and does not throw
 * ConcurrentModificationException when the set changes during dispatch.
 */
package app.listeners2;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class ListenerSet<T extends Listener> implements ListenerManager<T> {

    /**
     * Each mutation copies the backing array, which suits sets that are read much more often than
     * changed.
     */
    public final Set<T> listeners = new CopyOnWriteArraySet<>();

    @Override
    public void addListener(T listener) {
        listeners.add(listener);
    }

    @Override
    public void clearListeners() {
        listeners.clear();
    }

    @Override
    public void addAllListeners(Collection<T> listeners) {
        this.listeners.addAll(listeners);
    }

    @Override
    public void removeListener(T listener) {
        listeners.remove(listener);
    }

}
