/*
 * Holds the state of a bottom sheet that rests at Hidden, HalfExpanded or Expanded, building on
 * Material's SwipeableState for dragging, snapping and animation. A nested scroll connection
 * passes vertical scroll and fling from inner scrollable content to the sheet's performDrag and
 * performFling, so the sheet moves until it is Expanded and the content scrolls after that. hide,
 * halfExpand and expand animate the sheet to a value in code. The companion Saver keeps only the
 * settled value across recreation.
 */
package io.intercom.android.sdk.m5

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

internal class IntercomStickyBottomSheetState(
    initialValue: IntercomStickyBottomSheetValue,
    animationSpec: AnimationSpec<Float> = SwipeableDefaults.AnimationSpec,
    confirmStateChange: (IntercomStickyBottomSheetValue) -> Boolean = { true },
) : SwipeableState<IntercomStickyBottomSheetValue>(
    initialValue = initialValue,
    animationSpec = animationSpec,
    confirmStateChange = confirmStateChange
) {
    // Each read of this property builds a new connection object. Only the y axis is used: toFloat
    // reads y and toOffset writes y with x set to 0.
    @OptIn(ExperimentalMaterialApi::class)
    internal val nestedScrollConnection
        get() = object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val delta = available.toFloat()
                // The sheet takes a finger drag moving up (negative y) before the inner content
                // sees it, so the sheet grows first. Scrolls not caused by a drag, and any scroll
                // once the sheet is Expanded, pass through untouched.
                return if (delta < 0 && source == NestedScrollSource.Drag && this@IntercomStickyBottomSheetState.currentValue != IntercomStickyBottomSheetValue.Expanded) {
                    performDrag(delta).toOffset()
                } else {
                    Offset.Zero
                }
            }

            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                // Whatever the inner content leaves unconsumed goes to the sheet in either
                // direction. A downward drag at the top of a list therefore pulls the sheet down,
                // unless it is Expanded.
                return if (source == NestedScrollSource.Drag && this@IntercomStickyBottomSheetState.currentValue != IntercomStickyBottomSheetValue.Expanded) {
                    performDrag(available.toFloat()).toOffset()
                } else {
                    Offset.Zero
                }
            }

            override suspend fun onPreFling(available: Velocity): Velocity {
                val toFling = Offset(available.x, available.y).toFloat()
                val sheetOffSet = this@IntercomStickyBottomSheetState.offset.value
                // An upward fling is taken entirely by the sheet only while its offset is above
                // 100. Otherwise Zero is returned, so the inner content gets the whole fling.
                return if (toFling < 0 && sheetOffSet > 100) {
                    performFling(toFling)
                    available
                } else {
                    Velocity.Zero
                }
            }

            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                val toFling = Offset(available.x, available.y).toFloat()
                performFling(toFling)
                // Return the full available velocity, to disallow nested scrolling for the entire
                // fling.
                return available
            }

            private fun Offset.toFloat(): Float = this.y

            private fun Float.toOffset(): Offset = Offset(0f, this)
        }

    suspend fun hide() {
        animateTo(IntercomStickyBottomSheetValue.Hidden)
    }

    suspend fun halfExpand() {
        animateTo(IntercomStickyBottomSheetValue.HalfExpanded)
    }

    suspend fun expand() {
        animateTo(IntercomStickyBottomSheetValue.Expanded)
    }


    // This is true only when the sheet has settled at Hidden and is not moving toward another
    // value.
    fun isHidden(): Boolean {
        return currentValue == IntercomStickyBottomSheetValue.Hidden && targetValue == IntercomStickyBottomSheetValue.Hidden
    }

    // This reads only currentValue, so it ignores where the sheet is heading.
    fun isVisible(): Boolean {
        return currentValue != IntercomStickyBottomSheetValue.Hidden
    }


    // Only currentValue is saved. The animation spec and confirmStateChange must be passed again
    // when the state is restored.
    companion object {
        /**
         * The default [Saver] implementation for [IntercomStickyBottomSheetState].
         */
        fun Saver(
            animationSpec: AnimationSpec<Float>,
            confirmStateChange: (IntercomStickyBottomSheetValue) -> Boolean,
        ): Saver<IntercomStickyBottomSheetState, *> = Saver(
            save = { it.currentValue },
            restore = { savedValue ->
                IntercomStickyBottomSheetState(savedValue, animationSpec, confirmStateChange)
            }
        )
    }
}
