/*
 * Empty callback; invoking it changes nothing and returns immediately.
 */
package com.zenvozo.dashboard.more

internal object ClosedCallback : () -> Unit {
    override fun invoke() {
    }
}
