/*
 * Renders the call-to-action block: a prompt, a contact button that only forwards taps to the
 * caller's onClick, and a reply-time caption. It emits its three children with no container of its
 * own, so the caller's column decides their order, spacing and alignment.
 */
package auctions.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import app.ui.typography.AppTheme
import com.zenvozo.register.R
import ui.button.AppButton
import ui.text.AppText

@Composable
fun ContactButtonSection(onClick: () -> Unit = {}) {
    AppText(
        text = stringResource(id = R.string.speak_to_our_auctions_expert),
        modifier = Modifier.padding(bottom = AppTheme.dimensions.itemSpacing),
        style = AppTheme.typography.body
    )
    // The inner padding values come from the theme, so the button's size follows theme dimensions
    // rather than fixed numbers.
    AppButton(
        text = stringResource(id = R.string.contact_me),
        modifier = Modifier.semantics {
            // Stable tag for UI tests to find this button without relying on its localized text.
            testTag = "contact_me_button"
        },
        contentPadding = PaddingValues(
            horizontal = AppTheme.dimensions.innerPadding,
            vertical = AppTheme.dimensions.contentPadding
        ),
        onClick = onClick
    )
    // The caption is capped at two lines, and wrapContentWidth sizes it to its text rather than
    // the full width.
    AppText(
        text = stringResource(R.string.we_will_contact_you_within_2_days),
        modifier = Modifier
            .padding(
                top = AppTheme.dimensions.itemSpacing
            )
            .wrapContentWidth(),
        style = AppTheme.typography.caption,
        maxLines = 2,
    )
}
