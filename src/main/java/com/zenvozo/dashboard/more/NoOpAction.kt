/*
 * Empty action; invoking it performs no work and touches no state.
 */
package com.zenvozo.dashboard.more

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        /* NoOp */
    }
}
