package loading

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.typography.AppTheme

/** A list's first page loading: a spinner as the list's row. */
fun LazyListScope.showLoading() {
    item {
        CircularProgressIndicator(
            modifier = Modifier.fillMaxWidth().padding(16.dp).wrapContentWidth(),
            color = AppTheme.colors.primary,
        )
    }
}

/** A list's next page loading: a smaller spinner after the rows. */
fun LazyListScope.showLoadingMore() {
    item {
        CircularProgressIndicator(
            modifier = Modifier.fillMaxWidth().padding(8.dp).wrapContentWidth(),
            color = AppTheme.colors.primary,
            strokeWidth = 2.dp,
        )
    }
}
