/*
 * Renders prompt configurations as a full-width lazy list of menu rows, passing both callbacks to
 * each row unchanged.
 */
package app.menu

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.prompt.PromptConfig

@Composable
fun BottomMenu(
    modifier: Modifier = Modifier,
    items: List<PromptConfig>,
    onDismiss: (String, String) -> Unit,
    onDisableFeatureClick: (Boolean, String, String) -> Unit,
) {
    Column {
            // The caller's modifier is applied to the LazyColumn, not the outer Column.
            LazyColumn(modifier = modifier
                .fillMaxWidth()) {
                // onDismiss becomes each row's onClick, so tapping an enabled row sends its
                // request key and value to the caller.
                items(items) { item ->
                    BottomMenuItem(
                        item = item,
                        onClick = onDismiss,
                        onDisableFeatureClick = onDisableFeatureClick
                    )
                }
        }
    }
}
