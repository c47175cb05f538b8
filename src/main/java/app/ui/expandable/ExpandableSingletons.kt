package app.ui.expandable

import androidx.compose.runtime.Composable

/** Empty default content used by ExpandableLayout. */
internal object ExpandableSingletons {

  /**
   * Shared no-op default, so callers without content get one stable lambda instance.
   */
  val lambda1: @Composable () -> Unit = {}
}
