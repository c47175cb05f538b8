/*
 * Turns a LiveData into Compose State, seeded with the current value or a fallback, then kept
 * current by an observer bound to the composition's lifecycle owner.
 */
package app.livedata

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

@Composable
fun <R, T : R> LiveData<T>.observeAsState(initial: R): androidx.compose.runtime.State<R> {
    val lifecycleOwner = LocalLifecycleOwner.current
    val state = remember { mutableStateOf<R>(if (isInitialized) value as T else initial) }
    // Keyed on both the LiveData and the owner, so a change to either removes the old observer and
    // registers a new one.
    DisposableEffect(this, lifecycleOwner) {
        val observer = Observer<T> { state.value = it }
        observe(lifecycleOwner, observer)
        onDispose { removeObserver(observer) }
    }
    return state
}

@Composable
fun <T> LiveData<T>.observeAsState(): androidx.compose.runtime.State<T?> {
    return observeAsState<T?, T>(value)
}
