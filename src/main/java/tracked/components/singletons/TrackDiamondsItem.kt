/*
 * Renders one saved diamond search as a tappable list row: a title with edit, search and delete
 * icon buttons, then a creation caption and, when present, an update caption. Each callback
 * receives the DiamondSearch passed in, so the caller decides what every action does, while icons
 * and styling come from TrackDiamondsItemSingletons and AppTheme.
 */
package tracked.components.singletons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ui.text.AppText
import app.ui.typography.AppTheme
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.price.impl.R
import app.util.DateUtils

@Composable
fun TrackDiamondsItem(
    diamondSearch: DiamondSearch,
    onClick: (DiamondSearch) -> Unit,
    onEditClick: (DiamondSearch) -> Unit,
    onDeleteClick: (DiamondSearch) -> Unit
) {
    // Tapping the row outside the icon buttons calls onClick; the buttons take their own taps, so
    // edit and delete do not also fire the row click.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppTheme.dimensions.horizontalPadding,vertical=AppTheme.dimensions.verticalPadding)
            .clickable { onClick(diamondSearch) },
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A missing selection name yields an empty title rather than passing null to the text.
            val filterName = diamondSearch.filter.selectionName ?: ""
            // Weight 1f gives the title all width left after the icon group, pushing the icons to
            // the end; the negative offset only shifts drawing upward and leaves the measured row
            // height unchanged.
            AppText(
                text = filterName,
                modifier = Modifier
                    .weight(1f)
                    .offset(y = -AppTheme.dimensions.textOffset),
                style = AppTheme.typography.titleStyle
            )
            Row(
                modifier = Modifier.offset(y = -AppTheme.dimensions.textOffset),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = {
                    onEditClick(diamondSearch)
                }) {
                    TrackDiamondsItemSingletons.editIconContent()
                }
                // The search button runs the same onClick as the whole row, so both routes act
                // identically.
                IconButton(onClick = {
                    onClick(diamondSearch)
                }) {
                    TrackDiamondsItemSingletons.searchIconContent()
                }
                IconButton(onClick = {
                    onDeleteClick(diamondSearch)
                }) {
                    TrackDiamondsItemSingletons.deleteIconContent()
                }
            }
        }
        // Fills the created_by_on template with the creator's name and the creation date formatted
        // as month, day, year.
        val createdBy = stringResource(
            R.string.created_by_on,
            diamondSearch.additionalFilter.trackDiamonds.createdByContactName.toString(),
            DateUtils.formatDateByType(
                DateUtils.DateFormatType.MONTH_DAY_YEAR,
                diamondSearch.additionalFilter.trackDiamonds.dateCreated
            )
        )
        AppText(
            text = createdBy,
            style = AppTheme.typography.captionStyle
        )
        // The update caption appears only once an update date exists; a search that was never
        // edited shows just the creation line.
        if(diamondSearch.additionalFilter.trackDiamonds.dateUpdated != null){
            val updatedBy = stringResource(
                R.string.updated_by_on,
                diamondSearch.additionalFilter.trackDiamonds.updatedByContactName.toString(),
                DateUtils.formatDateByType(
                    DateUtils.DateFormatType.MONTH_DAY_YEAR,
                    diamondSearch.additionalFilter.trackDiamonds.dateUpdated
                )
            )
            AppText(
                text = updatedBy,
                style = AppTheme.typography.captionStyle
            )
        }
    }
}
