/*
 * Renders a compact side-by-side comparison of the two diamonds in a matched pair, with a location
 * and seller strip underneath. MatchedPairCompactItem places two MatchedPairInfo columns, each
 * half the screen width, on either side of a vertical divider. Each column shows a title row, a
 * list of grade and measurement lines built with MatchedPairValue, and a price strip from
 * MatchedPairPriceSection. The item holds three pixel heights (whole column, title, details) that
 * only grow as either column reports its size. The divider and the second column are sized from
 * these heights so the two sides line up.
 */
package pairs.result.components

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
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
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
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.zenvozo.core.utils.FormatStrings
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.data.models.DiamondPair
import com.zenvozo.diamonds.impl.R
import ui.text.AppText
import app.diamonds.format.DiamondFormatter
import app.diamonds.format.formatRapPercent
import app.util2.dashIfBlank
import app.ui.typography.AppTheme
import app.ui.pxToDp

/**
 * Lays out one evenly spaced row: a "location" label with the diamond's location on the left, and
 * the seller on the right. showAccountId decides whether the seller is shown by account ID or by
 * company name.
 */
@Composable
fun LocationAndSellerSection(
    diamond: Diamond,
    showAccountId: Boolean,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.background)
                .padding(vertical = AppTheme.dimensions.sectionVerticalPadding),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text =
                buildAnnotatedString {
                    // The label is semibold and the value normal weight, with a plain space
                    // appended between the two spans.
                    withStyle(style = SpanStyle(fontWeight = FontWeight.SemiBold)) {
                        append(stringResource(R.string.loc_dot))
                    }
                    append(" ")
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Normal)) {
                        append(
                            diamond.location.toString().dashIfBlank(),
                        )
                    }
                },
            style = AppTheme.typography.body,
        )
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AppText(
                text = stringResource(R.string.seller),
                modifier =
                    Modifier
                        .padding(AppTheme.dimensions.small),
                style = AppTheme.typography.label,
            )
            // The explicit comparison to true shows the badge only for a true flag, so false hides
            // it and, if the property is nullable, so does null.
            if (diamond.seller.primarySupplierBadge == true) {
                Image(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_primary_supplier_32dp),
                    contentDescription = "primary supplier",
                    modifier =
                        Modifier
                            .size(AppTheme.dimensions.badgeSize),
                )
            }
            // With showAccountId the account ID is inserted into the rap_net_id_hash_format string
            // resource; otherwise the company name is shown as text.
            AppText(
                text =
                    if (showAccountId) {
                        stringResource(
                            R.string.rap_net_id_hash_format,
                            diamond.seller.accountID.toString(),
                        )
                    } else {
                        diamond.seller.companyName.toString()
                    },
                modifier = Modifier.padding(start = AppTheme.dimensions.sellerNamePadding),
                style = AppTheme.typography.body,
            )
        }
    }
}

/**
 * Shows one matched pair. Clicks anywhere on the two-column row pass the whole pair to onClick,
 * and heart toggles from the first column reach onTracked together with the pair and the new
 * tracked state.
 */
@Composable
fun MatchedPairCompactItem(
    matchedPair: DiamondPair,
    showAccountId: Boolean,
    onClick: (DiamondPair) -> Unit,
    onTracked: (DiamondPair, Boolean) -> Unit,
) {
    // pxToDp takes this context, so pixel heights from onSizeChanged can be turned back into dp
    // for the height modifiers.
    val context = LocalContext.current
    // Tallest height seen for each section, so both diamonds' sections line up
    var infoHeight by remember { mutableStateOf(0) }
    var titleHeight by remember { mutableStateOf(0) }
    var detailsHeight by remember { mutableStateOf(0) }
    val diamond1 = matchedPair.diamondA
    val diamond2 = matchedPair.diamondB
    // The pair has one tracked flag, and both columns receive it.
    val isTracked1 = matchedPair.isTracked
    Column(
        Modifier
            .fillMaxWidth(),
    ) {
        Row(
            Modifier
                .clickable { onClick(matchedPair) },
        ) {
            // Only this first column passes showTracking = true, so only it shows the heart
            // button. It reports its sizes but gets no height modifiers, so it keeps its natural
            // heights and drives the shared values.
            MatchedPairInfo(
                Modifier.onSizeChanged {
                    // Each height only grows. For example, if one title measures 60 px and the
                    // other 48 px, titleHeight stays at 60 and the second title is forced to that
                    // height.
                    if (infoHeight < it.height) {
                        infoHeight = it.height
                    }
                },
                Modifier.onSizeChanged {
                    if (titleHeight < it.height) {
                        titleHeight = it.height
                    }
                },
                Modifier.onSizeChanged {
                    if (detailsHeight < it.height) {
                        detailsHeight = it.height
                    }
                },
                diamond1,
                showAccountId,
                isTracked1,
                true,
            ) {
                onTracked(matchedPair, it)
            }
            // The divider is 1 dp wide, and its height follows infoHeight so that it spans the
            // taller column.
            Divider(
                modifier =
                    Modifier
                        .width(1.dp)
                        .height(infoHeight.pxToDp(context)),
                color = AppTheme.colors.divider,
            )
            // Here onSizeChanged comes before height in each chain, so the second column reports
            // the size after its forced height has been applied. It uses the default showTracking
            // = false, which gives it a spacer in place of the heart and no toggle callback.
            MatchedPairInfo(
                Modifier
                    .onSizeChanged {
                        if (infoHeight < it.height) {
                            infoHeight = it.height
                        }
                    }.height(infoHeight.pxToDp(context)),
                Modifier
                    .onSizeChanged {
                        if (titleHeight < it.height) {
                            titleHeight = it.height
                        }
                    }.height(titleHeight.pxToDp(context)),
                Modifier
                    .onSizeChanged {
                        if (detailsHeight < it.height) {
                            detailsHeight = it.height
                        }
                    }.height(detailsHeight.pxToDp(context)),
                diamond2,
                showAccountId,
                matchedPair.isTracked,
            )
        }
        // Only diamondA's location and seller are shown, once, under both columns.
        LocationAndSellerSection(
            diamond = matchedPair.diamondA,
            showAccountId = showAccountId,
        )
    }
}

/**
 * Builds one diamond's column: a title row with an optional tracking heart, eight labelled detail
 * lines, and the price strip. Callers can add modifiers to the whole column, the title text and
 * the details block, which lets MatchedPairCompactItem measure and equalise those parts.
 */
@Composable
fun MatchedPairInfo(
    modifier: Modifier = Modifier,
    titleModifier: Modifier = Modifier,
    detailsModifier: Modifier = Modifier,
    diamond: Diamond,
    showAccountId: Boolean,
    isTracking: Boolean,
    showTracking: Boolean = false,
    onToggleTracking: (Boolean) -> Unit = {},
) {
    // Half the screen width in dp, using integer division. A 393 dp screen gives 196 dp per
    // column.
    val screenWidth = LocalConfiguration.current.screenWidthDp.div(2)
    // isTracking only seeds this state on first composition. The remember has no key, so later
    // isTracking values do not replace the flag once the heart has changed it.
    var isTrackedFlag by remember { mutableStateOf(isTracking) }
    // When the ratio is present it becomes a suffix for the measurement line: three decimals in
    // parentheses after a space. A null ratio gives an empty suffix.
    val ratio = diamond.measurements.ratio?.let { " (${NumberUtils.formatWithDecimals(it, 3)})" } ?: ""
    // The fixed width comes first and the caller's modifier is chained after it, so height limits
    // from the caller apply on top of the half-screen width.
    Column(
        modifier = Modifier.width(screenWidth.dp).then(modifier),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            if (showTracking) {
                // The local flag is flipped before the callback runs, so onToggleTracking always
                // receives the new state. The icon swaps between filled and outlined to match.
                IconButton(
                    onClick = {
                        isTrackedFlag = !isTrackedFlag
                        onToggleTracking(isTrackedFlag)
                    },
                    modifier = Modifier.size(AppTheme.dimensions.iconSize),
                ) {
                    Image(
                        painter =
                            painterResource(
                                id =
                                    if (isTrackedFlag) {
                                        R.drawable.ic_blue_heart_filled
                                    } else {
                                        R.drawable.ic_grey_heart_outlined
                                    },
                            ),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(AppTheme.colors.accent),
                    )
                }
            } else {
                // Without a heart, this spacer keeps the title row at least icon-height tall and
                // puts a fixed gap before the title.
                Spacer(
                    Modifier
                        .size(AppTheme.dimensions.iconSpacing, AppTheme.dimensions.iconSize),
                )
            }
            // The title is centred vertically beside the icon and limited to two lines;
            // titleModifier is chained after the alignment.
            AppText(
                text =
                    DiamondFormatter
                        .formatShortShapeSizeColorClarity(diamond),
                modifier = Modifier.align(Alignment.CenterVertically).then(titleModifier),
                style = AppTheme.typography.title,
                maxLines = 2,
            )
        }
        // The details are indented by a different amount depending on whether the heart is shown,
        // so they sit under the title in both columns.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start =
                            if (showTracking) {
                                AppTheme.dimensions.trackedDetailsPadding
                            } else {
                                AppTheme.dimensions.iconSpacing
                            },
                    ).then(detailsModifier),
        ) {
            MatchedPairValue(
                title = stringResource(R.string.cut),
                value = DiamondFormatter.cut(diamond),
            )
            MatchedPairValue(
                title = stringResource(R.string.polish_dot),
                value = DiamondFormatter.polish(diamond),
            )
            MatchedPairValue(
                title = stringResource(R.string.symmetry_dot),
                value = DiamondFormatter.symmetry(diamond),
            )
            // Fluorescence intensity and colour are joined by FormatStrings.joinNonEmptyVarargs;
            // either one can be null through the safe calls.
            MatchedPairValue(
                title = stringResource(R.string.fluor_dot),
                value =
                    FormatStrings.joinNonEmptyVarargs(
                        diamond.fluorecence?.intensity,
                        diamond.fluorecence?.color,
                    ),
            )
            MatchedPairValue(
                title = stringResource(R.string.cert_dot),
                value = diamond.lab?.lab,
            )
            // The measurement text gets the ratio suffix from above, and nothing extra when the
            // ratio is missing.
            MatchedPairValue(
                title = stringResource(R.string.measurement_dot),
                value = DiamondFormatter.measurement(diamond) + ratio,
            )
            MatchedPairValue(
                title = stringResource(R.string.depth),
                value = DiamondFormatter.depth(diamond),
            )
            MatchedPairValue(
                title = stringResource(R.string.table),
                value = DiamondFormatter.table(diamond),
            )
        }
        MatchedPairPriceSection(diamond = diamond, showAccountId = showAccountId, isTrackingFlag = showTracking)
    }
}

/**
 * Shows three price figures side by side on the divider-coloured background: dollars per carat,
 * the Rap percent and the dollar total. A markup icon is added at the end when showAccountId is
 * set.
 */
@Composable
fun MatchedPairPriceSection(
    diamond: Diamond,
    showAccountId: Boolean,
    isTrackingFlag: Boolean = false,
) {
    // NumberUtils.minOf picks the lower of the cash and list price per carat. For cash 5200 and
    // list 5400, 5200 is formatted as a whole number and prefixed with "$".
    val perCt = NumberUtils.minOf(diamond.price.cashPricePerCarat, diamond.price.pricePerCarat)

    val entries =
        listOf(
            Pair(
                stringResource(R.string.dollar_per_carat),
                "$" + NumberUtils.formatWholeNumber(perCt),
            ),
            Pair(
                stringResource(R.string.rap_percent).trim(),
                diamond.formatRapPercent(),
            ),
            Pair(
                stringResource(R.string.dollar_total),
                DiamondFormatter.dollarTotal(diamond),
            ),
        )
    Row(
        modifier =
            Modifier
                .background(AppTheme.colors.divider)
                .padding(top = AppTheme.dimensions.priceSpacing),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            // Each entry becomes a two-line Text: the label in normal weight, a newline, then the
            // value in semibold.
            entries.forEach { item ->
                Text(
                    text =
                        buildAnnotatedString {
                            withStyle(
                                style =
                                    SpanStyle(
                                        fontWeight = FontWeight.Normal,
                                    ),
                            ) {
                                append(item.first)
                            }
                            append('\n')
                            withStyle(
                                style =
                                    SpanStyle(
                                        fontWeight = FontWeight.SemiBold,
                                    ),
                            ) {
                                append(item.second)
                            }
                        },
                    modifier =
                        Modifier
                            .fillMaxHeight()
                            .padding(
                                top = AppTheme.dimensions.small,
                                bottom = AppTheme.dimensions.priceSpacing,
                            ),
                    style = AppTheme.typography.price,
                )
            }

            // The markup icon follows the three entries inside the same evenly spaced row, so it
            // takes a share of the spacing.
            if (showAccountId) {
                Image(
                    painter = painterResource(id = R.drawable.ic_price_markup),
                    contentDescription = "Access Code label",
                    alignment = Alignment.CenterEnd,
                )
            }
        }
    }
}

/**
 * Draws "title value" as one Text of up to two lines, with the value in semibold. The value is
 * passed through dashIfBlank, which is what receives the nullable values from the detail lines.
 */
@Composable
fun MatchedPairValue(
    modifier: Modifier = Modifier,
    title: String,
    value: String?,
) {
    Text(
        modifier = modifier,
        text =
            buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = FontWeight.Normal)) {
                    append(title)
                }
                append(" ")
                withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                    append(value.dashIfBlank())
                }
            },
        maxLines = 2,
        style = AppTheme.typography.detail,
    )
}
