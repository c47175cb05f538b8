package app.valrarel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Each call returns a separate Compose mutable Boolean state set to false, so callers never share
 * state through it.
 */
object FalseStateProvider : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
