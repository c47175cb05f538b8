/*
 * Draws a horizontal row of quick-navigation sections. Each section is an icon with an optional
 * dot and an uppercase label, and both are tinted by whether the section is selected.
 * quickNavigationSection keeps its own copy of the list as Compose state and rewrites the
 * selection flags on each tap before passing the tapped item to onItemSelect. It puts the starting
 * list back whenever the reset flag from QuickNavigationState turns true. quickNavItem renders one
 * entry, and dotCheck paints the dot as a filled circle.
 */
package quicknav

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.quicknav.QuickNavModel
import app.ui.typography.AppTheme
import com.zenvozo.diamonds.impl.R
import com.zenvozo.diamonds.impl.search.regular.search.SearchViewModel.QuickNavigationState
import ui.text.AppText

@Composable
fun dotCheck(modifier: Modifier = Modifier, color: Color = AppTheme.colors.accent) {
  Canvas(modifier = modifier) {
    // Half the shorter side keeps the circle inside a non-square area; for example, an 8 by 6 area
    // gives radius 3.
    val radius = size.minDimension / 2
    drawCircle(
      color = color,
      radius = radius,
      center = Offset(size.width / 2, size.height / 2),
    )
  }
}

@Composable
fun quickNavItem(item: QuickNavModel, onClick: (QuickNavModel) -> Unit) {
  // The same color tints both the icon and the label, so selection changes them together.
  val mainColor =
    colorResource(if (item.isSelectedSection) R.color.cardinal else R.color.mischka)

  Column(
    modifier =
    Modifier
      .padding(horizontal = AppTheme.dimensions.itemSpacing)
      .clickable { onClick(item) }
  ) {
    Box(
      modifier = Modifier.align(Alignment.CenterHorizontally)
    ) {
      Image(
        painter = painterResource(item.icon),
        contentDescription = stringResource(item.title),
        colorFilter = ColorFilter.tint(mainColor),
      )
      if (item.isDotVisible.value) {
        // AbsoluteAlignment pins the dot to the icon's top-right corner even in right-to-left
        // layouts.
        dotCheck(
          modifier = Modifier
            .size(AppTheme.dimensions.dotSize)
            .align(AbsoluteAlignment.TopRight)
        )
      }
    }
    AppText(
      text = stringResource(item.title).uppercase(),
      style = AppTheme.typography.label,
      color = mainColor
    )
  }
}

@Composable
fun quickNavigationSection(
  list: List<QuickNavModel>,
  quickNavigationState: QuickNavigationState,
  onItemSelect: (QuickNavModel) -> Unit
) {
  // Without a key, remember keeps the first list it sees, so a new list parameter is only taken up
  // when a reset fires.
  var items by remember { mutableStateOf(list) }

  val isResetQuickNav by quickNavigationState.isResetQuickNav.collectAsState()

  // Restore the initial list when a reset is requested
  LaunchedEffect(isResetQuickNav) {
    // Only a change to true restores the list. While the flag stays true, later taps are not
    // undone until it turns false and back to true.
    if (isResetQuickNav) items = list
  }


  LazyRow(
    modifier = Modifier
      .fillMaxWidth()
      .padding(vertical = AppTheme.dimensions.sectionVerticalPadding)
      .background(Color.White),
    horizontalArrangement = Arrangement.SpaceBetween
  ) {
    items(items) { item ->
      quickNavItem(item) { selectedItem ->
        // Only the tapped section stays selected
        items =
          items.map { it.copy(isSelectedSection = it.quickNav == selectedItem.quickNav) }
        // The local selection is updated before the callback runs.
        onItemSelect(selectedItem)
      }
    }
  }

}
