/*
 * Holds the composable icon lambdas for the diamond search row's edit, search and delete buttons,
 * created once inside an object so every row reuses the same lambda instances.
 */
package tracked.components.singletons

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.zenvozo.price.impl.R
import app.ui.typography.AppTheme

internal object TrackDiamondsItemSingletons {

    /**
     * Each icon takes its size from its own AppTheme dimension, so the three can be tuned
     * independently.
     */
    val editIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_edit_pen_32),
            contentDescription = "Rename icon",
            modifier = Modifier.size(AppTheme.dimensions.editIconSize),
            tint = AppTheme.colors.iconTint
        )
    }

    val searchIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_search_blue_32dp),
            contentDescription = "Search icon",
            modifier = Modifier.size(AppTheme.dimensions.searchIconSize),
            tint = AppTheme.colors.iconTint
        )
    }

    /**
     * Delete is tinted with deleteTint while edit and search use iconTint, which sets it apart
     * from the other actions.
     */
    val deleteIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_delete),
            contentDescription = "Delete icon",
            modifier = Modifier.size(AppTheme.dimensions.deleteIconSize),
            tint = AppTheme.colors.deleteTint
        )
    }
}
