/*
 * Three reusable composable bodies with a RowScope receiver, for any slot that expects row
 * content. The first adds a horizontal gap of barsPadding. The second shows a refresh icon beside
 * a reset label. The third shows a filter image beside a search label. Every size, color and text
 * style is read from the aliased theme object, and the bodies are stored as vals so the same
 * lambda instances are reused.
 */
package advanced.search.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.material.Icon
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zenvozo.base.presentation.R
import app.ui.typography.AppTheme as ZenvoZoTheme
import ui.text.AppText as RapText

@Suppress("ktlint:standard:property-naming")
object AdvancedSearchComposables {

  val `lambda-1`: @Composable RowScope.() -> Unit = {
    Spacer(
      modifier = Modifier.width(ZenvoZoTheme.dimensions.barsPadding)
    )
  }
  val `lambda-2`: @Composable RowScope.() -> Unit = {
    Row(
      modifier = Modifier
        .padding(vertical = ZenvoZoTheme.dimensions.halfLarge)
    ) {
      // A null content description keeps accessibility services from announcing the icon, so the
      // label that follows carries the meaning. The skyBlue tint differs from the label's
      // tealishGreen.
      Icon(
        Icons.Default.Refresh,
        null,
        Modifier.size(ZenvoZoTheme.dimensions.veryMedium),
        ZenvoZoTheme.colors.skyBlue
      )
      RapText(
        text = stringResource(id = R.string.reset),
        style = ZenvoZoTheme.typography.regularMini.copy(color = ZenvoZoTheme.colors.tealishGreen)
      )
    }
  }
  /**
   * Unlike the reset row, this row centers its children vertically so the image and text line up.
   */
  val `lambda-3`: @Composable RowScope.() -> Unit = {
    Row(
      modifier = Modifier
        .padding(vertical = ZenvoZoTheme.dimensions.halfLarge),
      verticalAlignment = Alignment.CenterVertically
    ) {
      // Image draws the drawable with its own colors and no tint, and it announces the filter
      // string to screen readers.
      Image(
        painter = painterResource(id = R.drawable.ic_filter_white),
        contentDescription = stringResource(id = R.string.filter),
        modifier = Modifier.size(ZenvoZoTheme.dimensions.medium)
      )

      // The start padding is the only space between image and text, because the Row adds none.
      RapText(
        text = stringResource(id = R.string.search),
        modifier = Modifier
          .padding(start = ZenvoZoTheme.dimensions.iconTextSpacing),
        style = ZenvoZoTheme.typography.regularMini.copy(color = ZenvoZoTheme.colors.favorite)
      )
    }
  }
}
