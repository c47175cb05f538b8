/*
 * Renders one diamond of a matched pair as a centred header, a media pager, a column of
 * label-value detail rows and a price block. matchedPairInfo builds the detail rows with textValue
 * and hands the price block to priceSection, which lays out each row with priceValue. It keeps no
 * state of its own: the favourite icon reads the diamond's tracking flag and a click only reports
 * the requested new value through onTrackedChange. The maskSeller flag reaches both the seller row
 * and priceSection, where it becomes the accessCode argument.
 */
package pairs.details.components

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.diamonds.format.DiamondFormatter
import app.ui.typography.AppTheme as ZenvoZoTheme
import app.util2.dashIfBlank
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.impl.R
import quicknav.DiamondMediaPager
import ui.text.AppText as RapText

/**
 * The image click, URL and media-state arguments go unchanged to DiamondMediaPager, and compact
 * only changes the pager's side paddings.
 */
@Composable
internal fun matchedPairInfo(
    modifier: Modifier = Modifier,
    compact: Boolean = true,
    diamond: Diamond,
    number: String,
    maskSeller: Boolean,
    onDiamondImageClick: (String) -> Unit,
    onOpenDiamondUrl: (offerID: String, url: String) -> Unit,
    onTrackedChange: (Diamond, Boolean) -> Unit,
    mediaState: VisibilityState,
) {
    // tracking is nullable, so both null and false count as not favourite, and a click in either
    // case asks for true.
    val isFavourite = diamond.tracking == true
    Column(
        modifier = modifier,
    ) {
        // The compact layout swaps the horizontal paddings around the media pager
        val mediaStartPadding =
            if (compact) ZenvoZoTheme.dimensions.spacingSmall else ZenvoZoTheme.dimensions.spacingLarge
        val mediaEndPadding =
            if (compact) ZenvoZoTheme.dimensions.spacingLarge else ZenvoZoTheme.dimensions.spacingSmall
        // The header is centred across the full width and shows the caller's number and the
        // diamond ID on two lines.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RapText(
                text = "Diamond $number"
            )
            RapText(
                text = "RapLot ${diamond.diamondID}"
            )
        }
        DiamondMediaPager(
            modifier = Modifier.padding(
                start = mediaStartPadding,
                top = ZenvoZoTheme.dimensions.spacingMedium,
                end = mediaEndPadding,
                bottom = ZenvoZoTheme.dimensions.spacingLarge,
            ),
            diamond = diamond,
            onDiamondImageClick = onDiamondImageClick,
            onOpenDiamondUrl = onOpenDiamondUrl,
            mediaState = mediaState,
        )
        // This column has start, top and bottom padding but no end padding, so rows can run to the
        // right edge.
        Column(
            modifier = Modifier.padding(
                start = ZenvoZoTheme.dimensions.spacingSmall,
                top = ZenvoZoTheme.dimensions.spacingMedium,
                bottom = ZenvoZoTheme.dimensions.spacingMedium,
            ),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The click sends the negation of the current flag; the heart changes only when
                // the caller passes in a diamond with updated tracking.
                Image(painter = painterResource(if (isFavourite) R.drawable.ic_blue_heart_filled else R.drawable.ic_grey_heart_outlined),
                    contentDescription = "Favourite button",
                    modifier = Modifier
                        .clickable(onClick = { onTrackedChange(diamond, !isFavourite) }))
                RapText(
                    text = DiamondFormatter.formatShortTitleExceptLab(diamond),
                    style = ZenvoZoTheme.typography.titleMedium,
                    maxLines = 2,
                )
            }
            // The leading comma joins the lab onto the shape text; a null or empty lab gives ",
            // None", so "Round" becomes "Round, None".
            val labText = if (diamond.lab?.lab.isNullOrEmpty()) ", None"
            else ", ${diamond.lab?.lab.orEmpty()}"

            RapText(
                text = DiamondFormatter.formatShape(diamond) + labText,
                style = ZenvoZoTheme.typography.titleMedium,
            )

            textValue(
                R.string.depth,
                DiamondFormatter.formatDepth(diamond),
            )
            // The ratio is appended in brackets with no space, so a size of "6.5 x 6.4" and a
            // ratio of 1.01 give "6.5 x 6.4(1.01)". A null ratio adds nothing.
            textValue(
                R.string.measurement_dot,
                DiamondFormatter.formatSize(diamond) + (diamond.measurements.ratio?.let { "($it)" } ?: ""),
            )
            textValue(
                R.string.table,
                DiamondFormatter.formatTable(diamond),
            )
            // Availability goes through dashIfBlank, like the location and seller rows below.
            textValue(
                R.string.availability,
                diamond.availabilityShortTitle.dashIfBlank(),
            )
            // A null location is shown as a dash.
            textValue(
                R.string.loc_dot,
                diamond.location?.toShortString().orEmpty().dashIfBlank(),
            )
            // With maskSeller set, the account ID replaces the company name; otherwise a null
            // companyName is shown as a dash.
            textValue(
                R.string.seller,
                if (maskSeller) stringResource(R.string.rap_net_id_hash_format, diamond.seller.accountID.toString())
                else diamond.seller.companyName.orEmpty().dashIfBlank(),
                isPrimarySupplier = diamond.seller.primarySupplierBadge,
                maxLines = 2,
            )
        }
        // maskSeller is passed as accessCode, so masking the seller also widens the
        // price-per-carat value and shows the markup icon next to it.
        priceSection(diamond, maskSeller)
    }
}

/**
 * Lays out three priceValue rows, and only the price-per-carat row receives accessCode. The other
 * two rows use the default of false.
 */
@Composable
fun priceSection(
    diamond: Diamond,
    accessCode: Boolean,
) {
    // The block fills the width on the theme background and is padded at the start, top and bottom
    // only.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ZenvoZoTheme.colors.background)
            .padding(
                start = ZenvoZoTheme.dimensions.spacingXLarge,
                top = ZenvoZoTheme.dimensions.spacingXSmall,
                bottom = ZenvoZoTheme.dimensions.spacingLarge,
            ),
    ) {
        priceValue(
            R.string.price_per_ct,
            DiamondFormatter.formatPricePerCarat(diamond),
            accessCode,
        )

        priceValue(
            R.string.rap_percent,
            DiamondFormatter.formatRapList(diamond.price.listDiscount),
        )
        priceValue(
            R.string.total_price_general_representation,
            DiamondFormatter.formatTotalPrice(diamond)
        )

    }
}

/**
 * Row weights divide the width. Without accessCode the label gets 1 part and the value 2, so the
 * value takes two thirds. With accessCode the parts are 1, 2.2 and 0.7 out of 3.9, so the label
 * gets about 26%, the value about 56% and the icon about 18%.
 */
@Composable
fun priceValue(
    labelRes: Int,
    value: String,
    accessCode: Boolean = false,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RapText(
            text = stringResource(labelRes),
            modifier = Modifier.weight(1f),
            style = ZenvoZoTheme.typography.labelMedium,
            textAlign = TextAlign.Start,
            color = ZenvoZoTheme.colors.textPrimary,
        )
        RapText(
            text = value,
            modifier = Modifier.weight(if (accessCode) 2.2f else 2f),
            style = ZenvoZoTheme.typography.bodyLarge,
            textAlign = TextAlign.Start,
        )
        // The icon is added only when accessCode is set, and its 0.7 weight is what squeezes the
        // label's share.
        if (accessCode) {
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.ic_price_markup),
                contentDescription = "Access Code label",
                modifier = Modifier.weight(0.7f)
            )
        }
    }
}

/**
 * Writes the label with ": " appended, then an optional badge, then the value. Both texts use
 * 11sp, and the value is capped at maxLines lines.
 */
@Composable
fun textValue(
    @StringRes labelRes: Int,
    value: String,
    isPrimarySupplier: Boolean? = false,
    maxLines: Int = 1,
) {
    Row(
        modifier = Modifier,
    ) {
        RapText(
            text = stringResource(labelRes) + ": ",
            style = ZenvoZoTheme.typography.bodySmall.copy(
                fontSize = 11.sp
            ),
            color = Color.Black,
        )
        // isPrimarySupplier is nullable, and only true shows the badge, so null behaves like
        // false.
        if (isPrimarySupplier == true) {
            // The badge is sized by a theme spacing value rather than a fixed dp.
            Image(
                painter = painterResource(R.drawable.ic_primary_supplier_32dp),
                contentDescription = "primary supplier",
                modifier = Modifier.size(ZenvoZoTheme.dimensions.spacingXSmall),
            )
        }
        // The value takes the caller's maxLines: 2 for the seller row and the default of 1 for the
        // rest.
        RapText(
            text = value,
            style = ZenvoZoTheme.typography.bodyMedium.copy(
                fontSize = 11.sp
            ),
            maxLines = maxLines,
        )
    }
}
