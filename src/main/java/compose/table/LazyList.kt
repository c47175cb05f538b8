/*
 * Extension helpers that each append a single item to a lazy list: either an error message in the
 * theme's error color or one of the shared progress items from LazyListComposables.
 */
package compose.table

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import app.ui.typography.AppTheme

fun LazyListScope.addErrorText(messageId: Int) {
    item {
        Text(
            text = stringResource(messageId),
            color = AppTheme.colors.error,
            style = AppTheme.typography.message
        )
    }
}
fun LazyListScope.addSpacerItem() {
    item(content = LazyListComposables.spacerItem)
}
fun LazyListScope.addHeaderItem() {
    item(content = LazyListComposables.headerItem)
}
