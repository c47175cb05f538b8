/*
 * Draws the five start-side buttons of the results icon bar. Each one is an IconBarItem whose tap
 * goes to a handler object that holds the fragment and acts on its state, views and navigation.
 * The images-only and search-parameters items take their checked state from fragment state
 * holders. The compare item is enabled only while the view model's compareNotEmpty value is true.
 * The last two items get no checked or enabled argument.
 */
package com.zenvozo.diamonds.impl.search.regular.results

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import com.zenvozo.diamonds.impl.R
import app.ui.iconbar.IconBarItem
import app.ui.typography.AppTheme

class ActionButtonsContent(
    private val fragment: DiamondsSearchResultFragment
) {
    @Composable
    operator fun invoke() {
        // MediaFilterToggle writes the new checked value back into fragment.searchInProgress, so
        // this item stays in step with the media filter it controls.
        IconBarItem(
            checked = fragment.searchInProgress,
            label = stringResource(R.string.imgs_only),
            painter = painterResource(R.drawable.ic_photo_camera_32dp),
            onCheckedChange = MediaFilterToggle(fragment = fragment)
        )
        IconBarItem(
            checked = fragment.emptyViewFlag,
            label = stringResource(R.string.search_prmt),
            imageVector = ImageVector.vectorResource(R.drawable.ic_search_parameters),
            onCheckedChange = SearchParamsClickHandler(fragment = fragment)
        )
        IconBarItem(
            enabled = fragment.viewModel.compareNotEmpty.value,
            label = stringResource(R.string.cmpr_dmnd),
            painter = painterResource(R.drawable.ic_compare_blue),
            tint = AppTheme.colors.primary,
            onCheckedChange = CompareClickHandler(fragment = fragment)
        )
        IconBarItem(
            label = stringResource(R.string.track_dmnd),
            painter = painterResource(R.drawable.ic_blue_heart_filled),
            tint = AppTheme.colors.primary,
            onCheckedChange = TrackedClickHandler(fragment = fragment)
        )
        IconBarItem(
            label = stringResource(R.string.add_to_list),
            painter = painterResource(R.drawable.ic_add_to_list),
            onCheckedChange = AddToListClickHandler(fragment = fragment)
        )
    }
}
