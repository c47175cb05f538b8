/*
 * Wraps a Kotlin function as a LiveData Observer and forwards each changed value to it. Equality
 * and hashing follow the wrapped function, so two adapters around the same function compare equal.
 */
package com.zenvozo.diamonds.impl.upload.form

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter<in T>(private val function: (T) -> Unit) :
    Observer<T>,
    FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Any Observer that is also a FunctionAdapter compares equal to this one when both delegates
     * are equal, whatever its concrete class.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*>
                && other is FunctionAdapter
                && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
