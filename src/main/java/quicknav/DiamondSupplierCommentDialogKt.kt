/*
 * Shows a dialog with a title, two diamonds' comments each headed by a label, and a close button.
 * All of this comes from one nested triple. The inner triple's first value is the title and its
 * two numbers go into the labels, while the outer second and third values are the texts for the
 * first and second diamond. Both the close button and a dismiss request from the dialog call
 * onDismissRequest. The dialog stays on screen while it is composed, so the caller must stop
 * composing it to close it.
 */
package quicknav

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import ui.button.AppButton as RapButton
import com.zenvozo.diamonds.impl.R
import ui.text.AppText as RapText
import app.ui.typography.AppTheme as ZenvoZoTheme

@Composable
public fun DiamondSupplierCommentDialog(
    onDismissRequest: () -> Unit,
    addInfoTitleAndValues: Triple<Triple<String, Int?, Int?>, String, String>
) {
    Dialog(onDismissRequest = onDismissRequest) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ZenvoZoTheme.colors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The text spans the full width, so TextAlign.Center, not the align modifier, is what
            // centers the title.
            RapText(
                text = addInfoTitleAndValues.first.first,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .padding(
                        horizontal = ZenvoZoTheme.dimensions.spacingMedium,
                        vertical = ZenvoZoTheme.dimensions.spacingSmall
                    ),
                style = ZenvoZoTheme.typography.title.copy(fontWeight = FontWeight.Bold),
                textAlign = TextAlign.Center
            )

            // The string template renders the number as text, so a second value of 12 gives
            // "Diamond #1 (12)" and null gives "Diamond #1 (null)"; the second label works the
            // same way with the third value.
            RapText(
                text = "Diamond #1 (${addInfoTitleAndValues.first.second})",
                modifier = Modifier.padding(start = ZenvoZoTheme.dimensions.spacingMedium),
                style = ZenvoZoTheme.typography.label.copy(color = ZenvoZoTheme.colors.textSecondary)
            )
            // Long comments are cut at six lines, and the same limit applies to the second
            // diamond's text.
            RapText(
                text = addInfoTitleAndValues.second,
                modifier = Modifier.padding(horizontal = ZenvoZoTheme.dimensions.spacingMedium),
                style = ZenvoZoTheme.typography.body,
                maxLines = 6
            )

            // The Spacer has no size of its own, so the gap comes from its padding alone:
            // spacingLarge above plus spacingLarge below.
            Spacer(
                modifier = Modifier.padding(vertical = ZenvoZoTheme.dimensions.spacingLarge)
            )

            RapText(
                text = "Diamond #2 (${addInfoTitleAndValues.first.third})",
                modifier = Modifier.padding(start = ZenvoZoTheme.dimensions.spacingMedium),
                style = ZenvoZoTheme.typography.label.copy(color = ZenvoZoTheme.colors.textSecondary)
            )
            RapText(
                text = addInfoTitleAndValues.third,
                modifier = Modifier.padding(horizontal = ZenvoZoTheme.dimensions.spacingMedium),
                style = ZenvoZoTheme.typography.body,
                maxLines = 6
            )

            // Closes through the same callback as an outside dismiss, and its height is taken from
            // the spacingXLarge dimension.
            RapButton(
                text = stringResource(R.string.close),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = ZenvoZoTheme.dimensions.buttonHorizontalSpacing,
                        vertical = ZenvoZoTheme.dimensions.spacingSmall
                    )
                    .height(ZenvoZoTheme.dimensions.spacingXLarge),
                textStyle = ZenvoZoTheme.typography.button,
                onClick = onDismissRequest
            )
        }
    }
}
