/*
 * Supplies the toolbar title shown while an order is being created, as a composable lambda run in
 * a Row's scope, which is why it can call the row's vertical align on the box.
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

object OrderBeingProcessedSingletons {
  // Toolbar title content: the "creating order" title centered in a full-width box.
  val toolbarTitle: @Composable RowScope.() -> Unit = {
    Box(modifier = Modifier.align(Alignment.CenterVertically).fillMaxWidth()) {
      // Resolved during composition from the current resources, so the shown text follows the
      // active locale.
      val title = stringResource(id = R.string.creating_order)
      // The content description repeats the title so screen readers announce exactly the visible
      // words.
      AppText(
          title,
          Modifier.align(Alignment.Center).semantics { contentDescription = title },
          color = Color.Unspecified,
          style = AppTheme.typography.titleStyle,
      )
    }
  }
}
