package com.zenvozo.diamonds.impl.search.regular.results

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import com.zenvozo.diamonds.impl.R
import iconbar.IconBarItem
import theme.AppTheme

/**
 * Builds the icon bar action items; each click handler is created anew on every recomposition.
 */
class ActionButtonsContent(
    private val fragment: DiamondsSearchResultFragment
) {
    @Composable
    operator fun invoke() {
        // Shares sortOptionsFlag as its menu state, which MediaFilterToggle also writes, so the
        // item reflects the last toggle.
        IconBarItem(
            itemMenuState = fragment.sortOptionsFlag,
            text = stringResource(R.string.imgs_only),
            iconRes = painterResource(R.drawable.ic_photo_camera_32dp),
            onMenuItemClick = MediaFilterToggle(fragment = fragment)
        )
        // Shares emptyViewFlag with SearchParamsClickHandler and SearchLayoutReset, so opening or
        // resetting the section updates this item.
        IconBarItem(
            itemMenuState = fragment.emptyViewFlag,
            text = stringResource(R.string.search_prmt),
            iconPainterRes = ImageVector.vectorResource(R.drawable.ic_search_parameters),
            onMenuItemClick = SearchParamsClickHandler(fragment = fragment)
        )
        // Selection is read from compareNotEmpty; reading it here makes the item recompose when
        // that value changes.
        IconBarItem(
            selected = fragment.searchViewModel.compareNotEmpty.value,
            text = stringResource(R.string.cmpr_dmnd),
            iconRes = painterResource(R.drawable.ic_compare_blue),
            iconTint = AppTheme.colors.primary,
            onMenuItemClick = CompareClickHandler(fragment = fragment)
        )
        // Neither tracked nor add-to-list items pass a menu state; they only navigate.
        IconBarItem(
            text = stringResource(R.string.track_dmnd),
            iconRes = painterResource(R.drawable.ic_blue_heart_filled),
            iconTint = AppTheme.colors.primary,
            onMenuItemClick = TrackedClickHandler(fragment = fragment)
        )
        IconBarItem(
            text = stringResource(R.string.add_to_list),
            iconRes = painterResource(R.drawable.ic_add_to_list),
            onMenuItemClick = AddToListClickHandler(fragment = fragment)
        )
    }
}
