/*
 * Shows endorsement titles in a scrolling list, each row with an icon that toggles its selection
 * and reports the change to the caller. The incoming strings become EndorsementModel items held in
 * local Compose state, and the icon drawn for each row follows that state. The caller only
 * receives a title and its new flag through onCheckEndorsements and does not pass selection back
 * in, so the shown selection lives only inside this composable.
 */
package app.endorsements

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import coil.compose.AsyncImage
import com.zenvozo.base.presentation.R
import app.ui.typography.AppTheme as ZenvoZoTheme

/**
 * Rows are tracked by position rather than by title, so duplicate titles stay separate rows,
 * though the callback identifies a toggled row only by its title.
 */
@Composable
fun Endorsements(
    modifier: Modifier = Modifier,
    endorsements: List<String>,
    onCheckEndorsements: (String, Boolean) -> Unit,
) {
    // The list is remembered keyed on the endorsements parameter, so a new list replaces the
    // shown one, with every item starting unselected.
    var endorsementsState by remember(endorsements) {
        // One model per string in the same order, so index i of the state always matches index i
        // of the endorsements list.
        mutableStateOf(endorsements.map {
            EndorsementModel(
                title = it, selected = false
            )
        })
    }
    LazyColumn(modifier = modifier) {
        // Rows are created by count and each reads its model by index from the current state; an
        // empty list renders no rows.
        items(
            endorsementsState.size
        ) { index ->
            Row(
                Modifier.fillMaxWidth()
                    .padding(
                        horizontal = ZenvoZoTheme.dimensions.paddingHorizontal,
                        vertical = ZenvoZoTheme.dimensions.paddingVertical,
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = endorsementsState[index].title, style = ZenvoZoTheme.typography.bodyText
                )
                Spacer(modifier = Modifier)
                // Unselected rows show the white plus drawable and selected rows the other one.
                // The click handler reads the state after reassigning it, so the callback gets the
                // flipped value: tapping an unselected item reports true.
                AsyncImage(
                    model = if (!endorsementsState[index].selected) R.drawable.btn_circle_with_plus_white
                    else R.drawable.btn_circle_with_plus,
                    contentDescription = endorsementsState[index].title,
                    modifier = Modifier.size(ZenvoZoTheme.dimensions.iconSize)
                        .clickable(
                            onClick = {
                                // Toggle the tapped item and report its new selection
                                endorsementsState = endorsementsState.mapIndexed { i, value ->
                                    if (i == index) value.copy(selected = !value.selected)
                                    else value
                                }
                                onCheckEndorsements(
                                    endorsementsState[index].title, endorsementsState[index].selected
                                )
                            },
                        ),
                )
            }
        }
    }
}
