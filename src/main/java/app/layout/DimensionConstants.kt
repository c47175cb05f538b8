/*
 * Two shared Compose dp sizes: 25.dp small and 105.dp large.
 */
package app.layout

import androidx.compose.ui.unit.dp

object DimensionConstants {
    val smallSize = 25.dp
    val largeSize = 105.dp
}
