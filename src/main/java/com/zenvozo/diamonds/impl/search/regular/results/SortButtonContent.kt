/*
 * Draws the sort button. Its checked state and icon both follow fragment.hasSortOptions, and it is
 * enabled from changeLayoutVisible. A tap opens the sort dialog through SortClickHandler.
 */
package com.zenvozo.diamonds.impl.search.regular.results

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zenvozo.diamonds.impl.R
import app.ui.iconbar.IconBarItem
import app.ui.typography.AppTheme

class SortButtonContent(
    private val fragment: DiamondsSearchResultFragment
) {
    @Composable
    operator fun invoke() {
        // searchResultState is the same holder as hasSortOptions, so reading its value picks the
        // icon: ic_selected_filter when true, ic_sort_filter when false.
        val searchResultState = fragment.hasSortOptions

        IconBarItem(
            checked = fragment.hasSortOptions,
            enabled = fragment.changeLayoutVisible.value,
            label = stringResource(R.string.sort),
            painter = painterResource(
                id = if (searchResultState.value) {
                    R.drawable.ic_selected_filter
                } else {
                    R.drawable.ic_sort_filter
                }
            ),
            tint = AppTheme.colors.primary,
            onCheckedChange = SortClickHandler(fragment = fragment)
        )
    }
}
