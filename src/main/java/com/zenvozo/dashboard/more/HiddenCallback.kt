/*
 * Empty callback; nothing happens when it is invoked.
 */
package com.zenvozo.dashboard.more

internal object HiddenCallback : () -> Unit {
    override fun invoke() {

    }
}
