/*
 * Draws one saved-search row: a toggle icon showing whether notifications are on, and next to it
 * the search name with a line giving the update date and creator. Pressing the icon does not
 * change any state here. It hands the search and its current flag to the caller.
 */
package app.ui.sections

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.util.DateUtils
import app.util2.orDash as nullToDash
import app.ui.typography.AppTheme as ZenvoZoTheme
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.impl.R
import ui.text.AppText as RapText

/**
 * Activation section on detail screens.
 *
 * @param savedSearch search information for this section
 * @param onActivateClick lambda to run when the activation control is pressed
 */
@Composable
fun ActivationSection(modifier: Modifier = Modifier, savedSearch: DiamondSearch, onActivateClick: (diamondSearch: DiamondSearch, shouldSend: Boolean) -> Unit) {
    // Items start at the left edge of the row, and each child is centred vertically on its own.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A missing notification setting counts as off, so a null value shows the inactive icon.
        val isActivated = savedSearch.additionalFilter.notification.sendNotifications ?: false
        // The flag passed is the state before the press. For example, an active search sends true,
        // and the caller decides what the new state should be.
        IconButton(
            onClick = { onActivateClick(savedSearch, isActivated) },
            modifier = Modifier
                .padding(top = ZenvoZoTheme.dimensions.iconTopPadding, bottom = ZenvoZoTheme.dimensions.iconBottomPadding)
                .align(Alignment.CenterVertically)
                .size(ZenvoZoTheme.dimensions.iconButtonSize)
        ) {
            Image(painter = if (isActivated == true) painterResource(id = R.drawable.ic_activate_active_32dp)
            else painterResource(id = R.drawable.ic_activate_inactive_32dp), contentDescription = "")
        }
        // With weight(1f), the text column takes all the width left after the fixed-size icon
        // button.
        Column(modifier = Modifier
            .align(Alignment.CenterVertically)
            .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            RapText(
                text = savedSearch.filter.selectionName.nullToDash(),
                color = ZenvoZoTheme.colors.textPrimary
            )
            // The saved search's update date is formatted as month, day and year.
            val formattedDateUpdated = DateUtils.formatDateByType(DateUtils.DateFormatType.MONTH_DAY_YEAR, savedSearch.additionalFilter.savedSearch.dateUpdated)
            val formattedCreatedBy =
                savedSearch.additionalFilter.savedSearch.createdBy.nullToDash()
            // The date and the creator text share one line, separated by " | ", with the creator
            // placed into the created_by_placeholder string resource.
            RapText(text = "$formattedDateUpdated | ${stringResource(R.string.created_by_placeholder, formattedCreatedBy)}", color = ZenvoZoTheme.colors.textSecondary)
        }
    }
}
