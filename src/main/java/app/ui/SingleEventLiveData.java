package app.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

/**
 * A {@link MutableLiveData} whose pending value is delivered once, to only one of its observers.
 */
public class SingleEventLiveData<T> extends MutableLiveData<T> {
    /**
     * Set by every setValue call and cleared by the first observer that consumes the value.
     */
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // Registration still goes ahead; with several observers, whichever wrapper runs first
        // takes the value.
        if (hasObservers()) {
            Timber.i("Multiple observers registered but only one will be notified of changes.");
        }

        // Deliver the value only if one is pending, then clear the flag
        super.observe(owner, t -> {
            // Atomic test-and-clear makes sure only one wrapper delivers a given pending value.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @Override
    public void setValue(T t) {
        // Set before super.setValue so the flag is already true when observers are notified.
        pending.set(true);
        super.setValue(t);
    }
}
