/*
 * Draws a full-width, elevated bar split into two icon sections, one fixed and one horizontally
 * scrollable. IconBar picks an icon size from the screen width and turns the width left over into
 * a weight. That weight goes to the section opposite the fixed side, so the fixed section keeps
 * its natural width. Each IconBarSection wraps caller content in a row, and the non-fixed one
 * overlays arrows at whichever edge still has content to scroll to.
 */
package app.ui.iconbar

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.typography.AppTheme
import com.zenvozo.base.presentation.R

@Composable
fun IconBar(
    side: IconBarSide = IconBarSide.RIGHT,
    startContent: @Composable () -> Unit = {},
    endContent: @Composable () -> Unit = {},
    count: Int
) {
    // LEFT puts the fixed content in the start section; RIGHT, the default, puts it in the end
    // section.
    val isLeft = side == IconBarSide.LEFT
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // Narrow screens get 55 per icon, others 60; on a 360dp screen iconSize is 55.
    val iconSize = if (screenWidth < 400.dp) 55 else 60
    // Weight of the section that does not hold the fixed icons
    val spacer = ((screenWidth - (count * iconSize).dp) / iconSize.dp)

    Surface(
        modifier = Modifier
            .padding(bottom = AppTheme.dimensions.bottomPadding),
        shape = RectangleShape,
        elevation = 30.dp
    ) {
        // Continuing the 360dp case with count 4, (360 - 220) / 55 gives a weight of about 2.55;
        // as the only weighted child, that section fills what the fixed one leaves.
        Row(
            modifier = Modifier
                .background(AppTheme.colors.background)
                .fillMaxWidth()
                .padding(
                    horizontal = AppTheme.dimensions.horizontalPadding,
                    vertical = AppTheme.dimensions.verticalPadding
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The fixed side takes the room its content needs; the other side, the only one
            // weighed, takes the rest of the row.
            IconBarSection(
                modifier = if (isLeft) Modifier else Modifier.weight(spacer),
                isFixed = isLeft,
                contentAlignment = Alignment.CenterStart,
                content = startContent
            )
            IconBarSection(
                modifier = if (!isLeft) Modifier else Modifier.weight(spacer),
                isFixed = !isLeft,
                contentAlignment = Alignment.CenterEnd,
                content = endContent
            )
        }
    }
}

/**
 * As a RowScope extension it can receive Modifier.weight, which is applied to the outer Box so the
 * weight sizes the whole section.
 */
@Composable
fun RowScope.IconBarSection(
    modifier: Modifier,
    isFixed: Boolean,
    contentAlignment: Alignment,
    content: @Composable () -> Unit = {}
) {
    // Remembered per section, but only the non-fixed section attaches it to a scroll modifier.
    val scrollState = rememberScrollState()
    Box(
        modifier = modifier,
        contentAlignment = contentAlignment
    ) {
        // Scrolling sits on the inner row rather than the Box, so the arrows drawn in the Box stay
        // pinned to the section edges while content moves.
        Row(
            modifier = Modifier.then(if (!isFixed) Modifier.horizontalScroll(scrollState) else Modifier),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Gives the row a nonzero height even when content draws nothing.
            Spacer(Modifier.height(1.dp))
            content()
        }

        // Show left arrow if can scroll backward
        if (scrollState.canScrollBackward && !isFixed) {

            // The down-arrow drawable turned 90° clockwise points left; since canScrollBackward is
            // state, the arrow appears and vanishes as the scroll position changes.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_down_blue),
                contentDescription = null,
                modifier = Modifier
                    .rotate(90f)
                    .align(Alignment.CenterStart)
                    .size(AppTheme.dimensions.arrowSize),
                tint = AppTheme.colors.arrowTint
            )
        }

        // Show right arrow if can scroll forward
        if (scrollState.canScrollForward && !isFixed) {
            // Turned 270°, the same drawable points right, marking content beyond the end edge.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_down_blue),
                contentDescription = null,
                modifier = Modifier
                    .rotate(270f)
                    .align(Alignment.CenterEnd)
                    .size(AppTheme.dimensions.arrowSize),
                tint = AppTheme.colors.arrowTint
            )
        }
    }
}
