/*
 * Supplies the toolbar title for an order error and reuses the order status string, so the error
 * screen shows the same title as a created order.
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

object OrderErrorSingletons {
  // Toolbar title content: the order status title centered in a full-width box.
  val toolbarTitle: @Composable RowScope.() -> Unit = {
    Box(modifier = Modifier.align(Alignment.CenterVertically).fillMaxWidth()) {
      // This is the same resource as the created-order title, so changing that string changes both
      // toolbars.
      val title = stringResource(id = R.string.order_status)
      // The inner align belongs to the box and centers the text both ways within it, while the
      // outer align only centers the box vertically in the row.
      AppText(
          title,
          Modifier.align(Alignment.Center).semantics { contentDescription = title },
          color = Color.Unspecified,
          style = AppTheme.typography.titleStyle,
      )
    }
  }
}
