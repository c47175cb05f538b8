/*
 * Shows a row of icon items in a popup that scales and fades in and out, and decides which side of
 * its anchor the popup grows toward. IconWithCustomPopup builds the item row and hands it to
 * CustomPopup. CustomPopup keeps the popup composed while it is visible or still animating out,
 * and writes the alignment reported by the position provider back into the shared PopupState.
 * CustomPopupContent runs the scale and alpha animation from the transition state that CustomPopup
 * owns, around a transform origin taken from that PopupState. calculateHorizontalAlignment turns
 * two fit checks into a horizontal alignment and a placement offset, preferring Start.
 */
package app.popup

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import app.ui.typography.AppTheme
import coloredShadow
import com.zenvozo.base.presentation.R
import app.ripple.CustomIndication

@Composable
internal fun CustomPopup(
    popupState: PopupState,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    offset: DpOffset = DpOffset(0.dp, 0.dp),
    properties: PopupProperties = PopupProperties(focusable = true),
    content: @Composable RowScope.() -> Unit,
) {
    // Remembered so the transition keeps its progress across recompositions. The target is
    // reassigned from popupState.isVisible on every recomposition, so flipping visibility starts
    // the show or hide animation.
    val transitionState = remember {
        MutableTransitionState(false)
    }.apply { targetState = popupState.isVisible }

    // Stay composed while the hide animation is still running
    if (transitionState.currentState || transitionState.targetState) {
        val density = LocalDensity.current
        // The provider reports an alignment and a fit flag. The flag is stored inverted in
        // isFitsEnd, which then sets the vertical transform origin below.
        val onAlignmentChanged: (Alignment.Horizontal, Boolean) -> Unit =
            { horizontalAlignment, isFitsEnd ->
                popupState.updateAlignment(horizontalAlignment)
                popupState.updateIsFitsEnd(!isFitsEnd)
            }
        val popupPositionProvider = CustomPopupPositionProvider(offset, density, onAlignmentChanged)

        Popup(
            popupPositionProvider = popupPositionProvider,
            onDismissRequest = onDismissRequest,
            properties = properties,
        ) {
            // The x origin is 0 (left edge) for Start and 1 otherwise. The y origin is 1 (bottom)
            // when isFitsEnd is true and 0 (top) otherwise. For example, End with isFitsEnd false
            // scales out from the top-right corner.
            CustomPopupContent(
                transitionState = transitionState,
                transformOrigin =
                    TransformOrigin(
                        if (popupState.alignment == Alignment.Start) 0f else 1f,
                        if (popupState.isFitsEnd) 1f else 0f,
                    ),
                modifier = modifier,
                content = content,
            )
        }
    }
}

@Composable
private fun CustomPopupContent(
    transitionState: MutableTransitionState<Boolean>,
    transformOrigin: TransformOrigin,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    // The transition follows transitionState. When the hide animation finishes, currentState
    // becomes false, and CustomPopup then stops composing the Popup.
    val transition = updateTransition(transitionState, "Popup")
    // Both branches use the same 200 ms tween, so showing and hiding run at the same speed. Scale
    // goes from 0 to 1 when shown and back to 0 when hidden.
    val scale by transition.animateFloat(
        transitionSpec = {
            if (false isTransitioningTo true) {
                tween(durationMillis = 200)
            } else {
                tween(durationMillis = 200)
            }
        },
        label = "Popup Scale",
    ) { if (it) 1f else 0f }
    // Alpha uses the same 0-to-1 mapping and timing as scale, so the fade and the zoom stay in
    // step.
    val alpha by transition.animateFloat(
        transitionSpec = {
            if (false isTransitioningTo true) {
                tween(durationMillis = 200)
            } else {
                tween(durationMillis = 200)
            }
        },
        label = "Popup Alpha",
    ) { if (it) 1f else 0f }

    // The scale and alpha are applied in the graphics layer around the computed origin, so each
    // animation frame changes only the drawing, not the layout.
    Surface(
        modifier =
            Modifier.graphicsLayer {
                scaleX = scale
                scaleY = scale
                this.alpha = alpha
                this.transformOrigin = transformOrigin
            },
    ) {
        // The caller's modifier goes on the inner Row, not the Surface, so any padding and shadow
        // it adds animate with the content. The width is the widest intrinsic width of the
        // children, and the row scrolls vertically when it is too tall.
        Row(
            modifier = modifier.width(IntrinsicSize.Max).verticalScroll(rememberScrollState()),
            content = content,
        )
    }
}

/**
 * popupState defaults to a remembered state created hidden. Whoever holds the state controls
 * visibility, and a dismissal here sets it back to false.
 */
@Composable
fun IconWithCustomPopup(
    popupState: PopupState = remember { PopupState(false) },
    list: List<app.popup.DropdownItem>,
    onDropDownDismissed: () -> Unit,
    onDropDownClick: (app.popup.DropdownItem) -> Unit,
    onLockedItemClick: () -> Unit = {},
    offset: DpOffset = DpOffset(0.dp, 0.dp),
    properties: PopupProperties = PopupProperties(),
) {
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        // The caller's dismiss callback runs before the state is hidden.
        app.popup.CustomPopup(
            popupState = popupState,
            onDismissRequest = {
                onDropDownDismissed()
                popupState.setVisible(false)
            },
            modifier = Modifier.padding(3.dp).coloredShadow(AppTheme.colors.shadow, 3.dp),
            offset = offset,
            properties = properties,
        ) {
            Row(
                modifier = Modifier.background(AppTheme.colors.surface),
            ) {
                list.forEachIndexed { index, dropdownItem ->
                    Box(
                        modifier =
                            Modifier
                                .padding(
                                    horizontal = AppTheme.dimensions.itemHorizontalPadding,
                                    vertical = AppTheme.dimensions.itemPadding,
                                ).clickable(
                                    interactionSource = MutableInteractionSource(),
                                    indication = CustomIndication(),
                                ) {
                                    // Enabled and unlocked items go to onDropDownClick. Disabled
                                    // items go to onLockedItemClick whatever their isLocked value.
                                    // Items that are enabled but locked ignore the click.
                                    if (dropdownItem.isEnabled && !dropdownItem.isLocked) {
                                        onDropDownClick(dropdownItem)
                                    } else if (!dropdownItem.isEnabled) {
                                        onLockedItemClick()
                                    }
                                },
                    ) {
                        // Locked items get a 2 dp primary border over a 15% primary fill. Other
                        // items keep a 1 dp transparent border on the surface colour.
                        Box(
                            modifier =
                                Modifier
                                    .border(
                                        width = (if (dropdownItem.isLocked) 2 else 1).dp,
                                        brush =
                                            if (dropdownItem.isLocked) {
                                                SolidColor(AppTheme.colors.primary)
                                            } else {
                                                SolidColor(Color.Transparent)
                                            },
                                        shape = AppTheme.shapes.small,
                                    ).background(
                                        if (dropdownItem.isLocked) {
                                            AppTheme.colors.primary.copy(alpha = 0.15f)
                                        } else {
                                            AppTheme.colors.surface
                                        },
                                    ),
                        ) {
                            // The title is both the accessibility description and the test tag, so
                            // tests can find each item by its title.
                            Image(
                                painter = painterResource(dropdownItem.icon),
                                contentDescription = dropdownItem.title,
                                modifier =
                                    Modifier
                                        .padding(AppTheme.dimensions.itemPadding)
                                        .align(Alignment.Center)
                                        .size(AppTheme.dimensions.iconSize)
                                        .testTag(dropdownItem.title),
                                colorFilter = ColorFilter.tint(AppTheme.colors.primary),
                            )
                            // The lock badge sits in the top-end corner and depends only on
                            // isEnabled, not on isLocked.
                            if (!dropdownItem.isEnabled) {
                                Image(
                                    imageVector = ImageVector.vectorResource(R.drawable.ic_locked_feature_menu),
                                    contentDescription = if (dropdownItem.isLocked) "Enabled" else "Disabled",
                                    modifier =
                                        Modifier
                                            .align(Alignment.TopEnd)
                                            .padding(AppTheme.dimensions.lockIconPadding),
                                )
                            }
                        }
                    }
                    // Dividers go only between items, so three items get two dividers and a single
                    // item gets none.
                    if (index != list.lastIndex) {
                        Divider(
                            modifier =
                                Modifier
                                    .align(Alignment.CenterVertically)
                                    .height(AppTheme.dimensions.dividerHeight)
                                    .width(1.dp),
                            color = AppTheme.colors.divider,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Each side's fit flag is paired with the opposite side's offset and alignment. Fitting at the end
 * means the popup can align to Start using endPlacementOffset, and fitting at the start means it
 * can align to End using startPlacementOffset.
 */
internal fun calculateHorizontalAlignment(
    isFitsStart: Boolean,
    isFitsEnd: Boolean,
    endPlacementOffset: Int,
    startPlacementOffset: Int,
): Pair<Alignment.Horizontal, Int> {
    val alignments = listOf(Alignment.Start, Alignment.End)
    val placementOffsets = listOf(endPlacementOffset, startPlacementOffset)
    val fittingPlacements = mutableListOf<Pair<Alignment.Horizontal, Int>>()
    // Index 0 checks isFitsEnd and index 1 checks isFitsStart, and the first match wins, so Start
    // is preferred. For example, with both flags true and offsets end=10, start=50, the result is
    // (Start, 10). With only isFitsStart true, the result is (End, 50).
    for (index in 0 until 2) {
        if (listOf(isFitsEnd, isFitsStart)[index]) {
            fittingPlacements.add(Pair(alignments[index], placementOffsets[index]))
        }
    }
    // Fall back to a placement even when neither side fits
    return fittingPlacements.firstOrNull() ?: run {
        // This runs only when fittingPlacements is empty, which means both flags are false. So
        // !isFitsStart holds, index is 1, and the result is End with startPlacementOffset.
        val index = if (!isFitsStart) 1 else 0
        Pair(alignments[index], placementOffsets[index])
    }
}
