/*
 * Supplies the order status toolbar title as a composable lambda for a Row. Filling the row's
 * width lets the box's center alignment place the text in the toolbar's horizontal middle.
 */
package orderstatus

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import app.ui.typography.AppTheme
import com.zenvozo.buynow.impl.R
import ui.text.AppText

/**
 * Holds a single lambda instance, so every toolbar using it gets the same reference.
 */
object OrderCreatedSingletons {
  // Toolbar title content: the order status title centered in a full-width box.
  val toolbarTitle: @Composable RowScope.() -> Unit = {
    Box(modifier = Modifier.align(Alignment.CenterVertically).fillMaxWidth()) {
      val title = stringResource(id = R.string.order_status)
      // Setting the content description to the title makes screen readers announce the same text
      // that is shown.
      AppText(
          title,
          Modifier.align(Alignment.Center).semantics { contentDescription = title },
          color = Color.Unspecified,
          style = AppTheme.typography.titleStyle,
      )
    }
  }
}
