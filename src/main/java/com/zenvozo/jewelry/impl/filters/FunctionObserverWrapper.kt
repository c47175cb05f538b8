/*
 * Adapts a Kotlin function to a LiveData Observer and passes each value to it. Equality and hash
 * code follow the wrapped function, so two wrappers around the same function compare equal.
 */
package com.zenvozo.jewelry.impl.filters

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverWrapper(val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Matches any Observer that is also a FunctionAdapter and whose delegate function equals this
     * one's.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
                this.getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
