/*
 * Renders a centred horizontal strip with two tappable entries, one for feedback and one for
 * endorsement, each an accent-tinted icon followed by a semibold accent label. The caller supplies
 * both click callbacks and the composable holds no state of its own, so the parent decides what
 * each tap does.
 */
package companyrating

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.ui.typography.AppTheme
import com.zenvozo.people.R
import ui.text.AppText

/**
 * Each block sets its callback both on its enclosing Row and on its label text; a tap on the label
 * is handled by the label's own clickable, the innermost one, so the callback runs once either
 * way.
 */
@Composable
fun FeedbackEndorsementSection(
    onFeedbackClick: () -> Unit,
    onEndorsementClick: () -> Unit,
) {
    // Arrangement.Center keeps the two blocks grouped in the middle of the full-width row instead
    // of spreading them to the edges.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppTheme.dimensions.screenPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Feedback Block
        Row(
            modifier = Modifier
                .padding(vertical = AppTheme.dimensions.spacingSmall)
                .clickable(onClick = onFeedbackClick),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon reuses the label's string as its description and is tinted with the same
            // accent colour as the text.
            Image(
                painter = painterResource(id = R.drawable.ic_feedback_22dp),
                contentDescription = stringResource(id = R.string.feedback),
                modifier = Modifier.padding(horizontal = AppTheme.dimensions.spacingExtraSmall),
                colorFilter = ColorFilter.tint(AppTheme.colors.accent)
            )
            AppText(
                text = stringResource(id = R.string.feedback),
                modifier = Modifier.clickable { onFeedbackClick() },
                style = AppTheme.typography.body.copy(color = AppTheme.colors.accent),
                fontWeight = FontWeight.SemiBold
            )
        }
        // Fixed gap between the two blocks; because the row is centred, widening it pushes both
        // blocks outward equally.
        Spacer(modifier = Modifier.width(AppTheme.dimensions.spacingSmall))

        // Endorsement Block
        Row(
            modifier = Modifier
                .padding(vertical = AppTheme.dimensions.spacingSmall)
                .clickable(onClick = onEndorsementClick),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_check_circle_22dp),
                contentDescription = stringResource(id = R.string.endorsement),
                modifier = Modifier.padding(horizontal = AppTheme.dimensions.spacingExtraSmall),
                colorFilter = ColorFilter.tint(AppTheme.colors.accent)
            )
            // Mirrors the feedback label; only the string and the callback differ.
            AppText(
                text = stringResource(id = R.string.endorsement),
                modifier = Modifier.clickable { onEndorsementClick() },
                style = AppTheme.typography.body.copy(color = AppTheme.colors.accent),
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}
