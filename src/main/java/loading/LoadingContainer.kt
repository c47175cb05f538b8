/*
 * Wraps any composable content in a Box and, while loading is true, centres a spinner column over
 * all of it; the caller's modifier sizes the Box and so the overlay.
 */
package loading

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.typography.AppTheme
import ui.text.AppText

/**
 * Shows its content, and over it a spinner (with the text, when one is given) while loading.
 */
@Composable
fun LoadingContainer(
    modifier: Modifier = Modifier,
    loading: Boolean,
    loadingText: String = "",
    content: @Composable () -> Unit
) {
    Box(modifier = modifier) {
        // Drawn first, so the spinner column composed after it sits on top; the content stays
        // composed while loading.
        content()
        if (loading) {
            Column(modifier = Modifier.fillMaxSize(), verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally) {
                CircularProgressIndicator(color = AppTheme.colors.primary)
                // With an empty text, the default, only the spinner shows.
                if (loadingText.isNotEmpty()) {
                    AppText(text = loadingText)
                }
            }
        }
    }
}
