/*
 * Wraps a Kotlin lambda as a LiveData Observer that passes each changed value to it. Equality and
 * hash code come from the wrapped lambda.
 */
package com.zenvozo.dashboard.more

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val functionDelegate: (Any?) -> Unit)
    : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        return functionDelegate.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return functionDelegate
    }

    /**
     * Any Observer that is also a FunctionAdapter with an equal delegate counts as equal, whatever
     * its class.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
