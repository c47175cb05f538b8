/*
 * Draws a toggle switch whose checked flag lives in a MutableState, either passed in by the caller
 * or remembered here. A click on the track flips that state and then reports the new value through
 * onChanged. Track, thumb and icon colours switch at once on each recomposition. Only the thumb
 * position animates: animateAlignmentAsState turns a target of -1 or 1 into a BiasAlignment that
 * changes every frame, and the inner Box uses it as its content alignment.
 */
package ui.switcher

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.text.AppText
import app.ui.typography.AppTheme

@Composable
fun Switch(
    painter: Painter,
    modifier: Modifier = Modifier,
    height: Dp = 22.dp,
    colors: SwitchColors = SwitchColors(
        checkedIcon = AppTheme.colors.background,
        uncheckedIcon = AppTheme.colors.primary1,
        checkedThumb = AppTheme.colors.secondary1,
        uncheckedThumb = AppTheme.colors.background
    ),
    paddingHorizontal: Dp = 2.dp,
    paddingVertical: Dp = 1.dp,
    roundedCornerRadius: Int = 50,
    thumbInsetSize: Dp = 3.dp,
    thumbSize: Dp = 20.dp,
    label: String = "",
    onChanged: (Boolean) -> Unit,
    checkedState: MutableState<Boolean> = remember { mutableStateOf(false) },
    enabled: Boolean = true,
    uncheckedTrackColor: Color = AppTheme.colors.primary1,
    checkedTrackColor: Color = AppTheme.colors.neutral1,
) {
    // The track colour is not animated, so it changes on the same frame as the click while the
    // thumb is still moving.
    val trackColorTarget = if (checkedState.value) checkedTrackColor else uncheckedTrackColor
    val interactionSource = remember { MutableInteractionSource() }
    // -1 places the thumb at the start of the track, 1 at the end
    val thumbTrackAlignment =
        animateAlignmentAsState(if (checkedState.value) 1f else -1f)
    // A disabled switch is drawn at 40% alpha. The track stays clickable, but the enabled check in
    // onClick ignores the tap.
    Column(
        modifier = modifier.alpha(if (enabled) 1f else 0.4f),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Clipping comes before background so the colour fills the rounded shape. The Int overload
        // of RoundedCornerShape is a percentage, so the default 50 gives fully round ends.
        // indication = null turns off the press ripple.
        Box(
            modifier = Modifier
                .defaultMinSize(minHeight = height)
                .clip(RoundedCornerShape(roundedCornerRadius))
                .background(color = trackColorTarget)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        if (enabled) {
                            // The state is flipped first, so onChanged gets the new value:
                            // unchecked to checked calls onChanged(true).
                            checkedState.value = !checkedState.value
                            onChanged(checkedState.value)
                        }
                    }
                )
        ) {
            // fillMaxWidth gives the thumb room to slide inside the padded track. Reading the
            // alignment here recomposes this Box on each animation frame.
            Box(
                modifier = Modifier
                    .padding(horizontal = paddingHorizontal, vertical = paddingVertical)
                    .fillMaxWidth(),
                contentAlignment = thumbTrackAlignment.readAlignment()
            ) {
                val thumbColor =
                    if (checkedState.value) colors.checkedThumb else colors.uncheckedThumb
                // The inset padding shrinks the icon inside the circle: a 20dp thumb with a 3dp
                // inset leaves a 14dp icon.
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.size(thumbSize)
                        .background(color = thumbColor, shape = CircleShape)
                        .padding(thumbInsetSize),
                    colorFilter = ColorFilter.tint(if (checkedState.value) colors.checkedIcon else colors.uncheckedIcon),
                )
            }
        }
        // With the default empty label, no text or label spacing is added under the track.
        if (label.isNotEmpty()) {
            AppText(
                text = label,
                modifier = Modifier.padding(AppTheme.spacing.small),
                style = AppTheme.typography.body2,
            )
        }

    }

}

@Composable
internal fun animateAlignmentAsState(
    targetValue: Float,
): State<BiasAlignment> {
    // Each recomposition with a new target starts a new animation from the current value, so a
    // quick second tap reverses the thumb mid-travel.
    val animatedThumbAlignment = animateFloatAsState(targetValue)
    // One derivedStateOf is remembered for the life of the composable. It reads the animated
    // float, so it makes a new BiasAlignment on every frame: a bias of 0 centres the thumb, and -1
    // and 1 put it at the track ends.
    return remember {
        derivedStateOf {
            BiasAlignment(horizontalBias = animatedThumbAlignment.readThumbOffset, verticalBias = 0f)
        }
    }
}

/**
 * Reading value inside derivedStateOf records the animated state as a dependency.
 */
private val State<Float>.readThumbOffset
    get() = value

/**
 * Reads the current alignment during composition, so the caller recomposes whenever it changes.
 */
private fun State<BiasAlignment>.readAlignment(): BiasAlignment {
    return value
}
