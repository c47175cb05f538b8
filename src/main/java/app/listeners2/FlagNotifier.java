/*
 * Forwards toggle changes to the registered FlagListeners and acts as one listener itself through
 * asListener. A single instance is created lazily.
 */
package app.listeners2;

public class FlagNotifier extends ListenerSet<FlagListener> implements FlagListener {

    public static FlagNotifier instance;

    public static FlagNotifier getInstance() {
        if (instance == null) {
            instance = new FlagNotifier();
        }
        return instance;
    }

    @Override
    public FlagListener asListener() {
        return this;
    }

    @Override
    public void onToggled(boolean isSelected) {
        // Listeners are called in insertion order over a snapshot of the set.
        for (FlagListener listener : listeners) {
            listener.onToggled(isSelected);
        }
    }
}
