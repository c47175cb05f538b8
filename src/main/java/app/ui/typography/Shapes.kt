package app.ui.typography

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** Corner shapes, read through AppTheme.shapes. */
data class Shapes(
    val button: RoundedCornerShape = RoundedCornerShape(8.dp),
    val card: RoundedCornerShape = RoundedCornerShape(8.dp),
    val cellShape: RoundedCornerShape = RoundedCornerShape(4.dp),
    val chip: RoundedCornerShape = RoundedCornerShape(16.dp),
    val container: RoundedCornerShape = RoundedCornerShape(8.dp),
    val cornerShape: RoundedCornerShape = RoundedCornerShape(8.dp),
    val dialog: RoundedCornerShape = RoundedCornerShape(12.dp),
    val iconContainer: RoundedCornerShape = RoundedCornerShape(8.dp),
    val input: RoundedCornerShape = RoundedCornerShape(4.dp),
    val large: RoundedCornerShape = RoundedCornerShape(16.dp),
    val list: RoundedCornerShape = RoundedCornerShape(8.dp),
    val medium: RoundedCornerShape = RoundedCornerShape(8.dp),
    val messageShape: RoundedCornerShape = RoundedCornerShape(12.dp),
    val radioButtonShape: RoundedCornerShape = RoundedCornerShape(50),
    val rounded: RoundedCornerShape = RoundedCornerShape(8.dp),
    val roundedSmall: RoundedCornerShape = RoundedCornerShape(4.dp),
    val small: RoundedCornerShape = RoundedCornerShape(4.dp)
)
