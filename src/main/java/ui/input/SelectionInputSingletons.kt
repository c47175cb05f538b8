/*
 * Keeps one composable lambda in an object so that every use shares the same instance; when
 * invoked, it draws an outlined close icon at the theme's icon size in the accent tint, with no
 * content description.
 */
package ui.input

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.typography.AppTheme

object SelectionInputSingletons {
    val cancelButtonContent: @Composable () -> Unit = {
            val itemModifier = Modifier
                .size(AppTheme.dimensions.iconSize)

            Icon(
                imageVector = Icons.Outlined.Close,
                contentDescription = null,
                modifier = itemModifier,
                tint = AppTheme.colors.accent,
            )
        }
}
