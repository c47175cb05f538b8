/*
 * Supplies shared composable slot lambdas for the tracked group management screen: a toolbar
 * spacer, a list divider and an add icon, each created once and themed through AppTheme.
 */
package tracked.components.singletons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.zenvozo.diamonds.impl.R
import app.ui.typography.AppTheme
import androidx.compose.ui.unit.dp

internal object TrackManagementSingletons {

    /**
     * The RowScope receiver lets this fill a row-shaped toolbar slot, where it adds a fixed
     * horizontal gap.
     */
    val toolbarContent: @Composable RowScope.() -> Unit = {
        Spacer(modifier = Modifier.width(AppTheme.dimensions.toolbarSpacing))
    }
    /**
     * The LazyItemScope receiver lets it be passed straight into a lazy list item, where it draws
     * a full-width 1dp divider.
     */
    internal val itemContent: @Composable (LazyItemScope.() -> Unit) = {
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp),
            color = AppTheme.colors.dividerColor
        )
    }

    val addIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_plus_large),
            contentDescription = "add tracked group",
            tint = AppTheme.colors.addTint
        )
    }
}
