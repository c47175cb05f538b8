/*
 * Groups a border's width, brush and shape into one value; by default the border is 0 dp wide and
 * transparent, with 4 dp rounded corners.
 */
package ui.input

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class BorderSpec(
    val width: Dp = 0.dp,
    val brush: Brush = SolidColor(Color.Transparent),
    val shape: Shape = RoundedCornerShape(4.dp)
)
