/*
 * Draws a row of selectable search tabs, each a bordered icon box with a label beneath it.
 * DiamondSearchPager builds the tab list, reports the current tab through onSelectTab and gives
 * each item a new selected flag. DiamondSearchPagerItem reads that flag, styles its border and
 * background, and on click sends its tab index back. The pager writes that index into currentTab,
 * and because currentTab is a MutableState, the write recomposes the pager with the new selection.
 */
package searchpager

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.zenvozo.diamonds.impl.R
import ui.text.AppText
import kotlinx.coroutines.flow.MutableStateFlow
import app.ui.typography.AppTheme

@Composable
fun DiamondSearchPager(
    modifier: Modifier = Modifier,
    showAllTabs: Boolean,
    currentTab: MutableState<Int>,
    onSelectTab: (Int) -> Unit
) {
    // Runs on every composition, including the first, so onSelectTab receives the current index
    // each time the pager recomposes, not only when it changes.
    onSelectTab(currentTab.value)
    // Each tab: icon drawable, tab index, label string
    val arrayList = listOf(
        Triple(R.drawable.ic_diamond_blue_32dp, 0, R.string.single),
        Triple(R.drawable.ic_parcels_32, 1, R.string.parcels)
    )
    // Top padding applies only while the tab at lastIndex (here 1) is selected; with tab 0
    // selected it is zero.
    val pad = if (currentTab.value == arrayList.lastIndex) AppTheme.dimensions.pagerTopPadding else 0.dp
    Row(
        modifier = Modifier
            .padding(top = pad)
            .then(modifier)
    ) {
        // When false, only the first tab is drawn, always marked selected, and its click leaves
        // currentTab unchanged.
        if (showAllTabs) {
            for (i in arrayList.indices) {
                // The third argument, i == 1, marks the second tab as last, which moves its corner
                // rounding to the end side.
                DiamondSearchPagerItem(
                    arrayList[i],
                    MutableStateFlow(arrayList[i].second == currentTab.value),
                    i == 1
                ) {
                    // Writing the state recomposes the pager, which re-seeds every item's flag and
                    // calls onSelectTab again.
                    currentTab.value = it
                }
            }
        } else {
            // Passed isLast = true, so the single tab rounds only its end corners.
            DiamondSearchPagerItem(arrayList.first(), MutableStateFlow(true), true) { }
        }
    }
}

@androidx.compose.runtime.Composable
private fun DiamondSearchPagerItem(
    tab: Triple<Int, Int, Int>,
    isSelected: MutableStateFlow<Boolean> = MutableStateFlow(false),
    isLast: Boolean,
    onTabClick: (Int) -> Unit
) {
    // The flow is created anew on each pager composition and only read here, so selection always
    // follows currentTab.
    val selected by isSelected.collectAsState()
    // Only outer corners are rounded by 3dp: the first tab on its start side, the last on its end
    // side, so adjacent tabs read as one joined strip.
    val startCorner = (if (isLast) 0 else 3).dp
    val endCorner = (if (isLast) 3 else 0).dp
    Column(
        Modifier
            .background(Color.White)
            .padding(bottom = AppTheme.dimensions.itemBottomPadding)
    ) {
        // Selected tabs get a 2dp border plus the selected colours; unselected tabs get 1dp and
        // the unselected colours.
        Column(
            modifier = Modifier
                .size(height = AppTheme.dimensions.tabHeight, width = AppTheme.dimensions.tabWidth)
                .border(
                    width = (if (selected) 2 else 1).dp,
                    shape = RoundedCornerShape(
                        topStart = startCorner,
                        topEnd = endCorner,
                        bottomEnd = endCorner,
                        bottomStart = startCorner
                    ),
                    brush = SolidColor(
                        if (selected) AppTheme.colors.selectedBorder else AppTheme.colors.unselectedBorder
                    )
                )
                .background(
                    if (selected) AppTheme.colors.selectedBackground else AppTheme.colors.unselectedBackground
                )
                .clickable {
                    // Clicking the tab that is already selected does nothing, so onTabClick fires
                    // only on a real change.
                    if (!selected) onTabClick(tab.second)
                }
                .padding(AppTheme.dimensions.tabContentPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                modifier = Modifier.size(AppTheme.dimensions.iconSize),
                imageVector = ImageVector.vectorResource(tab.first),
                contentDescription = stringResource(tab.third),
                alignment = Alignment.Center,
                colorFilter = ColorFilter.tint(AppTheme.colors.iconTint)
            )
        }
        AppText(
            text = stringResource(tab.third),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            style = AppTheme.typography.tabLabel
        )
    }
}
