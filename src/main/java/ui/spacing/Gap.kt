package ui.spacing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Empty space of [size] in both directions, whichever way its parent lays out. */
@Composable
fun Gap(size: Dp) {
    Spacer(Modifier.size(size))
}
