package app.ui;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.v_2;

import java.util.concurrent.atomic.AtomicBoolean;

import logging.Logger;

/**
 * A {@link d0_2} whose pending value is delivered once, to only one of its observers.
 */
public class SingleEventLiveData<T> extends d0_2<T> {
    /**
     * Set by every p call and cleared by the first observer that consumes the value.
     */
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void i(v_2 owner, e0_2<? super T> observer) {
        // Registration still goes ahead; with several observers, whichever wrapper runs first
        // takes the value.
        if (g()) {
            Logger.i("Multiple observers registered but only one will be notified of changes.");
        }

        // Deliver the value only if one is pending, then clear the flag
        super.i(owner, t -> {
            // Atomic test-and-clear makes sure only one wrapper delivers a given pending value.
            if (pending.compareAndSet(true, false)) {
                observer.d(t);
            }
        });
    }

    @Override
    public void p(T t) {
        // Set before super.p so the flag is already true when observers are notified.
        pending.set(true);
        super.p(t);
    }
}
