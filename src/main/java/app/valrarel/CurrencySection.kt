/*
 * Renders a collapsible currency section in Compose, where a stateless wrapper chooses between an
 * expanded and a collapsed layout from a flag it receives and reports header taps back through a
 * callback. The caller owns all state; this code only reads its parameters and forwards clicks
 * upward. The expanded layout stacks a clickable header, a horizontal country selector, and, once
 * a currency is chosen, the currency title line plus a row holding a bordered price-change cell
 * and a column with the USD rate and its update date. Every figure arrives pre-formatted from the
 * caller except the USD rate, which passes through NumberUtils.formatUpToTwoDecimals here.
 */
package app.valrarel

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import selectors.HorizontalCountrySelector
import app.ripple.CustomIndication
import app.ui.typography.AppTheme as ZenvoZoTheme
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.price.api.data.models.Currency2
import com.zenvozo.price.api.data.models.DiamondPrice
import com.zenvozo.price.impl.R
import ui.text.AppText as RapText
import ui.text.ResponsiveTextFromString as ResponsiveText

/**
 * Expansion lives with the caller: unless the caller flips isExpanded when onExpansionChanged
 * fires, tapping the header changes nothing on screen. The start padding on the outer Column
 * applies to both layouts.
 */
@Composable
fun CurrencySection(
    isExpanded: Boolean,
    selectedCurrency: Currency2?,
    diamondPrice: DiamondPrice?,
    priceChangeInSelectedCurrency: String,
    priceChange: String,
    usdRate: Double,
    lastRateUpdateDate: String,
    priceChangeUp: Boolean?,
    countries: List<Pair<Int, String>>,
    onCountryChanged: (String) -> Unit,
    onExpansionChanged: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(
                start = ZenvoZoTheme.dimensions.startPadding
            )
    ) {

        // Expanded takes positional arguments in its own parameter order, where countries comes
        // second rather than after selectedCurrency's neighbours here, so both signatures must
        // stay aligned if either changes.
        if (isExpanded) {
            Expanded(
                selectedCurrency,
                countries,
                diamondPrice,
                priceChangeInSelectedCurrency,
                priceChange,
                usdRate,
                lastRateUpdateDate,
                priceChangeUp,
                onCountryChanged = { onCountryChanged(it) },
                onCollapse = { onExpansionChanged(false) }
            )
        } else {
            // Tapping the collapsed header only requests expansion; the parent decides whether to
            // show the expanded layout.
            Collapsed {
                onExpansionChanged(true)
            }
        }
    }
}

/**
 * Expanded has no wrapping container of its own, so its header, selector and detail rows are
 * emitted straight into the caller's Column and stack vertically there.
 */
@Composable
private fun Expanded(
    selectedCurrency: Currency2?,
    countries: List<Pair<Int, String>>,
    diamondPrice: DiamondPrice?,
    priceChangeInSelectedCurrency: String,
    priceChange: String,
    usdRate: Double,
    lastRateUpdateDate: String,
    priceChangeUp: Boolean?,
    onCountryChanged: (String) -> Unit,
    onCollapse: () -> Unit
) {
    // The grid state is created here and handed to the selector so this function can drive the
    // selector's scroll position.
    val listState = rememberLazyGridState()
    // Scroll the country selector to the currently selected currency
    LaunchedEffect(key1 = true) {
        // Countries are matched by their second element against the currency's short title; for
        // example, with countries [(a,"USD"),(b,"INR")] and INR selected the index is 1 and the
        // grid scrolls to item 1. A null selection or an unknown title gives -1, so no scroll
        // happens. The effect key is a constant, so this runs once when Expanded enters
        // composition, not on later selection changes.
        if (countries.map { it.second }.indexOf(selectedCurrency?.currencyShortTitle) != -1) {
            listState.animateScrollToItem(
                countries.map { it.second }.indexOf(selectedCurrency?.currencyShortTitle)
            )
        }
    }
    // The whole full-width header is clickable and collapses the section; the up arrow at its end
    // only shows the current state and has no click handler of its own.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = CustomIndication(),
                onClick = { onCollapse() }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(
                    ZenvoZoTheme.dimensions.horizontalPadding,
                    ZenvoZoTheme.dimensions.verticalPadding
                )
        ) {
            RapText(
                text = stringResource(id = R.string.additional_currency),
                style = ZenvoZoTheme.typography.body
            )
        }
        Image(
            imageVector = Icons.Filled.KeyboardArrowUp,
            contentDescription = "Change currency section expansion (arrow up)",
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(
                    end = ZenvoZoTheme.dimensions.innerPadding
                )
                .size(ZenvoZoTheme.dimensions.iconSize)
        )
    }
    // The selector gets an empty string when nothing is selected; a picked code goes straight up
    // through onCountryChanged, and the new currency comes back later through selectedCurrency.
    HorizontalCountrySelector(
        items = countries,
        onItemStateChanged = { code ->
            onCountryChanged(code)
        },
        selectedItemsParameter = selectedCurrency?.currencyShortTitle ?: "",
        gridState = listState
    )


    // With no currency only a prompt is shown; the title, price and rate rows below read
    // selectedCurrency, which is smart-cast to non-null in the else branch.
    if (selectedCurrency == null) {
        RapText(
            text = stringResource(id = R.string.select_a_flag),
            modifier = Modifier.padding(
                ZenvoZoTheme.dimensions.verticalPadding,
                ZenvoZoTheme.dimensions.innerPadding
            ),
            style = ZenvoZoTheme.typography.body
        )

    } else {

        // For short title INR, symbol ₹ and title Indian rupee, this produces "(INR ₹) INDIAN
        // RUPEE".
        RapText(
            text = "(${selectedCurrency.currencyShortTitle} ${selectedCurrency.currencySymbol}) ${selectedCurrency.currencyTitle.uppercase()}",
            modifier = Modifier.padding(
                start = ZenvoZoTheme.dimensions.horizontalPadding,
                top = ZenvoZoTheme.dimensions.innerPadding
            ),
            style = ZenvoZoTheme.typography.body,
        )
        // Weights split the row's width 2 : 0.7 : 2, so the price cell and the rate column each
        // get about 42.5% and the spacer between them about 15%.
        Row(
            modifier = Modifier
                .padding(
                    ZenvoZoTheme.dimensions.horizontalPadding,
                    ZenvoZoTheme.dimensions.textPadding
                )
        ) {

            // The fixed cell height from the theme bounds the price block, and the three lines
            // inside are spread across it with SpaceEvenly.
            Box(
                modifier = Modifier
                    .border(
                        1.dp,
                        ZenvoZoTheme.colors.borderColor,
                        ZenvoZoTheme.shapes.cellShape
                    )
                    .weight(2f)
                    .height(ZenvoZoTheme.dimensions.cellHeight)
            ) {
                // A currency without a diamond price shows a prompt to select a cell, centered and
                // capped at three lines, instead of the price figures.
                if (diamondPrice==null){
                    RapText(
                        text = stringResource(id = R.string.select_a_cell),
                        modifier = Modifier
                            .align(Alignment.Center),
                        color = ZenvoZoTheme.colors.textColor,
                        style = ZenvoZoTheme.typography.body,
                        maxLines = 3,
                        textAlign = TextAlign.Center
                    )
                }
                else{
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .align(Alignment.Center),
                        verticalArrangement = Arrangement.SpaceEvenly
                    ) {
                        ResponsiveText(
                            modifier = Modifier.padding(start = ZenvoZoTheme.dimensions.textPadding),
                            text = priceChangeInSelectedCurrency,
                            color = ZenvoZoTheme.colors.textColor,
                            textStyle = ZenvoZoTheme.typography.body
                        )
                        RapText(
                            text = stringResource(id = R.string.price_change),
                            modifier = Modifier.padding(start = ZenvoZoTheme.dimensions.textPadding),
                            color = ZenvoZoTheme.colors.textColor,
                            style = ZenvoZoTheme.typography.label
                        )
                        Row(
                            modifier = Modifier
                                .padding(start = ZenvoZoTheme.dimensions.textPadding)
                                .align(Alignment.CenterHorizontally),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Inside this Row the change text has weight 9 against the arrow's
                            // weight 1, so with an arrow present the text gets 90% of the width
                            // left after the spacers; with no arrow the text takes all of that
                            // weighted space.
                            ResponsiveText(
                                modifier = Modifier.weight(9f),
                                text = priceChange,
                                color = ZenvoZoTheme.colors.textColor,
                                textStyle = ZenvoZoTheme.typography.body
                            )
                            Spacer(modifier = Modifier.padding(horizontal = ZenvoZoTheme.dimensions.spacerPadding))

                            // A null direction draws no arrow at all; true selects the up drawable
                            // and false the down drawable.
                            if (priceChangeUp != null) {
                                val icon = if (priceChangeUp) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down
                                Image(
                                    painter = painterResource(id = icon),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .weight(1f)
                                        .padding(end = ZenvoZoTheme.dimensions.spacerPadding)
                                )
                            }
                            Spacer(modifier = Modifier.padding(horizontal = ZenvoZoTheme.dimensions.spacerPadding))
                        }
                    }
                }
            }
            // This weighted spacer is the 0.7 share separating the price cell from the rate
            // column.
            Spacer(modifier = Modifier.weight(.7f))
            // Unlike the price cell, the rate column has no border and no fixed height.
            Box(modifier = Modifier.weight(2f)) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center)
                ) {
                    // The rate string resource takes two arguments, the USD rate passed through
                    // formatUpToTwoDecimals and the currency symbol, so the resource template
                    // controls their wording and order.
                    ResponsiveText(
                        modifier = Modifier.padding(start = ZenvoZoTheme.dimensions.textPadding),
                        text = stringResource(R.string.usd_to_currency_exchange_with_rupee_symbol,
                            NumberUtils.formatUpToTwoDecimals(
                                usdRate
                            ).toString(), selectedCurrency.currencySymbol),
                        color = ZenvoZoTheme.colors.textColor,
                        textStyle = ZenvoZoTheme.typography.body
                    )
                    ResponsiveText(
                        modifier = Modifier.padding(start = ZenvoZoTheme.dimensions.textPadding),
                        text = stringResource(R.string.exchange_rate_update),
                        color = ZenvoZoTheme.colors.textColor,
                        textStyle = ZenvoZoTheme.typography.caption
                    )
                    // The update date is shown exactly as passed in, with no parsing or formatting
                    // here.
                    ResponsiveText(
                        modifier = Modifier.padding(start = ZenvoZoTheme.dimensions.textPadding),
                        text = lastRateUpdateDate,
                        color = ZenvoZoTheme.colors.textColor,
                        textStyle = ZenvoZoTheme.typography.caption
                    )
                }
            }
        }
    }
}

/**
 * Collapsed shows the same header label with a down arrow; a tap anywhere on the full-width row
 * calls onClick, which CurrencySection turns into onExpansionChanged(true).
 */
@Composable
private fun Collapsed(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = CustomIndication(),
                onClick = { onClick() }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(
                    ZenvoZoTheme.dimensions.horizontalPadding,
                    ZenvoZoTheme.dimensions.verticalPadding
                )
        ) {
            RapText(
                text = stringResource(id = R.string.additional_currency),
                style = ZenvoZoTheme.typography.body
            )
        }
        Image(
            imageVector = Icons.Filled.KeyboardArrowDown,
            contentDescription = "Change currency section expansion (arrow down)",
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(
                    end = ZenvoZoTheme.dimensions.innerPadding
                )
                .size(ZenvoZoTheme.dimensions.iconSize)
        )
    }
}
