/*
 * Adapts a plain function into a LiveData Observer whose equality and hash follow the wrapped
 * function, so two wrappers around one function compare equal.
 */
package com.zenvozo.diamonds.impl.search.details

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionWrapper(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Only another Observer that also exposes a FunctionAdapter delegate can be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) run {
            return functionDelegate == other.functionDelegate
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

}
