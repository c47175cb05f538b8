/*
 * Each call creates a new, independent Compose mutable Boolean state starting at false.
 */
package tradescreen.sections

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object BooleanStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
