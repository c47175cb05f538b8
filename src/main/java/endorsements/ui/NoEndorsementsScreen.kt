/*
 * Renders the empty state for endorsements. A title is pinned to the top centre of a full-size
 * box, and a centred column holds a success-tinted check icon above a message. The flag only
 * decides which message string appears.
 */
package endorsements.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zenvozo.people.R
import ui.text.AppText
import app.ui.typography.AppTheme

@Composable
fun NoEndorsementsScreen(isProfile: Boolean) {
    // Filling the whole space makes the TopCenter and Center alignments below resolve against the
    // entire screen area, not against the content's own size.
    Box(modifier = Modifier.fillMaxSize()) {
        // Top title
        AppText(
            text = stringResource(R.string.endorsements_received),
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = AppTheme.dimensions.medium),
            style = AppTheme.typography.label
        )

        Column(
            modifier = Modifier.align(Alignment.Center)
        ) {
            // Because padding follows size, the bottom gap is taken from inside the icon's fixed
            // box and shrinks the drawn image. The null content description marks the icon as
            // decorative.
            Image(
                painter = painterResource(R.drawable.ic_check_circle_22dp),
                contentDescription = null,
                modifier = Modifier
                    .size(AppTheme.dimensions.iconSize)
                    .padding(bottom = AppTheme.dimensions.small)
                    .align(Alignment.CenterHorizontally),
                colorFilter = ColorFilter.tint(AppTheme.colors.success)
            )
            // When isProfile is true the "no endorsements received yet" text is shown; when false
            // it is the "be the first one to endorse" prompt. The body style is copied only to
            // override its colour.
            AppText(
                text = stringResource(
                    id = if (isProfile) R.string.there_no_endorsements_received_yet else R.string.be_the_first_one_to_endorse
                ),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = AppTheme.typography.body.copy(color = AppTheme.colors.secondary)
            )
        }
    }
}
