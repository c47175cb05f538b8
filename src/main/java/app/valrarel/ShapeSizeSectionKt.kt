/*
 * Shows a shape-and-size section that the caller can collapse. ShapeSizeSection picks a one-line
 * summary or an expanded editor from the caller's expanded flag, then draws a divider under either
 * one. All state stays with the caller: a tap on either header sends the opposite expansion value
 * to onExpansionChanged, and a pick in the editor goes out through onShapeChanged or
 * onSizeChanged. The screen only changes once new values come back in. In the editor, the size
 * selector and a scroll effect share one grid state, so the selected size can be scrolled into
 * view.
 */
package app.valrarel

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Divider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zenvozo.price.impl.R
import app.ripple.CustomIndication
import app.buynow.selectors.HorizontalSingleIconTextSelector
import app.buynow.selectors.HorizontalSingleTextSelector
import ui.text.AppText as RapText
import app.ui.typography.AppTheme as ZenvoZoTheme

/**
 * Displays shape and size in a section that can be collapsed to a one-line summary.
 */
@Composable
public fun ShapeSizeSection(
  expanded: Boolean,
  shape: String,
  size: String,
  shapeValues: List<Pair<Int, String>>,
  sizeValues: List<String>,
  onExpansionChanged: (Boolean) -> Unit,
  onShapeChanged: (String) -> Unit,
  onSizeChanged: (String) -> Unit
) {
  Column(
    modifier = Modifier.padding(start = ZenvoZoTheme.dimensions.sectionStartPadding)
  ) {
    // This composable never flips expansion itself. It only reports the requested value, true from
    // the summary and false from the expanded header.
    if (expanded) {
      ExpandedShapeSizeEntry(
        shape,
        size,
        shapeValues,
        sizeValues,
        { onExpansionChanged(false) },
        { onShapeChanged(it) },
        { onSizeChanged(it) }
      )
    } else {
      CollapsedShapeSizeEntry(shape, size) { onExpansionChanged(true) }
    }

    Divider(
      modifier = Modifier.fillMaxWidth(),
      color = ZenvoZoTheme.colors.divider,
      thickness = ZenvoZoTheme.dimensions.dividerThickness
    )
  }
}

@Composable
internal fun CollapsedShapeSizeEntry(shape: String, size: String, onClick: () -> Unit) {
  // The whole full-width box is the tap target, so a tap anywhere on the summary asks for
  // expansion, including on the arrow icon.
  Box(
    Modifier
      .fillMaxWidth()
      .clickable(
        interactionSource = MutableInteractionSource(),
        indication = CustomIndication(),
        onClick = { onClick() }
      )
  ) {
    Row(
      Modifier
        .align(Alignment.CenterStart)
        .padding(
          horizontal = ZenvoZoTheme.dimensions.sectionHeaderPadding,
          vertical = ZenvoZoTheme.dimensions.sectionHeaderPadding
        ),
      verticalAlignment = Alignment.CenterVertically
    ) {
      RapText(
        stringResource(R.string.shape),
        style = ZenvoZoTheme.typography.sectionLabel
      )
      RapText(": ", style = ZenvoZoTheme.typography.sectionLabel)
      RapText(shape, style = ZenvoZoTheme.typography.sectionValue)
      Spacer(Modifier.width(ZenvoZoTheme.dimensions.summarySpacing))
      RapText(
        stringResource(R.string.size),
        style = ZenvoZoTheme.typography.sectionLabel
      )
      RapText(": ", style = ZenvoZoTheme.typography.sectionLabel)
      RapText(size, style = ZenvoZoTheme.typography.sectionValue)
    }
    Image(
      Icons.Default.KeyboardArrowDown,
      "Change section expansion (arrow down)", // contentDescription,
      modifier = Modifier
        .align(Alignment.CenterEnd)
        .padding(end = ZenvoZoTheme.dimensions.smallPadding)
        .size(ZenvoZoTheme.dimensions.iconSize)
    )
  }
}

@Composable
internal fun ExpandedShapeSizeEntry(
  shape: String,
  size: String,
  shapeList: List<Pair<Int, String>>,
  sizeList: List<String>,
  onClick: () -> Unit,
  onShapeChanged: (String) -> Unit,
  onSizeChanged: (String) -> Unit
) {
  // This state is also handed to HorizontalSingleTextSelector below, so the derived indexes and
  // the scroll effect both work on that selector's layout.
  val lazyListState = rememberLazyGridState()
  // Indexes of the items that are fully inside the viewport
  val centeredItemIndexes by remember {
    // derivedStateOf recomputes when the layout info it reads changes. Readers are only notified
    // when the resulting index list changes.
    derivedStateOf {
      val layoutInfo = lazyListState.layoutInfo
      val visibleItemInfo = layoutInfo.visibleItemsInfo.toMutableList()
      // Example: with a start offset of 0 and an end offset of 500, this is 500. A last item at y
      // 450 with height 80 ends at 530, which is past 500, so it is dropped below.
      val viewportSize = layoutInfo.viewportEndOffset + layoutInfo.viewportStartOffset

      if (visibleItemInfo.isEmpty()) {
        return@derivedStateOf emptyList()
      }
      // Only the last item is tested for clipping at the far edge, and only the first item at the
      // near edge. Items in between are assumed to be fully visible.
      if (visibleItemInfo.last().offset.y + visibleItemInfo.last().size.height > viewportSize) {
        visibleItemInfo.removeLast()
      }
      // If the list held a single clipped item, removeLast has emptied it, so firstOrNull is
      // needed here.
      val firstItem = visibleItemInfo.firstOrNull()
      if (firstItem != null && firstItem.offset.y < layoutInfo.viewportStartOffset) {
        visibleItemInfo.removeFirst()
      }

      return@derivedStateOf visibleItemInfo.map { it.index }
    }
  }

  // The effect restarts whenever the selected size or the list changes. It checks visibility
  // against the indexes as they stand at that moment.
  LaunchedEffect(size, sizeList) {
    val sizeIndex = sizeList.indexOf(size)
    // indexOf gives -1 when size is not in the list, and then nothing scrolls. An item that is
    // already fully visible does not move either.
    if (sizeList.isNotEmpty() && sizeIndex >= 0 && !centeredItemIndexes.contains(sizeIndex)) {
      // The negative scrollOffset stops the scroll 200 pixels short, so the selected item sits
      // that far in from the start edge instead of flush against it.
      lazyListState.animateScrollToItem(
        sizeIndex,
        scrollOffset = -200
      )
    }
  }
  // Tapping this header calls onExpansionChanged(false) through onClick.
  Box(
    Modifier
      .fillMaxWidth()
      .clickable(
        interactionSource = MutableInteractionSource(),
        indication = CustomIndication(),
        onClick = { onClick() }
      )
  ) {
    Row(
      Modifier
        .align(Alignment.CenterStart)
        .padding(
          start = ZenvoZoTheme.dimensions.sectionHeaderPadding,
          top = ZenvoZoTheme.dimensions.sectionHeaderPadding,
          end = ZenvoZoTheme.dimensions.sectionHeaderPadding
        )
    ) {
      RapText(stringResource(R.string.shape), style = ZenvoZoTheme.typography.sectionLabel)
    }
    Image(
      Icons.Default.KeyboardArrowUp,
      "Change section expansion (arrow up)", // contentDescription,
      modifier = Modifier
        .align(Alignment.CenterEnd)
        .padding(end = ZenvoZoTheme.dimensions.smallPadding)
        .size(ZenvoZoTheme.dimensions.iconSize)
    )
  }

  // The shape is matched by its string value. Only the string half of each pair reaches
  // onShapeChanged through this lambda.
  HorizontalSingleIconTextSelector(shapeList, { onShapeChanged(it) }, selectedItemsParameter = shape)
  RapText(
    stringResource(R.string.size),
    modifier = Modifier.padding(start = ZenvoZoTheme.dimensions.smallPadding),
    style = ZenvoZoTheme.typography.sectionLabel
  )
  // The selected size is marked by value, and the shared grid state lets the effect above scroll
  // it into view.
  HorizontalSingleTextSelector(
    items = sizeList,
    onItemStateChanged = { onSizeChanged(it) },
    selectedItemParameter = size,
    lazyGridState = lazyListState
  )
}
