/*
 * Draws one parcel as a tappable row in a results list, passing the whole parcel to the caller's
 * click callback. The row has two parts: a wider left area with an origin icon, a
 * shape/color/clarity heading, a two-column grid of caption label/value pairs and a location line,
 * and a narrower shaded right column with price figures and the seller. Each label/value pair is
 * built the same way: a string resource as label and a parcel field as value, joined by
 * JoinItemsHorizontal or JoinItemsVertical. Most values pass through dashIfBlank before display.
 * All sizes, spacings, colors and text styles come from AppTheme.
 */
package app.parcels.results

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.diamonds.api.data.models.Parcel2
import com.zenvozo.diamonds.impl.R
import app.diamonds.format.DiamondFormatter.formatRapListWithoutPercent
import ui.join.JoinItemsHorizontal
import ui.join.JoinItemsVertical
import ui.text.AppText as DetailText
import app.ui.typography.AppTheme
import app.util2.dashIfBlank

/**
 * Stateless composable: it holds no remembered state and reads only the given parcel, so each
 * recomposition with a new Parcel2 redraws the row from that object alone.
 */
@Composable
fun ParcelItem(
    parcel: Parcel2,
    onParcelClick: (Parcel2) -> Unit,
) {
    // The clickable modifier is on the outermost Row, so a tap anywhere in the item, including the
    // shaded price column, calls onParcelClick with the same parcel this item was composed with.
    Row(
            modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onParcelClick.invoke(parcel) },
            horizontalArrangement = Arrangement.SpaceBetween
    ) {

        // Weights 5f here and 2f on the price column split the outer Row's width 5:7 and 2:7,
        // since neither has a fixed width; for example, a 350dp row gives about 250dp to this part
        // and 100dp to the price column.
        Row(
                modifier = Modifier
                        .padding(vertical = AppTheme.dimensions.spacingSmall)
                        .weight(5f)
        ) {
            // The horizontal padding on this icon column is what separates the icon from the text
            // column beside it; the text column has no padding of its own.
            Column(
                    modifier = Modifier.padding(horizontal = AppTheme.dimensions.spacingMedium)
            ) {
                // Gray icon when the origin is unknown
                if (parcel.isValidOrigin != null) {
                    // Only non-null origins reach this branch, so the drawable choice below only
                    // has to tell true from false.
                    Image(
                            painter = painterResource(
                                    id = if (parcel.isValidOrigin == false) {
                                        R.drawable.ic_russian_rough_origin
                                    } else {
                                        R.drawable.ic_rough_origin
                                    }
                            ),
                            contentDescription = stringResource(id = R.string.rough_source),
                            modifier = Modifier.size(AppTheme.dimensions.iconSize)
                    )
                } else {
                    // Same size and content description as the other branch, so the row keeps its
                    // layout whichever icon is shown.
                    Image(
                            painter = painterResource(id = R.drawable.ic_rough_origin_gray),
                            contentDescription = stringResource(id = R.string.rough_source),
                            modifier = Modifier.size(AppTheme.dimensions.iconSize)
                    )
                }
            }

            // Has no weight, so it takes the width left in this Row after the padded icon column.
            Column {
                // Each of the three fields goes through dashIfBlank on its own, and the ", "
                // separators are literals, so the heading always has three parts, even when one
                // field is blank.
                Text(
                        text = parcel.shape.toString()
                                .dashIfBlank() + ", " + parcel.color.toString()
                                .dashIfBlank() + ", " + parcel.clarity.toString().dashIfBlank(),
                        style = AppTheme.typography.body
                )
                // The same itemSpacing height is used between every block in this file, so
                // changing that dimension changes all vertical gaps in the item at once.
                Spacer(modifier = Modifier.height(AppTheme.dimensions.itemSpacing))
                // The two inner columns both have weight 1f, so they split this Row's width
                // equally, whatever the length of their values.
                Row {
                    // Left column: average weight, stone count and type, in that order.
                    Column(
                            modifier = Modifier.weight(1f),
                    ) {
                        // Numeric info fields are turned into text with toString() before
                        // dashIfBlank, while type and sieve below are passed to dashIfBlank
                        // directly.
                        JoinItemsHorizontal(
                                first = {
                                    DetailText(
                                            text = stringResource(id = R.string.avg_weight),
                                            style = AppTheme.typography.caption
                                    )
                                },
                                second = {
                                    DetailText(
                                            text = parcel.info.parcelAverageWeight.toString().dashIfBlank(),
                                            style = AppTheme.typography.caption
                                    )
                                }
                        )
                        Spacer(modifier = Modifier.height(AppTheme.dimensions.itemSpacing))
                        JoinItemsHorizontal(
                                first = {
                                    DetailText(
                                            text = stringResource(id = R.string.stones),
                                            style = AppTheme.typography.caption
                                    )
                                },
                                second = {
                                    DetailText(
                                            text = parcel.info.parcelStoneCount.toString().dashIfBlank(),
                                            style = AppTheme.typography.caption
                                    )
                                }
                        )
                        Spacer(modifier = Modifier.height(AppTheme.dimensions.itemSpacing))
                        // The value is parcelTypeTitle of the parcel's type, not the type object
                        // itself.
                        JoinItemsHorizontal(
                                first = {
                                    DetailText(
                                            text = stringResource(id = R.string.type),
                                            style = AppTheme.typography.caption
                                    )
                                },
                                second = {
                                    DetailText(
                                            text = parcel.type.parcelTypeTitle.dashIfBlank(),
                                            style = AppTheme.typography.caption
                                    )
                                }
                        )
                    }
                    // Right column: total weight, pieces per carat and sieve, lined up row by row
                    // with the three left entries.
                    Column(
                            modifier = Modifier.weight(1f),
                    ) {
                        // The trailing comma after the second slot is allowed Kotlin syntax and
                        // does not change the call.
                        JoinItemsHorizontal(
                                first = {
                                    DetailText(
                                            text = stringResource(id = R.string.total_weight),
                                            style = AppTheme.typography.caption
                                    )
                                },
                                second = {
                                    DetailText(
                                            text = parcel.info.parcelTotalWeight.toString().dashIfBlank(),
                                            style = AppTheme.typography.caption
                                    )
                                },
                        )
                        Spacer(modifier = Modifier.height(AppTheme.dimensions.itemSpacing))
                        JoinItemsHorizontal(
                                first = {
                                    DetailText(
                                            text = stringResource(id = R.string.pcs_per_carat),
                                            style = AppTheme.typography.caption
                                    )
                                },
                                second = {
                                    DetailText(
                                            text = parcel.info.piecePerCarat.toString().dashIfBlank(),
                                            style = AppTheme.typography.caption
                                    )
                                }
                        )
                        Spacer(modifier = Modifier.height(AppTheme.dimensions.itemSpacing))
                        // Shows sieveNo, the only sieve field used here.
                        JoinItemsHorizontal(
                                first = {
                                    DetailText(
                                            text = stringResource(id = R.string.sieve),
                                            style = AppTheme.typography.caption
                                    )
                                },
                                second = {
                                    DetailText(
                                            text = parcel.sieve.sieveNo.dashIfBlank(),
                                            style = AppTheme.typography.caption
                                    )
                                }
                        )
                    }
                }

                // The location line sits below both columns, so it can use the full width of the
                // text area instead of half.
                Spacer(modifier = Modifier.height(AppTheme.dimensions.itemSpacing))

                // The location value is toShortString() of the parcel location, passed through
                // dashIfBlank like the other fields.
                JoinItemsHorizontal(
                        first = {
                            DetailText(
                                    text = stringResource(id = R.string.location),
                                    style = AppTheme.typography.caption
                            )
                        },
                        second = {
                            DetailText(
                                    text = parcel.location.toShortString().dashIfBlank(),
                                    style = AppTheme.typography.caption
                            )
                        }
                )
            }
        }

        // The background is set before the vertical padding, so the shaded color also covers the
        // padded area.
        Column(
                modifier = Modifier
                        .fillMaxHeight()
                        .weight(2f)
                        .background(AppTheme.colors.backgroundSecondary)
                        .padding(vertical = AppTheme.dimensions.sectionPadding),
                horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // For $/ct, the cash price per carat and the plain price per carat both go to
            // NumberUtils.preferCash, and its result is formatted as a whole number and passed to
            // dashIfBlank; the label is uppercased with String.uppercase(), which does not depend
            // on the device locale.
            JoinItemsVertical(
                    first = {
                        Text(
                                text = stringResource(id = R.string.dollar_per_carat).uppercase(),
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                                style = AppTheme.typography.caption
                        )
                    },
                    second = {
                        Text(
                                text = NumberUtils.formatWholeNumber(
                                        NumberUtils.preferCash(parcel.price.cashPricePerCarat, parcel.price.pricePerCarat)
                                ).dashIfBlank(),
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                                style = AppTheme.typography.captionEmphasized
                        )
                    }
            )
            Spacer(modifier = Modifier.height(AppTheme.dimensions.itemSpacing))
            // The list discount value gets the cash and plain discounts through
            // NumberUtils.preferCash, and then goes to formatRapListWithoutPercent. Its result is
            // shown as returned, with no dashIfBlank step. LocalContext.current is read inside
            // this composable lambda because composition locals can only be read during
            // composition.
            JoinItemsVertical(
                    first = {
                        Text(
                                text = stringResource(id = R.string.rap_percent_without_spaces).uppercase(),
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                                style = AppTheme.typography.caption
                        )
                    },
                    second = {
                        Text(
                                text = formatRapListWithoutPercent(
                                        NumberUtils.preferCash(parcel.price.cashListDiscount, parcel.price.listDiscount),
                                        LocalContext.current
                                ),
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                                style = AppTheme.typography.captionEmphasized
                        )
                    }
            )
            Spacer(modifier = Modifier.height(AppTheme.dimensions.itemSpacing))
            // Total price uses the same preferCash, formatWholeNumber and dashIfBlank chain as
            // $/ct, but unlike the two labels above, its label is not uppercased.
            JoinItemsVertical(
                    first = {
                        Text(
                                text = stringResource(id = R.string.total_price_general_representation),
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                                style = AppTheme.typography.caption
                        )
                    },
                    second = {
                        Text(
                                text = NumberUtils.formatWholeNumber(
                                        NumberUtils.preferCash(parcel.price.cashTotalPrice, parcel.price.totalPrice)
                                ).dashIfBlank(),
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                                style = AppTheme.typography.captionEmphasized
                        )
                    }
            )
            // Keeps the seller block at the same itemSpacing gap below the price figures as the
            // gaps between them.
            Spacer(modifier = Modifier.height(AppTheme.dimensions.itemSpacing))
            // The badge is shown only when primarySupplierBadge is exactly true; for null or false
            // the first slot emits nothing, and only the company name remains.
            JoinItemsHorizontal(
                    first = {
                        if (parcel.seller.primarySupplierBadge == true) {
                            // Sized with badgeIconSize instead of the iconSize used for the origin
                            // icon, and centered in the column like the seller name below it.
                            Image(
                                    painter = painterResource(id = R.drawable.ic_primary_supplier_32dp),
                                    contentDescription = stringResource(id = R.string.rough_source),
                                    modifier = Modifier
                                            .size(AppTheme.dimensions.badgeIconSize)
                                            .align(Alignment.CenterHorizontally)
                            )
                        }
                    },
                    second = {
                        DetailText(
                                text = parcel.seller.companyName.dashIfBlank(),
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                                style = AppTheme.typography.captionEmphasized
                        )
                    }
            )
        }
    }

}
