/*
 * Wraps a Compose boolean state as a callback; each call overwrites the stored value.
 */
package com.zenvozo.dashboard.more

import androidx.compose.runtime.MutableState

internal class BooleanSetter(private val state: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        state.value = value
    }
}
