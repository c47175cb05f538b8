/*
 * Empty callback; invoking it has no effect at all.
 */
package com.zenvozo.dashboard.more

internal object ShownCallback : () -> Unit {
    override fun invoke() {

    }
}
