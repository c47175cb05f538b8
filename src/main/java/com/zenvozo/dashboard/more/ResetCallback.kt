/*
 * Empty callback; invoking it resets nothing and has no effect.
 */
package com.zenvozo.dashboard.more

internal object ResetCallback : () -> Unit {
    override fun invoke() {

    }
}
