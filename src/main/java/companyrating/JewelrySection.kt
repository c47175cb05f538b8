/*
 * Shows a jewelry section with a centred title and one row pairing a listed label with the
 * seller's published lot count. The count drives three things together: the value's colour, its
 * font weight and whether tapping it navigates through SdkConfig.appConfig to a jewelry search for
 * the seller given by sellerInfoId. The private RowLabel helper draws the label inside the row's
 * scope so it can share the row width with the value.
 */
package companyrating

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.ui.typography.AppTheme
import app.sdk.SdkConfig
import app.result.Holder
import util.toIntOrZero
import com.zenvozo.people.R
import com.zenvozo.people.api.data.models.AccountListingJewelryResponse
import ui.text.AppText

@Composable
fun JewelrySection(listingJewelryDetails: AccountListingJewelryResponse) {
    // Read here because a CompositionLocal can only be read during composition; the click lambda
    // later uses this captured context for navigation.
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppTheme.dimensions.screenPadding)
    ) {
        AppText(
            text = stringResource(R.string.jewelry),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            style = AppTheme.typography.sectionTitle,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(AppTheme.dimensions.sectionTitleSpacing))
        // "Listed" row
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Label and value both take weight(1f), so each gets half the row width.
            RowLabel(this)
            // With a count of 3 the value is accent-coloured, semibold, and a tap navigates; with
            // 0 it is inactive-coloured, normal weight, and the tap does nothing. clickable comes
            // before padding, so the start padding is part of the tap area.
            AppText(
                text = "${listingJewelryDetails.lotPublishedCount.toIntOrZero()}",
                modifier = Modifier
                    .clickable {
                        // Opens the seller's jewelry search only when lots are listed
                        if (listingJewelryDetails.lotPublishedCount.toIntOrZero() > 0) {
                            // The seller id is passed as a string inside a Holder, alongside the
                            // destination string and the captured context.
                            SdkConfig.appConfig.navigate(
                                "jewelry search from dashboard",
                                context,
                                Holder(listingJewelryDetails.sellerInfoId.toString())
                            )
                        }
                    }
                    .padding(start = AppTheme.dimensions.valueStartPadding)
                    .weight(1f),
                color = if (listingJewelryDetails.lotPublishedCount.toIntOrZero() > 0) {
                    AppTheme.colors.accent
                } else {
                    AppTheme.colors.inactive
                },
                style = AppTheme.typography.value,
                fontWeight = if (listingJewelryDetails.lotPublishedCount.toIntOrZero() > 0) {
                    FontWeight.SemiBold
                } else {
                    FontWeight.Normal
                }
            )
        }
    }
}

/**
 * Takes the RowScope explicitly because weight is only available inside a row's scope, and this
 * function is not declared as a RowScope extension.
 */
@Composable
private fun RowLabel(scope: androidx.compose.foundation.layout.RowScope) {
    with(scope) {
        AppText(
            text = stringResource(R.string.jewelry_listed),
            modifier = Modifier.weight(1f),
            style = AppTheme.typography.label
        )
    }
}
