/*
 * Draws the loaded endorsement list as a centred caption header above a lazily built column of
 * rows. Each row shows an endorsement's text on the left and its count on the right.
 */
package endorsements.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.lazy.LazyColumn
import app.ui.typography.AppTheme as ZenvoZoTheme
import ui.text.AppText as RapText
import com.zenvozo.people.R
import com.zenvozo.people.api.data.models.Endorsement

@Composable
fun EndorsementsItem(endorsement: Endorsement) {
    // Each row is padded vertically by the theme's small dimension, which spaces the rows apart.
    Row(
        modifier =
            Modifier.padding(
                vertical = ZenvoZoTheme.dimensions.small,
            ),
    ) {
        RapText(
            text = endorsement.endorsement,
            style =
                ZenvoZoTheme.typography.body.copy(
                    color = ZenvoZoTheme.colors.onSurface,
                ),
        )
        // The weighted spacer takes all remaining width, pushing the count to the row's end
        // whatever the label's length.
        Spacer(modifier = Modifier.weight(1f))

        RapText(
            text = endorsement.numberEndorsed.toString(),
            style =
                ZenvoZoTheme.typography.body.copy(
                    color = ZenvoZoTheme.colors.onSurface,
                ),
        )
    }
}

@Composable
fun EndorsementsSection(endorsements: List<Endorsement>) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        RapText(
            text = stringResource(id = R.string.endorsements_received),
            modifier =
                Modifier
                    .padding(
                        top = ZenvoZoTheme.dimensions.extraSmall,
                        bottom = ZenvoZoTheme.dimensions.large,
                    )
                    .align(Alignment.CenterHorizontally),
            style = ZenvoZoTheme.typography.caption,
        )

        // Only the visible rows are composed; the content padding insets rows horizontally without
        // clipping the scroll area.
        LazyColumn(
            contentPadding =
                PaddingValues(
                    start = ZenvoZoTheme.dimensions.contentPaddingStart,
                    end = ZenvoZoTheme.dimensions.contentPaddingEnd,
                ),
        ) {
            // Rows are addressed by position with no key, so a list of three builds indices 0 to
            // 2.
            items(endorsements.size) { index ->
                EndorsementsItem(endorsements[index])
            }
        }
    }
}
