/*
 * Empty callback; invoking it has no effect on any state.
 */
package com.zenvozo.dashboard.more

internal object CancelCallback : () -> Unit {
    override fun invoke() {

    }
}
