package com.zenvozo.base.presentation.compose.extensions_utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import android.view.ViewTreeObserver

/** Whether the soft keyboard is shown; when it is, its height in pixels. */
sealed class Keyboard {
    data class Opened(val height: Int) : Keyboard()
    object Closed : Keyboard()
}

/**
 * The soft keyboard's state for the window that hosts this composition, updated on every layout
 * pass of that window (the keyboard showing or hiding relayouts it).
 */
@Composable
fun keyboardAsState(): State<Keyboard> {
    val view = LocalView.current
    val state = remember { mutableStateOf<Keyboard>(Keyboard.Closed) }
    DisposableEffect(view) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val insets = ViewCompat.getRootWindowInsets(view)
            val height = insets?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
            state.value = if (insets != null && insets.isVisible(WindowInsetsCompat.Type.ime()) && height > 0)
                Keyboard.Opened(height) else Keyboard.Closed
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        onDispose { view.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
    }
    return state
}
