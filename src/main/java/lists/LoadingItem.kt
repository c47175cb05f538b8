/*
 * Adds one full-width row with a spinner in the theme's primary colour to a lazy list. Applying
 * fillMaxWidth, then padding, then wrapContentWidth centres the spinner at its own size inside the
 * padded row.
 */
package lists

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.ui.Modifier
import app.ui.typography.AppTheme

/** A list row holding a spinner, while a page of the list loads. */
fun LazyListScope.loadingItem() {
    item {
        CircularProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppTheme.dimensions.paddingMedium)
                .wrapContentWidth(),
            color = AppTheme.colors.primary
        )
    }
}
