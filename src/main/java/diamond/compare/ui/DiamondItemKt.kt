/*
 * Renders one diamond as a list row in Compose: a thumbnail with a selection checkbox, stacked
 * text lines, a strip of grading parameters with a delete button, and a seller strip underneath.
 * diamondItem builds every display string up front, from DiamondFormatter, FormatStrings and the
 * Diamond's own format helpers, before laying out its nested Row and Column tree. It then calls
 * additionalParametersSection and sellerSection to fill in the lower parts. The composables hold
 * no state, so checkbox and delete taps only reach the caller through the id callbacks, and the
 * caller must supply the new selected value.
 */
package diamond.compare.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.diamonds.format.DiamondFormatter
import app.util2.ensureNonEmptyAbsent
import coil.compose.AsyncImage
import com.zenvozo.core.utils.FormatStrings
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.impl.R
import com.zenvozo.price.impl.R as PriceR
import app.ui.typography.AppTheme as ZenvoZoTheme
import ui.text.AppText as RapLabel
import ui.text.AppText as RapText

/**
 * Fixed gap of the theme's small dimension between Row children; verticalSpacer below gives the
 * same gap along the height inside Columns.
 */
@Composable
fun horizontalSpacer() {
    val spaceWidth = ZenvoZoTheme.dimensions.small
    Spacer(Modifier.width(spaceWidth))
}


@Composable
fun verticalSpacer() {
    val spaceHeight = ZenvoZoTheme.dimensions.small
    Spacer(Modifier.height(spaceHeight))
}

/**
 * Declared on RowScope because align(Alignment.CenterVertically) is only available inside a Row;
 * the divider is 1dp wide and dividerHeight tall, so it does not stretch to the row's height.
 */
@Composable
fun RowScope.verticalDivider() {
    val color = ZenvoZoTheme.colors.divider
    Divider(
        modifier = Modifier
            .align(Alignment.CenterVertically)
            .height(ZenvoZoTheme.dimensions.dividerHeight)
            .width(1.dp),
        color = color,
    )
}


/**
 * Dividers split the parameters into four groups: lab with measurements; fluorescence; cut, polish
 * and symmetry; depth with table.
 */
@Composable
fun RowScope.additionalParametersSection(
    diamond: Diamond,
) {
    // weight(1f) gives this row the width left in the parent Row after the delete IconButton takes
    // its natural size, so the button stays at the end.
    Row(
        modifier = Modifier.weight(1f),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LabParameter(diamond)
        horizontalSpacer()
        MeasurementsParameter(diamond)
        horizontalSpacer()
        verticalDivider()
        horizontalSpacer()
        FluorescenceParameter(diamond)
        horizontalSpacer()
        verticalDivider()
        horizontalSpacer()
        CutParameter(diamond)
        horizontalSpacer()
        PolishParameter(diamond)
        horizontalSpacer()
        SymmetryParameter(diamond)
        horizontalSpacer()
        verticalDivider()
        horizontalSpacer()
        DepthParameter(diamond)
        horizontalSpacer()
        TableParameter(diamond)
        // Pushes the parameters to the start of the row
        Spacer(Modifier.weight(1f))
    }
}

/**
 * priceFormatter is handed to the Diamond's price helpers; the callbacks receive diamondID, not
 * the Diamond itself.
 */
@Composable
fun diamondItem(
    diamond: Diamond,
    selected: Boolean,

    onSelectionChanged: (id: Int) -> Unit,
    onDeleteClick: (id: Int) -> Unit,

    priceFormatter: (value: Double, formatAsInteger: Boolean) -> String,
) {
    val context = LocalContext.current
    val shapeSizeColorClarity = DiamondFormatter.getTitle(diamond)
    val colorParams = DiamondFormatter.getColorParams(diamond)
    val subtitle = DiamondFormatter.getDescription(diamond)
    // Per-carat text is the formatted price inside the placeholder_ct resource, joined with the
    // list discount, which is formatted with true and then passed through ensureNonEmptyAbsent.
    val priceCt = FormatStrings.joinNonEmptyVarargs(
        context.getString(R.string.placeholder_ct, diamond.formatPricePerCarat(priceFormatter = priceFormatter)),
        diamond.formatListDiscount(true, context).ensureNonEmptyAbsent(),
    )
    val priceTotal = diamond.formatTotalPrice(priceFormatter = priceFormatter)
    // The total price is wrapped in the currency_total_placeholder resource string.
    val totalValue = context.getString(R.string.currency_total_placeholder, priceTotal)
    Column {
        Row {
            // The 130dp box has a larger bottom padding than its other sides, and the Checkbox is
            // drawn after the image so it sits on top of it.
            Box(
                modifier = Modifier
                    .size(130.dp)
                    .padding(
                        start = ZenvoZoTheme.dimensions.medium,
                        top = ZenvoZoTheme.dimensions.medium,
                        end = ZenvoZoTheme.dimensions.medium,
                        bottom = ZenvoZoTheme.dimensions.large,
                    ),
            ) {
                // A non-null media URL is loaded remotely. Otherwise the placeholder is chosen by
                // the video flags: if files is null, both checks are false, so
                // ic_no_image_placeholder is shown. The same happens when either flag is null or
                // false.
                if (diamond.files?.mediaImageURL != null) {
                    AsyncImage(
                        model = diamond.files?.mediaImageURL,
                        contentDescription = "Image of diamond",
                        modifier = Modifier.size(130.dp),
                    )
                } else {
                    Image(
                        painter = if (diamond.files?.isHasVideoURL == true || diamond.files?.hasV360 == true) {
                            painterResource(R.drawable.diamond_video_placeholder)
                        } else {
                            painterResource(R.drawable.ic_no_image_placeholder)
                        },
                        contentDescription = "Image of diamond",
                        modifier = Modifier.size(130.dp),
                    )
                }

                // onCheckedChange ignores the new checked value and sends only the id, so the box
                // changes only when the caller passes a different selected. A null diamondID makes
                // the tap do nothing.
                Checkbox(
                    checked = selected,
                    onCheckedChange = {
                        diamond.diamondID?.let { onSelectionChanged(it) }
                    },
                    modifier = Modifier.align(Alignment.TopStart),
                    colors = CheckboxDefaults.colors(checkedColor = ZenvoZoTheme.colors.accent),
                )
            }

            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = ZenvoZoTheme.dimensions.medium),
            ) {
                Row {
                    // hasGreenStar is nullable and only true shows the icon; Color.Unspecified
                    // keeps the drawable's own colors instead of the content tint.
                    if (diamond.hasGreenStar == true) {
                        Icon(
                            painter = painterResource(PriceR.drawable.ic_greenstar),
                            contentDescription = "Green star",
                            tint = Color.Unspecified,
                        )
                    }
                    RapLabel(
                        text = shapeSizeColorClarity,
                        style = ZenvoZoTheme.typography.subtitle,
                    )
                }
                verticalSpacer()

                // Color parameters appear only for fancy-colored diamonds with non-empty params.
                // The verticalSpacer after it is emitted anyway, so a skipped label leaves two
                // stacked gaps.
                if (colorParams.isNotEmpty() && diamond.isFancyColored) {
                    RapLabel(
                        text = colorParams.toString(),
                        style = ZenvoZoTheme.typography.caption,
                    )
                }
                verticalSpacer()

                RapLabel(
                    text = subtitle,
                    style = ZenvoZoTheme.typography.caption,
                )
                verticalSpacer()

                RapLabel(
                    text = priceCt,
                    style = ZenvoZoTheme.typography.caption,
                )
                verticalSpacer()
                RapLabel(
                    text = totalValue,
                    style = ZenvoZoTheme.typography.caption,
                )
                verticalSpacer()

                // offset shifts the row up by extraSmall when drawn without changing its measured
                // size, so the siblings above keep their positions.
                Row(
                    modifier = Modifier.offset(y = -ZenvoZoTheme.dimensions.extraSmall),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    additionalParametersSection(
                        diamond
                    )

                    // Delete follows the same rule as selection: with a null diamondID the click
                    // is dropped.
                    IconButton(
                        onClick = {
                            diamond.diamondID?.let { onDeleteClick(it) }
                        },
                    ) {
                        Icon(
                            imageVector = Icons.Default.Delete,
                            contentDescription = null,
                        )
                    }
                }
            }
        }

        sellerSection(
            diamond
        )
    }
}

/**
 * Full-width strip on the surface color. The primary supplier badge shows only when
 * primarySupplierBadge is true, and the company name and short location lines are left out when
 * they are null.
 */
@Composable
fun sellerSection(diamond: Diamond) {
    Row(
        modifier = Modifier
            .background(ZenvoZoTheme.colors.surface)
            .fillMaxWidth(),
    ) {
        SellerIcon(diamond)
        Column {
            Row(
                modifier = Modifier.padding(top = ZenvoZoTheme.dimensions.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {

                if (diamond.seller.primarySupplierBadge == true) {
                    Icon(
                        painter = painterResource(PriceR.drawable.ic_primary_supplier_32dp),
                        contentDescription = "primary supplier icon",
                        modifier = Modifier.size(ZenvoZoTheme.dimensions.iconSize),
                        tint = Color.Unspecified,
                    )
                }

                diamond.seller.companyName?.let {
                    RapText(
                        text = it,
                        style = ZenvoZoTheme.typography.caption.copy(fontWeight = FontWeight.SemiBold),
                    )
                }
            }

            SellerRating(diamond)

            diamond.location?.toShortString()?.let {
                RapText(
                    text = it,
                    style = ZenvoZoTheme.typography.caption,
                )
            }
        }
    }
}
