/*
 * Composable sheet that shows the parameters of a saved diamond search, lets the user remove or
 * restore filters and then apply the edited search. State comes from viewModel.getState(): the
 * original search, the edited search, its filters and two flags that gate the footer buttons.
 * Filter removal and undo go to the view model through FiltersSection callbacks. Apply hands the
 * edited search to onApply, while the dismiss icon only calls onDismiss.
 */
package com.zenvozo.diamonds.impl.search.regular.parameters

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration

import ui.button.AppButton as RapButton

import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.impl.R

import app.search.filter.FiltersSection

import ui.text.AppText as RapText

import app.ui.typography.AppTheme as ZenvoZoTheme

@Composable
internal fun SearchParametersScreen(
    viewModel: SavedSearchDetailsViewModel,
    onDismiss: () -> Unit,
    onApply: (DiamondSearch) -> Unit
) {
    // Read once per composition for most values, but the undo-all box below reads
    // viewModel.getState() again, both when clicked and when choosing its alpha.
    val searchParametersState = viewModel.getState()
    // The original search goes to FiltersSection, while the modified search is what onApply
    // receives, so the two must stay separate.
    val originalDiamondSearch = searchParametersState.originalDiamondSearch
    val modifiedDiamondSearch = searchParametersState.modifiedDiamondSearch
    val searchFilters = searchParametersState.diamondSearchFilters
    val context = LocalContext.current

    // fillMaxHeight lets the middle section's weight share out whatever height the header and
    // footer leave.
    Column(Modifier.fillMaxHeight(), horizontalAlignment = Alignment.CenterHorizontally) {
        Row(
            modifier = Modifier.padding(
                start = ZenvoZoTheme.dimensions.marginStandard,
                end = ZenvoZoTheme.dimensions.marginXLarge,
                top = ZenvoZoTheme.dimensions.marginSmall,
                bottom = ZenvoZoTheme.dimensions.marginMedium
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) takes all free width in the row, which pushes the clear icon to the end.
            RapText(
                text = stringResource(id = R.string.search_parameters),
                modifier = Modifier
                    .weight(1f),
                style = ZenvoZoTheme.typography.subtitle2,
            )

            // Dismissing does not undo any filter changes held in the view model.
            IconButton(onClick = { onDismiss() }) {
                Icon(imageVector = Icons.Default.Clear, contentDescription = null)
            }
        }
        // With fill = false the filter area can use up to the remaining height but may be shorter.
        // The footer then sits right under a short list and stays on screen under a long one.
        Column(modifier = Modifier.weight(1f, fill = false)) {
            // Each removal or undo is passed straight to the view model, and this screen only
            // renders the state it exposes.
            FiltersSection(
                context = context,
                modifier = Modifier.weight(1f),
                originalDiamondSearch = originalDiamondSearch.value,
                modifiedDiamondSearchFilters = searchFilters.value,
                undoFiltersRemoval = { viewModel.undoRemovedFilter(it) },
                onFilterRemoved = { viewModel.removeSavedSearchFilter(it) }
            )
        }
        Row(
            Modifier
                .fillMaxWidth()
                .padding(
                    ZenvoZoTheme.dimensions.paddingTrivial,
                    ZenvoZoTheme.dimensions.paddingMicro
                ),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The click is always enabled and checks isUndoAllButtonEnabled itself, so a tap while
            // disabled does nothing. The alpha of 0.4 is the only visual sign of that state.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .height(ZenvoZoTheme.dimensions.buttonHeight)
                    .clickable(
                        enabled = true,
                        onClick = {
                            if (viewModel.getState().isUndoAllButtonEnabled.value)
                                viewModel.undoAllFilters()
                        }
                    )
                    // Dimmed while there is nothing to undo
                    .alpha(
                        if (viewModel.getState().isUndoAllButtonEnabled.value) 1f
                        else 0.4f
                    ),
                contentAlignment = Alignment.Center
            ) {
                RapText(
                    text = stringResource(id = R.string.undo_all),
                    style = ZenvoZoTheme.typography.button,
                    color = ZenvoZoTheme.colors.link,
                    textDecoration = TextDecoration.Underline
                )
            }
            // The spacer has no width of its own, so its horizontal padding on both sides leaves a
            // gap of twice marginMedium between the buttons.
            Spacer(
                modifier = Modifier
                    .padding(horizontal = ZenvoZoTheme.dimensions.marginMedium)
            )
            // The weights are 2f against 1f for undo-all, so Apply gets two thirds of the
            // remaining row width. modifiedDiamondSearch.value is read when the button is clicked,
            // not when the screen is composed.
            RapButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(2f)
                    .height(ZenvoZoTheme.dimensions.buttonHeight),
                enabled = searchParametersState.isApplyButtonEnabled.value,
                text = stringResource(id = R.string.apply),
                onClick = {
                    onApply(modifiedDiamondSearch.value)
                },
            )
        }
    }
}
