/*
 * Empty callback; invoking it does nothing and touches no state.
 */
package com.zenvozo.dashboard.more

internal object DismissCallback : () -> Unit {
    override fun invoke() {

    }
}
