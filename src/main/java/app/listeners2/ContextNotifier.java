/*
 * Forwards context attach and detach to all registered ContextListeners. Because it is itself a
 * ContextListener, asListener returns the notifier, which can be passed wherever a single listener
 * is expected. One instance is created lazily and shared.
 */
package app.listeners2;

import android.content.Context;

public class ContextNotifier extends ListenerSet<ContextListener> implements ContextListener {

    public static ContextNotifier instance;

    public static ContextNotifier getInstance() {
        if (instance == null) {
            instance = new ContextNotifier();
        }
        return instance;
    }

    @Override
    public ContextListener asListener() {
        return this;
    }

    @Override
    public void onContextAttached(Context context) {
        // Iteration walks a snapshot of the copy-on-write set, so listeners added or removed
        // during dispatch do not affect this pass; an exception from a listener stops the
        // remaining calls.
        for (ContextListener listener : listeners) {
            listener.onContextAttached(context);
        }
    }

    @Override
    public void onContextDetached(Context context) {
        for (ContextListener listener : listeners) {
            listener.onContextDetached(context);
        }
    }
}
