/*
 * Supplies a toolbar content slot for a Row: a lambda that only adds a horizontal Spacer, sized by
 * the theme's toolbar spacing.
 */
package app.auction.ui

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.typography.AppTheme
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer

object AuctionToolbarComposables {

  val toolbarContent: @Composable (RowScope.() -> Unit)? = {
    Spacer(
      modifier = Modifier.width(AppTheme.dimensions.toolbarSpacing)
    )
  }
}
