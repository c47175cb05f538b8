/*
 * Holds one shared composable lambda that draws a fixed-size clear icon. The icon is tinted with
 * the theme's icon colour and uses the close string as its content description.
 */
package search.parameters

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zenvozo.diamonds.impl.R
import app.ui.typography.AppTheme

@Suppress("ClassName")
internal object ComposableSingletons {
    /**
     * Created once with the object, so every caller passing it as slot content gets the same
     * lambda instance.
     */
    val clearIconContent: @Composable () -> Unit = {
        Image(
            modifier = Modifier.size(AppTheme.dimensions.iconSize),
            painter = painterResource(R.drawable.ic_clear_red_20dp),
            contentDescription = stringResource(R.string.close),
            colorFilter = ColorFilter.tint(AppTheme.colors.iconTint)
        )
    }
}
