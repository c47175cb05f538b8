/*
 * Renders a heading and then one radio button for each reason string, for choosing why a rating
 * was given. Which button is checked comes from a MutableState owned by the caller. A tap writes
 * that state and also passes the reason to onSelectReason, so the caller learns of the choice both
 * through its own state and through the callback.
 */
package feedback

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zenvozo.people.R
import app.ui.radio.showRadioButton
import ui.text.AppText
import app.ui.typography.AppTheme

@Composable
fun ReasonRadioGroup(
    list: List<String>,
    selectedReason: MutableState<String>,
    onSelectReason: (String) -> Unit
) {
    // The heading is drawn even when list is empty, which leaves a label with no options under it.
    AppText(
        text = stringResource(id = R.string.reason_for_rating),
        modifier = Modifier.padding(
            start = AppTheme.dimensions.paddingLarge,
            top = AppTheme.dimensions.paddingExtraLarge,
            bottom = AppTheme.dimensions.paddingMedium
        ),
        color = AppTheme.colors.textPrimary,
        style = AppTheme.typography.labelMedium
    )

    // Buttons are matched to the selection by string equality. Duplicate reasons would therefore
    // show as checked together, and a selectedReason value that is not in the list leaves every
    // button unchecked.
    list.forEach { reason ->
        Row(
            Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Unlike the rating row, this click has no guard. Tapping the reason that is already
            // checked writes the same value again and calls onSelectReason again.
            showRadioButton(
                text = reason,
                checked = reason == selectedReason.value,
                onClick = {
                    selectedReason.value = reason
                    onSelectReason(reason)
                },
                padding = PaddingValues(
                    start = AppTheme.dimensions.paddingLarge,
                    top = AppTheme.dimensions.paddingMedium,
                    end = AppTheme.dimensions.paddingMediumLarge,
                    bottom = AppTheme.dimensions.paddingSmall
                )
            )
        }
    }
}
