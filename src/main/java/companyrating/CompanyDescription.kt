/*
 * Renders the company header of a member detail screen from FullCompanyDetails. It shows the logo,
 * the name with an optional primary-supplier badge, the company type and the account ID. Below
 * these sits a row of three equal-width bordered cards for membership length, score and listings.
 * Only the logo URL comes from the view model; every other value is read from the details object,
 * and blank text values go through dashIfBlank. The elements are emitted directly into the
 * caller's layout without a wrapping container, so the caller's parent arranges them vertically.
 */
package companyrating

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ui.text.AppText as RapText
import ui.text.AppText as ResizableText
import app.ui.typography.AppTheme as ZenvoZoTheme
import app.util2.dashIfBlank
import coil.compose.AsyncImage
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.people.R
import com.zenvozo.people.api.data.models.FullCompanyDetails
import com.zenvozo.people.member_directory.details.MemberDetailsViewModel

@Composable
fun CompanyDescriptionSection(companyDetails: FullCompanyDetails, viewModel: MemberDetailsViewModel) {
    val details = companyDetails.companyDetails

    // The logo URL is built from the account ID as a string. The same fallback drawable is used
    // while loading and on error, and Crop fills the circular clip.
    AsyncImage(
        model = viewModel.getCompanyLogoUrl(details.accountID.toString()),
        contentDescription = stringResource(id = R.string.company),
        modifier = Modifier
            .size(ZenvoZoTheme.dimensions.logoSize)
            .clip(CircleShape),
        placeholder = painterResource(id = R.drawable.account_noimg),
        error = painterResource(id = R.drawable.account_noimg),
        contentScale = ContentScale.Crop,
    )
    Spacer(modifier = Modifier.height(ZenvoZoTheme.dimensions.logoSpacing))
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The badge and its trailing spacer are emitted only when the flag is set; otherwise the
        // name starts at the row's edge.
        if (details.hasPrimarySupplierBadge) {
            Image(
                painter = painterResource(id = R.drawable.ic_primary_supplier_32dp),
                contentDescription = stringResource(id = R.string.primary),
                modifier = Modifier.size(21.dp)
            )
            Spacer(modifier = Modifier.width(ZenvoZoTheme.dimensions.smallSpacing))
        }
        // The company name is centered vertically against the 21dp badge when the badge is
        // present.
        RapText(details.companyName.dashIfBlank(), style = ZenvoZoTheme.typography.title)
    }
    Spacer(modifier = Modifier.height(ZenvoZoTheme.dimensions.titleSpacing))
    RapText(details.companyType.dashIfBlank(), style = ZenvoZoTheme.typography.bodySecondary)
    Spacer(modifier = Modifier.height(ZenvoZoTheme.dimensions.smallSpacing))
    // Unlike the other fields, the ID is concatenated without dashIfBlank.
    RapText("ID# " + details.accountID, style = ZenvoZoTheme.typography.bodySecondary)
    Spacer(modifier = Modifier.height(ZenvoZoTheme.dimensions.sectionSpacing))
    // IntrinsicSize.Max fixes the row's height to its tallest card's intrinsic height. Each card
    // takes an equal third of the width left after the two spacers, through weight(1f).
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = ZenvoZoTheme.dimensions.sectionSpacing)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // This card uses cardHorizontalPadding horizontally, while the other two use cardSpacing
        // on both axes.
        Column(
            modifier = Modifier
                .weight(1f)
                .border(1.dp, ZenvoZoTheme.colors.outline, RoundedCornerShape(5.dp))
                .padding(
                    vertical = ZenvoZoTheme.dimensions.cardSpacing,
                    horizontal = ZenvoZoTheme.dimensions.cardHorizontalPadding
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The digits and the time unit are dashed separately, so one can show a dash while the
            // other shows a value.
            RapText(details.memberForDigits.dashIfBlank(), style = ZenvoZoTheme.typography.valueLarge)
            RapText(details.memberForTimeUnit.dashIfBlank(), style = ZenvoZoTheme.typography.valueUnit)
            RapText(stringResource(id = R.string.membership), style = ZenvoZoTheme.typography.label)
        }
        Spacer(modifier = Modifier.width(ZenvoZoTheme.dimensions.cardSpacing))
        Column(
            modifier = Modifier
                .weight(1f)
                .border(1.dp, ZenvoZoTheme.colors.outline, RoundedCornerShape(5.dp))
                .padding(
                    vertical = ZenvoZoTheme.dimensions.cardSpacing,
                    horizontal = ZenvoZoTheme.dimensions.cardSpacing
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With the row's height bounded, this weighted spacer and the one at the bottom split
            // the spare height, keeping the label and value centered within the stretched card.
            Spacer(modifier = Modifier.weight(1f))
            RapText(
                stringResource(id = R.string.score),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = ZenvoZoTheme.typography.label
            )
            // The rating is scaled by 100 before NumberUtils.formatWholeNumber formats it; for
            // example, 0.87 becomes 87. The "%s%%" pattern then appends a literal percent sign.
            // String.format uses the default locale.
            RapText(
                String.format(
                    "%s%%",
                    NumberUtils.formatWholeNumber(100 * companyDetails.ratingDetails.ratingSummaryPercent)
                ),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = ZenvoZoTheme.typography.valueHighlight
            )
            Spacer(modifier = Modifier.weight(1f))
        }
        Spacer(modifier = Modifier.width(ZenvoZoTheme.dimensions.cardSpacing))
        Column(
            modifier = Modifier
                .weight(1f)
                .border(1.dp, ZenvoZoTheme.colors.outline, RoundedCornerShape(5.dp))
                .padding(
                    vertical = ZenvoZoTheme.dimensions.cardSpacing,
                    horizontal = ZenvoZoTheme.dimensions.cardSpacing
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.weight(1f))
            // Total listings are shown only when both fancy and white counts are known
            val listingsCount = companyDetails.accountListingsDetails.listingsDetails
                ?.fancyListedDiamondsCount
                ?.let { fancyCount ->
                    companyDetails.accountListingsDetails.listingsDetails
                        ?.whiteListedDiamondsCount
                        ?.plus(fancyCount.toInt())
                }
                ?.toString()
            // A null listingsCount from the chain above is passed to dashIfBlank here.
            val listings = listingsCount.dashIfBlank()
            RapText(
                stringResource(id = R.string.listings),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = ZenvoZoTheme.typography.label
            )
            // ResizableText and RapText are both import aliases of the same AppText; this call
            // passes the text by name.
            ResizableText(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = listings,
                style = ZenvoZoTheme.typography.valueLarge
            )
            // This spacer matches the one at the top of the card, so the listings label and value
            // stay vertically centered.
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}
