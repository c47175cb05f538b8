/*
 * Holds the toolbar's default slot contents as shared lambda values, so StandardToolbar reuses one
 * instance instead of building new lambdas on each call.
 */
package ui.toolbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.typography.AppTheme
import com.zenvozo.base.presentation.R

internal object ToolbarComposableSingletons {
  /**
   * Empty actions slot: adds no children to the row.
   */
  val toolbarActionsLambda: @Composable RowScope.() -> Unit = {
  }
  /**
   * Back arrow, padded and tinted from the theme.
   */
  val toolbarNavigationIconLambda: @Composable () -> Unit = {
    Image(
      painter = painterResource(R.drawable.arrow_back),
      contentDescription = stringResource(R.string.back_navigation),
      modifier = Modifier.padding(AppTheme.dimensions.s),
      colorFilter = ColorFilter.tint(AppTheme.colors.K)
    )
  }
}
