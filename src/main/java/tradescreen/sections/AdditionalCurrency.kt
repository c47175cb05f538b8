/*
 * Draws a collapsible section that shows prices converted into an extra currency chosen by
 * country. The public composable picks a collapsed or an expanded layout from isExpanded, turns
 * header taps into onExpansionChanged calls, and then draws a divider. When expanded, it adds a
 * country selector whose grid state is scrolled once to the current currency. If a currency is
 * chosen, it also shows a price box beside a block with the USD rate. Prices come in already
 * formatted; this code only formats discounts and the rate, and scales the box height with the
 * font size.
 */
package tradescreen.sections

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Divider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import selectors.HorizontalCountrySelector
import app.ui.typography.AppTheme
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.price.api.data.models.Currency2
import com.zenvozo.price.api.data.models.PriceGrid
import com.zenvozo.price.impl.R
import userinfo.UserInfoProvider
import app.ripple.CustomIndication as AppIndication
import ui.text.AppText as AppLabel
import ui.text.AppText

/**
 * Holds no state of its own: expansion, currency and price summary all come from the caller, and
 * user actions go back only through onCountryChanged and onExpansionChanged(true or false), so the
 * caller must feed the new values back in for anything to change.
 */
@Composable
fun AdditionalCurrencySection(
    isExpanded: Boolean,
    currency: Currency2?,
    priceSummary: PriceGrid.PriceSummary?,
    usdRate: Double,
    lastRateUpdateDate: String,
    formattedAveragePrice: String,
    formattedBestPrice: String,
    formattedDiamondPrice: String?,
    countries: List<Pair<Int, String>>,
    onCountryChanged: (String) -> Unit,
    onExpansionChanged: (Boolean) -> Unit,
) {
    // The start padding applies to whichever layout is shown, and everything Expanded emits stacks
    // vertically inside this Column.
    Column(modifier = Modifier.padding(start = AppTheme.dimensions.paddingSection)) {
        if (isExpanded) {
            Expanded(
                currency = currency,
                countries = countries,
                priceSummary = priceSummary,
                usdRate = usdRate,
                lastRateUpdateDate = lastRateUpdateDate,
                formattedAveragePrice = formattedAveragePrice,
                formattedBestPrice = formattedBestPrice,
                formattedDiamondPrice = formattedDiamondPrice,
                onCountryChanged = onCountryChanged,
                onCollapse = { onExpansionChanged(false) }
            )
        } else {
            // Tapping the collapsed header asks to expand; tapping the expanded header calls
            // onCollapse, which reports false.
            Collapsed(onClick = { onExpansionChanged(true) })
        }
    }

    // The divider sits outside the padded Column, so it spans the full width under the section
    // with no start indent, in both states.
    @Suppress("Deprecation")
    Divider(
        modifier = Modifier.fillMaxWidth(),
        color = AppTheme.colors.divider,
        thickness = AppTheme.dimensions.dividerThickness,
        startIndent = 0.dp
    )
}

/**
 * Shows the same title row as the expanded header and differs only in its down arrow and its click
 * action, so a change to one header usually belongs in the other too.
 */
@Composable
private fun Collapsed(onClick: () -> Unit) {
    // The whole row is the tap target, and the Box lets the title sit at the start and the arrow
    // at the end of one line.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = AppIndication(),
                onClick = { onClick() }
            )
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(
                    horizontal = AppTheme.dimensions.paddingHorizontal,
                    vertical = AppTheme.dimensions.paddingVertical
                )
        ) {
            AppText(
                text = stringResource(id = R.string.additional_currency),
                textStyle = AppTheme.typography.body
            )
        }
        Image(
            imageVector = Icons.Default.KeyboardArrowDown,
            contentDescription = "Change currency section expansion (arrow down)",
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = AppTheme.dimensions.paddingEnd)
                .size(AppTheme.dimensions.iconSize)
        )
    }
}

/**
 * Emits the header, selector and details as separate children with no wrapping container, so their
 * order here is the vertical order inside the caller's Column.
 */
@Composable
private fun Expanded(
    currency: Currency2?,
    countries: List<Pair<Int, String>>,
    priceSummary: PriceGrid.PriceSummary?,
    usdRate: Double,
    lastRateUpdateDate: String,
    formattedAveragePrice: String,
    formattedBestPrice: String,
    formattedDiamondPrice: String?,
    onCountryChanged: (String) -> Unit,
    onCollapse: () -> Unit
) {
    // Read from the user's info on each composition; it only decides whether the diamond total
    // line can appear.
    val isDiamondsTotalCountVisible = UserInfoProvider.getUserInfo(LocalContext.current)
        .permissions.elemTSTotalCountAddInfo.isEnabled

    // The same grid state is given to the selector and to the scroll effect below, which is how
    // the effect can move the selector.
    val scrollState = rememberLazyGridState()

    // The price box height follows the flag selector height, scaled with the font size
    val defaultFlagSelectorHeight = AppTheme.dimensions.flagSelectorHeight
    // Example: with a default height of 40 dp, a font scale of 1.3 gives 52 dp, 0.5 is raised to
    // 0.8 and gives 32 dp, and 3.0 is capped at 2 and gives 80 dp.
    val flagSelectorHeight = LocalConfiguration.current.run {
        // The height is cached and recomputed only when the font scale or the default height
        // changes.
        remember(fontScale, defaultFlagSelectorHeight) {
            scaledHeight(
                fontScale = fontScale,
                defaultHeight = defaultFlagSelectorHeight
            )
        }
    }

    // Scroll the country selector to the selected currency once
    LaunchedEffect(key1 = true) {
        // Looks up the currency code among the second values of the pairs; with codes USD, EUR and
        // the currency EUR the index is 1. A null currency or an unknown code gives -1, and with
        // duplicate codes the first match wins.
        val idx = countries.map { pair -> pair.second }.indexOf(currency?.currencyShortTitle)
        // The keyed effect runs when Expanded enters composition, so each collapse and re-expand
        // scrolls again.
        if (idx != -1) {
            scrollState.animateScrollToItem(idx)
        }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = AppIndication(),
                onClick = { onCollapse() }
            )
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(
                    horizontal = AppTheme.dimensions.paddingHorizontal,
                    vertical = AppTheme.dimensions.paddingVertical
                )
        ) {
            AppText(
                text = stringResource(id = R.string.additional_currency),
                textStyle = AppTheme.typography.body
            )
        }
        Image(
            imageVector = Icons.Default.KeyboardArrowUp,
            contentDescription = "Change currency section expansion (arrow up)",
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = AppTheme.dimensions.paddingEnd)
                .size(AppTheme.dimensions.iconSize)
        )
    }

    // A null currency falls back to an empty string as the selected item, and a tapped item goes
    // straight to onCountryChanged.
    HorizontalCountrySelector(
        items = countries,
        onItemStateChanged = onCountryChanged,
        selectedItemsParameter = currency?.currencyShortTitle ?: "",
        gridState = scrollState
    )

    // Without a currency only a prompt is shown: no price box and no exchange rate.
    if (currency == null) {
        AppText(
            text = stringResource(id = R.string.select_a_flag),
            modifier = Modifier.padding(
                horizontal = AppTheme.dimensions.paddingVertical,
                vertical = AppTheme.dimensions.paddingEnd
            ),
            textStyle = AppTheme.typography.body
        )
    } else {
        // Example: short title EUR, symbol €, title Euro gives "(EUR €) EURO".
        AppText(
            text = "(${currency.currencyShortTitle} ${currency.currencySymbol})" + " ${currency.currencyTitle.uppercase()}",
            modifier = Modifier.padding(
                start = AppTheme.dimensions.paddingHorizontal,
                top = AppTheme.dimensions.paddingEnd
            ),
            textStyle = AppTheme.typography.body
        )

        // All three children are weighted, so the width splits 2 : 0.5 : 1.8, about 47% for the
        // price box, 12% for the gap and 42% for the rate column.
        Row(
            modifier = Modifier.padding(
                horizontal = AppTheme.dimensions.paddingHorizontal,
                vertical = AppTheme.dimensions.paddingSmall
            )
        ) {
            // Its height comes from the font-scaled selector height, so larger text gets a taller
            // box.
            Box(
                modifier = Modifier
                    .border(
                        width = 1.dp,
                        color = AppTheme.colors.border,
                        shape = AppTheme.shapes.rounded
                    )
                    .weight(2f)
                    .height(flagSelectorHeight)
            ) {
                // With no summary the box shows a centred prompt of up to three lines in place of
                // prices.
                if (priceSummary == null) {
                    AppText(
                        text = stringResource(id = R.string.select_a_cell),
                        modifier = Modifier.align(Alignment.Center),
                        color = AppTheme.colors.textPrimary,
                        textStyle = AppTheme.typography.body,
                        maxLines = 3,
                        textAlign = TextAlign.Center
                    )
                } else {
                    // The best-price row gets top and bottom padding; the average row gets only
                    // bottom padding, so the spacing between rows is not doubled.
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .align(Alignment.Center)
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    top = AppTheme.dimensions.paddingSection,
                                    bottom = AppTheme.dimensions.paddingSection
                                ),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // The weight lets the price take the free width and pushes the
                            // discount to the end of the row; "/ct" follows the currency symbol.
                            AppLabel(
                                modifier = Modifier
                                    .padding(start = AppTheme.dimensions.paddingText)
                                    .weight(1f),
                                text = "$formattedBestPrice ${currency.currencySymbol}/ct",
                                color = AppTheme.colors.textPrimary,
                                textAlign = TextAlign.Start,
                                textStyle = AppTheme.typography.body
                            )

                            // Shows the best discount as a whole percentage, or "-" when it is
                            // null.
                            AppLabel(
                                modifier = Modifier.padding(
                                    start = AppTheme.dimensions.paddingSmall,
                                    end = AppTheme.dimensions.paddingSmall
                                ),
                                text = formatDiscount(priceSummary.bestDiscount),
                                color = AppTheme.colors.textSecondary,
                                textStyle = AppTheme.typography.body
                            )
                        }

                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = AppTheme.dimensions.paddingSection),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            AppLabel(
                                modifier = Modifier
                                    .padding(start = AppTheme.dimensions.paddingText)
                                    .weight(1f),
                                text = "$formattedAveragePrice ${currency.currencySymbol}/ct",
                                color = AppTheme.colors.textPrimary,
                                textAlign = TextAlign.Start,
                                textStyle = AppTheme.typography.body
                            )

                            AppLabel(
                                modifier = Modifier.padding(
                                    start = AppTheme.dimensions.paddingSmall,
                                    end = AppTheme.dimensions.paddingSmall
                                ),
                                text = formatDiscount(priceSummary.averageDiscount),
                                color = AppTheme.colors.textSecondary,
                                textStyle = AppTheme.typography.body
                            )
                        }

                        // The line needs the permission flag and both diamond fields to be
                        // non-null. diamondsValue is only checked; the amount shown comes from
                        // formattedDiamondPrice.
                        if (isDiamondsTotalCountVisible &&
                            priceSummary.diamondsCount != null &&
                            priceSummary.diamondsValue != null
                        ) {
                            // Example: symbol €, formatted price 1,200 and count 5 gives
                            // "€1,200/5".
                            AppLabel(
                                modifier = Modifier.padding(start = AppTheme.dimensions.paddingText),
                                text = "${currency.currencySymbol}$formattedDiamondPrice/${priceSummary.diamondsCount}",
                                color = AppTheme.colors.textPrimary,
                                textStyle = AppTheme.typography.body
                            )
                        }
                    }
                }
            }

            // The weighted spacer keeps a proportional gap between the price box and the rate
            // column.
            Spacer(modifier = Modifier.weight(0.5f))

            // The rate column is centred within its share of the row width.
            Box(modifier = Modifier.weight(1.8f)) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center)
                ) {
                    // The string resource takes two arguments: the USD rate, formatted with at
                    // most two decimals and turned into text, and the currency symbol.
                    AppLabel(
                        modifier = Modifier.padding(start = AppTheme.dimensions.paddingSmall),
                        text = stringResource(
                            id = R.string.usd_to_currency_exchange_with_rupee_symbol,
                            NumberUtils.formatUpToTwoDecimals(usdRate).toString(),
                            currency.currencySymbol
                        ),
                        color = AppTheme.colors.textPrimary,
                        textStyle = AppTheme.typography.body
                    )
                    AppLabel(
                        modifier = Modifier.padding(start = AppTheme.dimensions.paddingSmall),
                        text = stringResource(id = R.string.exchange_rate_update),
                        color = AppTheme.colors.textPrimary,
                        textStyle = AppTheme.typography.caption
                    )
                    // The update date is shown exactly as passed in; nothing here parses or
                    // formats it.
                    AppLabel(
                        modifier = Modifier.padding(start = AppTheme.dimensions.paddingSmall),
                        text = lastRateUpdateDate,
                        color = AppTheme.colors.textPrimary,
                        textStyle = AppTheme.typography.caption
                    )
                }
            }
        }
    }
}

// Scales the height with the font scale, clamped to 0.8x..2x
private fun scaledHeight(fontScale: Float, defaultHeight: Dp): Dp =
    (defaultHeight * fontScale.coerceIn(0.8f, 2f))

/**
 * Turns a fraction into a whole percentage: 0.12 becomes 12 before it is formatted with zero
 * decimal places and a percent sign is added. A null discount shows as "-".
 */
private fun formatDiscount(discount: Double?) = if (discount != null) {
        "${NumberUtils.formatWithDecimals(discount * 100, 0)}%"
    } else {
        "-"
    }
