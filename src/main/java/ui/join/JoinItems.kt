/*
 * Places two composable slots in a row or a column, first slot, then a spacer, then second slot,
 * aligned to the start and top.
 */
package ui.join

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.typography.AppTheme

@Composable
internal fun JoinItemsHorizontal(
  modifier: Modifier = Modifier,
  first: @Composable () -> Unit = { },
  second: @Composable () -> Unit = { },
  spacing: Dp = AppTheme.dimensions.spacing,
) {
  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
  ) {
    first()
    // The gap is added even when a slot keeps its empty default, so one missing item still leaves
    // space.
    Spacer(Modifier.width(spacing))
    second()
  }
}

/**
 * Unlike the horizontal version, the default gap is zero, so items stack touching unless spacing
 * is passed.
 */
@Composable
internal fun JoinItemsVertical(
  modifier: Modifier = Modifier,
  first: @Composable () -> Unit = { },
  second: @Composable () -> Unit = { },
  spacing: Dp = 0.dp,
) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    first()
    // With spacing 0.dp this spacer takes no height.
    Spacer(Modifier.height(spacing))
    second()
  }
}
