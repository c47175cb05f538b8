/*
 * Lays out a parcel's prices as a small table with four equal-width columns: a row label, price
 * per carat, rap percent and total price. The first row holds the column headers, the second row
 * shows the regular prices, and an optional third row shows the cash prices. Every value is
 * formatted by a shared helper and then passed through dashIfBlank before it is shown, so the
 * regular and cash rows display the same way. Discounts are stored as fractions and are multiplied
 * by 100 before they are formatted.
 */
package app.parcels.sellerdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zenvozo.core.utils.formatUpToTwoDecimals
import com.zenvozo.core.utils.formatWholeNumber
import com.zenvozo.diamonds.api.data.models.Parcel2
import com.zenvozo.diamonds.impl.R
import ui.text.AppText as RapText
import app.util2.dashIfBlank
import app.ui.typography.AppTheme as ZenvoZoTheme

@Composable
fun PriceSection(parcel: Parcel2) {
    Column(
        modifier =
            Modifier
                .background(ZenvoZoTheme.colors.sectionBackground)
                .fillMaxWidth()
                .padding(ZenvoZoTheme.dimensions.small),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header row has an empty first cell so that its three titles sit above the value
        // columns and not above the row labels.
        Row {
            // Each cell uses weight(1f), which splits the row width evenly across its four cells
            // whatever the length of the text.
            RapText(
                modifier =
                    Modifier
                        .weight(1f),
                text = "",
                style = ZenvoZoTheme.typography.textSecondary,
            )
            RapText(
                modifier =
                    Modifier
                        .weight(1f),
                text = stringResource(id = R.string.price_per_ct),
                style = ZenvoZoTheme.typography.textSecondary,
            )
            RapText(
                modifier =
                    Modifier
                        .weight(1f),
                text = stringResource(id = R.string.rap_percent_without_spaces).uppercase(),
                style = ZenvoZoTheme.typography.textSecondary,
            )
            RapText(
                modifier =
                    Modifier
                        .weight(1f),
                text = stringResource(id = R.string.total_price_general_representation),
                style = ZenvoZoTheme.typography.textSecondary,
            )
        }

        Row {
            // The row label gets the same top padding as the value cells and is also centred
            // vertically, so it lines up with the values even when a value wraps onto two lines.
            RapText(
                modifier =
                    Modifier
                        .padding(top = ZenvoZoTheme.dimensions.medium)
                        .align(Alignment.CenterVertically)
                        .weight(1f),
                text = stringResource(id = R.string.price),
                style = ZenvoZoTheme.typography.textSecondary,
            )
            RapText(
                modifier =
                    Modifier
                        .padding(top = ZenvoZoTheme.dimensions.medium)
                        .weight(1f),
                text = parcel.price.pricePerCarat.formatWholeNumber().dashIfBlank(),
                style = ZenvoZoTheme.typography.textPrimary,
            )
            RapText(
                modifier =
                    Modifier
                        .padding(top = ZenvoZoTheme.dimensions.medium)
                        .weight(1f),
                text = parcel.price.listDiscount?.times(100).formatUpToTwoDecimals().dashIfBlank(),
                style = ZenvoZoTheme.typography.textPrimary,
            )
            RapText(
                modifier =
                    Modifier
                        .padding(top = ZenvoZoTheme.dimensions.medium)
                        .weight(1f),
                text = parcel.price.totalPrice.formatWholeNumber().dashIfBlank(),
                style = ZenvoZoTheme.typography.textPrimary,
            )
        }

        // The cash row is shown when at least one of the three cash fields is non-null. Within
        // that row, each null field is formatted in the same way as a missing regular price.
        if (parcel.price.cashPricePerCarat != null ||
            parcel.price.cashListDiscount != null ||
            parcel.price.cashTotalPrice != null
        ) {
            Row {
                RapText(
                    modifier =
                        Modifier
                            .padding(top = ZenvoZoTheme.dimensions.medium)
                            .align(Alignment.CenterVertically)
                            .weight(1f),
                    text = stringResource(id = R.string.cash),
                    style = ZenvoZoTheme.typography.textSecondary,
                )
                RapText(
                    modifier =
                        Modifier
                            .padding(top = ZenvoZoTheme.dimensions.medium)
                            .weight(1f),
                    text = parcel.price.cashPricePerCarat.formatWholeNumber().dashIfBlank(),
                    style = ZenvoZoTheme.typography.textPrimary,
                )
                RapText(
                    modifier =
                        Modifier
                            .padding(top = ZenvoZoTheme.dimensions.medium)
                            .weight(1f),
                    text = parcel.price.cashListDiscount?.times(100).formatUpToTwoDecimals().dashIfBlank(),
                    style = ZenvoZoTheme.typography.textPrimary,
                )
                RapText(
                    modifier =
                        Modifier
                            .padding(top = ZenvoZoTheme.dimensions.medium)
                            .weight(1f),
                    text = parcel.price.cashTotalPrice.formatWholeNumber().dashIfBlank(),
                    style = ZenvoZoTheme.typography.textPrimary,
                )
            }
        }
    }
}
