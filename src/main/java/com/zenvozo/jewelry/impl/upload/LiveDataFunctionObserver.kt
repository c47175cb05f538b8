package com.zenvozo.jewelry.impl.upload

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards changes to a function; equal to any observer adapter wrapping an equal function.
class LiveDataFunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(t: Any?) {
        function(t)
    }

    override fun equals(other: Any?): Boolean {
        // Equality needs both interfaces so that LiveData can match this observer against another
        // adapter over the same function when removing it.
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Hashes the wrapped function to stay consistent with equals.
        return functionDelegate.hashCode()
    }
}
