/*
 * Draws a full-width rounded button that hands the matched pair to onClick when tapped. The shared
 * isContacted flag drives both the background colour and a check icon that animates in beside the
 * label. The button only reads the flag and never writes it, so the caller must flip it, for
 * example inside onClick. Because the value is read during composition, the button recomposes when
 * the flag changes.
 */
package pairs.details.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenvozo.diamonds.api.data.models.DiamondPair
import com.zenvozo.diamonds.impl.R
import app.ui.typography.AppTheme
import ui.text.AppText

/**
 * The order of modifiers matters. Outer padding comes before clip and background, so the margin
 * stays uncoloured. Clickable comes after clip, so the touch ripple keeps to the rounded shape.
 * Inner padding comes last, so the padded area is coloured and can be tapped.
 */
@Composable
fun ContactSellerButton(
    isContacted: MutableState<Boolean>,
    matchedPair: DiamondPair,
    onClick: (DiamondPair) -> Unit
) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .padding(AppTheme.dimensions.outerPadding)
        .clip(RoundedCornerShape(3.dp))
        .background(if (isContacted.value) AppTheme.colors.buttonContacted else AppTheme.colors.buttonDefault)
        .clickable { onClick(matchedPair) }
        .padding(AppTheme.dimensions.innerPadding),
    horizontalArrangement = Arrangement.Center
) {
    // In a Row, the hidden icon collapses to zero width, and Arrangement.Center recentres the row
    // as it appears.
    AnimatedVisibility(
        visible = isContacted.value,
        modifier = Modifier.align(Alignment.CenterVertically),
        content = ContactSellerButtonLambdas.contentLambda
    )
    // The spacer stays even while the icon is hidden.
    Spacer(modifier = Modifier.width(AppTheme.dimensions.iconTextSpacing))
    AppText(
        text = stringResource(R.string.contact_seller),
        color = AppTheme.colors.buttonContent,
        style = AppTheme.typography.buttonText
    )
}
