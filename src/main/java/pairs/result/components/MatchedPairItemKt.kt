/*
 * Renders one matched pair of diamonds as a tappable card that compares diamondA and diamondB
 * field by field, followed by a seller row and a summary bar with the pair's average per-carat and
 * total prices. MatchedPairItem turns each diamond field into display text: ratio suffixes, prices
 * passed through NumberUtils.minOf, and resource titles. It hands each comparison to
 * MatchedPairParam, which lays out title, value A and value B as weighted columns. The heart's
 * tracked state is held locally and reported through onTracked, while taps on the rest of the card
 * report onClick.
 */
package pairs.result.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import com.zenvozo.core.utils.FormatStrings
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.diamonds.api.data.models.DiamondPair
import com.zenvozo.diamonds.impl.R
import app.diamonds.format.formatClarity
import app.diamonds.format.formatDepth
import app.diamonds.format.formatMeasurements
import app.diamonds.format.formatRapPercent
import app.diamonds.format.formatSize
import app.diamonds.format.formatTable
import app.util2.dashIfBlank
import app.util2.stringOr
import ui.text.AppText
import app.ui.typography.AppTheme as ZenvoZoTheme

/**
 * Builds one comparison card for matchedPair. isAccessCode switches on the markup icon and
 * replaces the seller's company name with a formatted account ID.
 */
@Composable
fun MatchedPairItem(
   matchedPair: DiamondPair,
   isAccessCode: Boolean,
   onTracked: (DiamondPair, Boolean) -> Unit,
   onClick: (DiamondPair) -> Unit,
) {
   // Keyed by the pair and its isTracked flag, so the local heart state is seeded from
   // matchedPair.isTracked and is reseeded whenever a different pair or a changed isTracked
   // arrives at the same position.
   var isTracked by remember(matchedPair, matchedPair.isTracked) {
      mutableStateOf(matchedPair.isTracked)
   }
   // Suffix appended to diamondA's measurements: empty when ratio is null, otherwise the ratio
   // formatted to three decimals inside parentheses with a leading space.
   val ratioA =
      if (matchedPair.diamondA.measurements.ratio == null) "" else " (${
         NumberUtils.formatWithDecimals(
            matchedPair.diamondA.measurements.ratio,
            3
         )
      })"
   // Same suffix for diamondB with the null test inverted, so both branches yield the same shape
   // as ratioA.
   val ratioB =
      if (matchedPair.diamondB.measurements.ratio != null) " (${
         NumberUtils.formatWithDecimals(
            matchedPair.diamondB.measurements.ratio,
            3
         )
      })" else ""

   // The per-carat figure shown for each diamond is whichever value NumberUtils.minOf returns from
   // the cash and the regular price per carat; it is computed once here and used in the
   // dollar-per-carat row.
   val pricePerCaratA =
      NumberUtils.minOf(matchedPair.diamondA.price.cashPricePerCarat, matchedPair.diamondA.price.pricePerCarat)
   val pricePerCaratB =
      NumberUtils.minOf(matchedPair.diamondB.price.cashPricePerCarat, matchedPair.diamondB.price.pricePerCarat)

   // The whole card is clickable and reports the pair through onClick. The heart IconButton
   // handles its own taps, so toggling tracking does not also fire onClick.
   Box(
      modifier = Modifier
         .fillMaxWidth()
         .padding(top = ZenvoZoTheme.dimens.spacingMedium)
         .clickable { onClick(matchedPair) },
   ) {

      // Tracking and access-code icons are drawn over the parameter list
      Column(
         verticalArrangement = Arrangement.Center,
         horizontalAlignment = Alignment.Start,
      ) {
         // Flips the local state first and then passes the new value to onTracked, so the icon
         // changes at once without waiting for the caller. If the caller later supplies a pair
         // with a different isTracked, the remember keys reseed the state.
         IconButton(
            onClick = {
               isTracked = !isTracked
               onTracked(matchedPair, isTracked)
            },
            content = {
               Image(
                  painter = painterResource(id = if (isTracked) R.drawable.ic_blue_heart_filled else R.drawable.ic_grey_heart_outlined),
                  contentDescription = "favourite",
                  colorFilter = ColorFilter.tint(ZenvoZoTheme.colors.primary)
               )
            })
         // The markup icon appears only for access-code results; without it the column holds just
         // the heart.
         if (isAccessCode)
            Image(
               painter = painterResource(R.drawable.ic_price_markup),
               contentDescription = "Access code label",
               modifier = Modifier.padding(start = ZenvoZoTheme.dimens.spacingSmall)
            )
      }

      // Each MatchedPairParam below fills the width and applies its own horizontal padding, so
      // every row lines up in the same title and value columns.
      Column(
         modifier = Modifier.fillMaxWidth()
      ) {

         MatchedPairParam(
            title = stringResource(id = R.string.shape),
            valueA = matchedPair.diamondA.shape,
            valueB = matchedPair.diamondB.shape,
         )

         MatchedPairParam(
            title = stringResource(id = R.string.size),
            valueA = matchedPair.diamondA.size.formatSize(),
            valueB = matchedPair.diamondB.size.formatSize(),
         )

         MatchedPairParam(
            title = stringResource(id = R.string.color),
            valueA = matchedPair.diamondA.color,
            valueB = matchedPair.diamondB.color,
         )

         MatchedPairParam(
            title = stringResource(id = R.string.clarity),
            valueA = matchedPair.diamondA.formatClarity(),
            valueB = matchedPair.diamondB.formatClarity(),
         )

         MatchedPairParam(
            title = stringResource(id = R.string.cut),
            valueA = matchedPair.diamondA.cutShortTitle,
            valueB = matchedPair.diamondB.cutShortTitle,
         )

         MatchedPairParam(
            title = stringResource(id = R.string.polish),
            valueA = matchedPair.diamondA.polishShortTitle,
            valueB = matchedPair.diamondB.polishShortTitle,
         )

         MatchedPairParam(
            title = stringResource(id = R.string.symmetry_dot),
            valueA = matchedPair.diamondA.symmetryShortTitle,
            valueB = matchedPair.diamondB.symmetryShortTitle,
         )

         // Intensity and colour are joined into one value; when fluorecence is null both arguments
         // are null.
         MatchedPairParam(
            title = stringResource(id = R.string.fluor_dot),
            valueA = FormatStrings.joinNonEmptyVarargs(
               matchedPair.diamondA.fluorecence?.intensity,
               matchedPair.diamondA.fluorecence?.color,
            ),
            valueB = FormatStrings.joinNonEmptyVarargs(
               matchedPair.diamondB.fluorecence?.intensity,
               matchedPair.diamondB.fluorecence?.color,
            ),
         )

         MatchedPairParam(
            title = stringResource(id = R.string.cert_dot),
            valueA = matchedPair.diamondA.lab?.lab,
            valueB = matchedPair.diamondB.lab?.lab,
         )

         // Measurements with the ratio suffix appended; when the ratio is null the suffix is
         // empty, and blank text goes through dashIfBlank. Value B is additionally passed through
         // stringOr("-").
         MatchedPairParam(
            title = stringResource(id = R.string.measurement_dot),
            valueA = (matchedPair.diamondA.formatMeasurements() + ratioA).dashIfBlank(),
            valueB = (matchedPair.diamondB.formatMeasurements() + ratioB).dashIfBlank().stringOr("-"),
         )

         MatchedPairParam(
            title = stringResource(id = R.string.depth),
            valueA = matchedPair.diamondA.formatDepth(),
            valueB = matchedPair.diamondB.formatDepth(),
         )

         MatchedPairParam(
            title = stringResource(id = R.string.table),
            valueA = matchedPair.diamondA.formatTable(),
            valueB = matchedPair.diamondB.formatTable(),
         )

         MatchedPairParam(
            title = stringResource(id = R.string.loc_dot),
            valueA = matchedPair.diamondA.location?.toShortString(),
            valueB = matchedPair.diamondB.location?.toShortString(),
         )

         // Uses the per-carat figures computed above, wrapped as "$" + formatted number + "/ct".
         MatchedPairParam(
            title = stringResource(id = R.string.dollar_per_carat),
            valueA = "$" + NumberUtils.formatWholeNumber(pricePerCaratA) + "/ct",
            valueB = "$" + NumberUtils.formatWholeNumber(pricePerCaratB) + "/ct",
         )

         // trim() strips any leading or trailing whitespace the string resource carries before it
         // is used as the row title.
         MatchedPairParam(
            title = stringResource(id = R.string.rap_percent).trim(),
            valueA = matchedPair.diamondA.formatRapPercent(),
            valueB = matchedPair.diamondB.formatRapPercent(),
         )

         // Totals are chosen the same way as the per-carat figures: NumberUtils.minOf over the
         // regular and cash total price of each diamond.
         MatchedPairParam(
            title = stringResource(id = R.string.dollar_total),
            valueA = "$" + NumberUtils.formatWholeNumber(
               NumberUtils.minOf(
                  matchedPair.diamondA.price.totalPrice,
                  matchedPair.diamondA.price.cashTotalPrice
               )
            ),
            valueB = "$" + NumberUtils.formatWholeNumber(
               NumberUtils.minOf(
                  matchedPair.diamondB.price.totalPrice,
                  matchedPair.diamondB.price.cashTotalPrice
               )
            ),
         )

         // Only diamondA's seller is shown. isSeller hides the B column and widens value A, and
         // primarySupplierBadge decides whether the supplier icon appears. With an access code,
         // the accountID is formatted through rap_net_id_hash_format instead of showing
         // companyName.
         MatchedPairParam(
            title = stringResource(id = R.string.seller),
            valueA =
            if (isAccessCode) stringResource(
               R.string.rap_net_id_hash_format,
               matchedPair.diamondA.seller.accountID.toString()
            )
            else matchedPair.diamondA.seller.companyName,
            valueB = "",
            sellerRating = matchedPair.diamondA.seller.primarySupplierBadge,
            isSeller = true,
         )

         // Summary bar for the pair as a whole. It uses matchedPair.avgPrice and totalPrice rather
         // than either diamond's own figures.
         Row(
            modifier = Modifier
               .fillMaxWidth()
               .height(ZenvoZoTheme.dimens.rowHeight)
               .background(ZenvoZoTheme.colors.backgroundSecondary),
            horizontalArrangement = Arrangement.Absolute.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
         ) {
            Text(
               text = buildAnnotatedString {
                  // The label stays in regular weight and only the dollar amount inside withStyle
                  // is bold.
                  append(stringResource(R.string.avg_dot) + " ")
                  withStyle(
                     style = SpanStyle(fontWeight = FontWeight.Bold)
                  ) {
                     append("$" + NumberUtils.formatWholeNumber(matchedPair.avgPrice))
                  }
                  append(" /CT")
               },
               modifier = Modifier.padding(start = ZenvoZoTheme.dimens.spacingMedium),
               style = ZenvoZoTheme.typography.matchedPairPricePerCarat
            )

            // This Spacer has no size of its own, but it still takes a slot in the SpaceBetween
            // arrangement. The free width is therefore spread across the gaps between four
            // children rather than two.
            Spacer(modifier = Modifier)

            Text(
               text = buildAnnotatedString {
                  append(stringResource(R.string.total) + ": ")
                  withStyle(
                     style = SpanStyle(fontWeight = FontWeight.Bold)
                  ) {
                     append("$" + NumberUtils.formatWholeNumber(matchedPair.totalPrice))
                  }
               },
               style = ZenvoZoTheme.typography.matchedPairPricePerCarat
            )

            // The end padding gives this last Spacer a width of endPadding, which keeps the total
            // text away from the right edge.
            Spacer(modifier = Modifier.padding(end = ZenvoZoTheme.dimens.endPadding))
         }
      }
   }
}

/**
 * Draws one labelled row. Normally the title, value A and value B each get weight 1, splitting the
 * width in thirds. In seller mode value A gets weight 2 and value B is dropped, so the value takes
 * two thirds of the width left after any fixed-size icon.
 */
@Composable
fun MatchedPairParam(
   title: String,
   valueA: String?,
   valueB: String?,
   sellerRating: Boolean? = false,
   isSeller: Boolean = false,
) {
   Row(
      modifier = Modifier
         .fillMaxWidth()
         .padding(horizontal = ZenvoZoTheme.dimens.horizontalPadding)
   ) {
      AppText(
         text = title,
         modifier = Modifier.weight(1f),
         style = ZenvoZoTheme.typography.subtitle,
         overflow = TextOverflow.Ellipsis
      )
      // sellerRating is nullable, and only true shows the badge; null and false behave the same.
      // The icon is also skipped unless isSeller is set.
      if (isSeller && sellerRating == true) {
         Image(
            painter = painterResource(R.drawable.ic_primary_supplier_32dp),
            contentDescription = "primary supplier",
            modifier = Modifier.size(ZenvoZoTheme.dimens.spacingMedium)
         )
      }
      // Long values wrap to at most two lines and then end in an ellipsis. A null or blank value
      // goes through dashIfBlank.
      AppText(
         text = valueA.dashIfBlank(),
         modifier = Modifier.weight(if (!isSeller) 1f else 2f),
         style = ZenvoZoTheme.typography.secondaryButton,
         maxLines = 2,
         overflow = TextOverflow.Ellipsis
      )
      // In seller mode valueB is ignored entirely, so callers can pass an empty string, as the
      // seller row does.
      if (!isSeller) {
         AppText(
            text = valueB.dashIfBlank(),
            modifier = Modifier.weight(1f),
            style = ZenvoZoTheme.typography.secondaryButton,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
         )
      }
   }

}
