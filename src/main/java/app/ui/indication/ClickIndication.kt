package app.ui.indication

import androidx.compose.foundation.Indication
import androidx.compose.material.ripple
import androidx.compose.ui.graphics.Color

/** The press feedback of the app's clickable headers and labels: a ripple in the given colour. */
fun ClickIndication(color: Color = Color.Unspecified): Indication = ripple(color = color)
