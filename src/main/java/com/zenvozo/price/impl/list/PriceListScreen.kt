/*
 * Renders a diamond price list screen from the view model's state object, which this screen reads
 * and also writes directly alongside its calls into the view model. The header's menu opens a
 * bottom sheet whose choice comes back through a fragment result listener and toggles the
 * additional currency and current changes sections. A second listener turns messenger results into
 * a locked-feature dialog. The body shows either the graph or the shape/size, currency and
 * price-change sections, with the price grid below once loading ends. The grid's dropdown opens a
 * diamond search or the calculator through the navigator, or shows the graph for the tapped price.
 */
package com.zenvozo.price.impl.list

import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.zenvozo.base.presentation.dialog.CancellableBottomSheetMenuDialogFragment
import com.zenvozo.price.api.data.models.DiamondShape
import com.zenvozo.price.impl.R
import app.valrarel.CurrencySection
import app.valrarel.GraphSection
import app.valrarel.HeaderSection
import app.valrarel.PriceChangesSection
import app.valrarel.PricesSection
import app.valrarel.ShapeSizeSection
import dialogs.RapAlertDialog
import app.events.send
import app.ui.getActivity
import app.ui.showFeatureLockedDialog
import app.ui.showFeatureIsLockedAlertDialog
import loading.LoadingContainer
import app.support2.IntercomLauncher
import app.result.Holder
import app.popup.DropdownItem
import app.pricing.PriceDisplayFlag
import app.pricing.PriceSection
import app.prompt.PromptConfig
import report.AnalyticsEvent
import app.sdk.SdkConfig.getNavigator
import app.diamonds.search.DefaultSearchProvider
import app.diamonds.search.IndiaSearchProvider
import userinfo.UserInfoProvider.getUserInfo
import app.ui.typography.AppTheme
import ui.text.AppText
import app.util.DateUtils
import java.util.Calendar
import java.util.Locale

@Composable
fun PriceListScreen(
    viewModel: PriceListViewModel,
    onBackClick: () -> Unit = {}
) {
    // Read once per composition and passed to every calculateCurrencyPrice call, so both call
    // sites use the same localized value.
    val none = stringResource(id = R.string.none)
    val state = viewModel.state
    val context = LocalContext.current
    val activity = context.getActivity()
    // Both fragment result listeners and the bottom sheet use this manager, so the sheet's results
    // reach the listeners registered below.
    val supportFragmentManager = activity.supportFragmentManager
    // Only flipped, never read here: each flip gives PricesSection a changed
    // isDropdownStateChanged value whenever a section expands or a currency is picked.
    val showMessenger = remember { mutableStateOf(false) }
    val currentYear = Calendar.getInstance().get(Calendar.YEAR)

    // The dialog is composed only while the flag is true, and it receives the same state object as
    // isDialogOpened.
    if (state.isNoPriceChangesDialogShown.value) {
        RapAlertDialog(
            isDialogOpened = state.isNoPriceChangesDialogShown,
            title = stringResource(id = R.string.dear_member),
            text = stringResource(id = R.string.no_change_in_price)
        )
    }
    // Captured as the effect key so the toast runs once per new holder value rather than on every
    // recomposition.
    val errorHolder = state.errorHolder
    LaunchedEffect(key1 = errorHolder) {
        // A null holder shows nothing; a holder whose text is null or empty falls back to the
        // generic error string before the long toast is shown.
        state.errorHolder?.let {
            (it.getString(context).orEmpty()
                .ifEmpty { context.getString(R.string.something_went_wrong) })
                .also { message ->
                    Toast.makeText(context, message, Toast.LENGTH_LONG)
                        .show()
                }

        }
    }

    // Fetched on every recomposition; its country and permissions choose the search provider, gate
    // the graph item and fill analytics events.
    val userInformation = getUserInfo(context)

    // Remembered so the list survives recomposition; only round and pear shapes are offered, each
    // paired with its icon.
    val shapesIconsList = remember {
        mutableStateListOf(
            Pair(R.drawable.icn_round_idle, DiamondShape.ROUND.shape()),
            Pair(R.drawable.icn_pear_idle, DiamondShape.PEAR.shape())
        )
    }

    // Rebuilt on each recomposition so the first two labels reflect current visibility, e.g. "hide
    // additional currency" while that section is shown; the third entry carries only the "Cancel"
    // label and no section.
    val promptList = listOf(
        PromptConfig(
            if (state.isAdditionalCurrencySectionShown.value) R.string.hide_additional_currency
            else R.string.show_additional_currency,
            R.drawable.ic_change_currency_blue,
            PriceDisplayFlag.SHOW_ADDITIONAL_CURRENCY.value,
            PriceSection.ADDITIONAL_CURRENCY_SECTION.value
        ),
        PromptConfig(
            if (state.isCurrentChangesSectionShown.value) R.string.hide_current_changes
            else R.string.show_current_changes,
            R.drawable.ic_price_list,
            PriceDisplayFlag.SHOW_CURRENT_CHANGES.value,
            PriceSection.CURRENT_CHANGES_SECTION.value
        ),
        PromptConfig(
            R.string.cancel,
            R.drawable.ic_grey_cross_cancel,
            "Cancel"
        )
    )

    /* Listen for bottom sheet menu selection */
    LaunchedEffect(Unit) {
        // Registered once through LaunchedEffect(Unit) with the activity as lifecycle owner; the
        // bundle is checked under the flag values used as keys, so each menu entry toggles only
        // its own section.
        supportFragmentManager.setFragmentResultListener(
            "CANCELLABLE_BOTTOM_DIALOG_REQUEST_KEY",
            activity
        ) { requestKey, bundle ->
            val showAdditionalCurrency =
                bundle.getString(PriceDisplayFlag.SHOW_ADDITIONAL_CURRENCY.value)
            // Both flags are read from the same result, and each non-empty one is handled
            // independently below.
            val showPLChanges = bundle.getString(PriceDisplayFlag.SHOW_CURRENT_CHANGES.value)

            // A non-empty value under this key counts as a tap on the additional currency entry
            // and flips that section's visibility.
            if (!showAdditionalCurrency.isNullOrEmpty()) {
                context.send(
                    AnalyticsEvent("Price List, Display Additional Currency, Click", userInformation)
                )
                state.isAdditionalCurrencySectionShown.value =
                    !state.isAdditionalCurrencySectionShown.value

                // Only when the section is turned on are currencies loaded and the currency panel
                // expanded with the shape panel collapsed, so at most one of the two is open;
                // turning it off loads nothing.
                if (state.isAdditionalCurrencySectionShown.value) {
                    viewModel.loadCurrencies()
                    state.isCurrenciesSectionExpanded.value = true
                    state.isShapesSectionExpanded.value = false
                }
            }

            if (!showPLChanges.isNullOrEmpty()) {
                context.send(
                    AnalyticsEvent("Price List, Display PL Changes, Click", userInformation)
                )
                // Visibility is not flipped here; the negated current value goes to the view
                // model, which decides the new state.
                viewModel.onShowPriceChanges(!state.isCurrentChangesSectionShown.value)
            }
        }
    }

    /* Listen for Messenger Button Click complete  */
    LaunchedEffect(Unit) {
        // Second listener, also registered once; it reacts only when the result carries a true
        // messenger flag, since Bundle.getBoolean yields false for a missing key.
        supportFragmentManager.setFragmentResultListener(
            "DISPLAY_MESSENGER_REQUEST_KEY",
            activity
        ) { requestKey, bundle ->
            val result = bundle.getString("FEATURE_NAME")
            var disabledMessage = bundle.getString("DISABLE_MESSAGE")

            if (bundle.getBoolean("DISPLAY_MESSENGER_VALUE")) {
                // An empty disable message is replaced by the shared locked-feature text, so the
                // dialog never shows a blank body.
                if (disabledMessage!!.isEmpty()) {
                    disabledMessage =
                        context.getString(com.zenvozo.base.presentation.R.string.locked_feature_message)
                }
                // The dialog's customer service action opens the Intercom messenger.
                context.showFeatureLockedDialog(
                    message = disabledMessage,
                    featureName = result!!,
                    onCustomerServiceClick = {
                        IntercomLauncher.presentIntercom()
                    }
                )
            }
        }
    }

    // The header title appends the last price list date in parentheses only when one is known, and
    // its menu button is shown only while the graph is hidden.
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        //Header
        HeaderSection(
            onBackButtonClick = onBackClick,
            onShowShapeDetailsClick = {
                CancellableBottomSheetMenuDialogFragment.show(promptList, supportFragmentManager)
            },
            showShapeDetails = !state.isGraphSectionShown.value,
            headerTitle = "${stringResource(com.zenvozo.base.presentation.R.string.price_list)}${
                if (state.lastPriceListDate != null) " (${
                    DateUtils.formatDateByType(
                        DateUtils.DateFormatType.MONTH_DAY_YEAR,
                        state.lastPriceListDate
                    )
                })" else ""
            }"
        )

        // While loading, the container receives true, and the price grid below is also left out
        // until loading ends.
        LoadingContainer(
            modifier = Modifier.fillMaxSize(),
            loading = state.isLoading
        ) {
            // These three ids tie each dropdown item to its branch in onDropdownClick; graphId is
            // also passed to PricesSection on its own.
            val findDiamondsId = "findDiamondsId"
            val calculatorId = "calculatorId"
            val graphId = "graphId"

            Box(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = AppTheme.dimensions.paddingExtraLarge)
                ) {
                    // The graph replaces the shape/size, currency and changes sections; closing it
                    // clears the market graph loading flag and hides it.
                    if (state.isGraphSectionShown.value)
                        GraphSection(
                            graphsList = state.graphValue.value,
                            marketGraphsList = state.marketGraphValue.value,
                            sizedDataList = state.sizedCategories,
                            selectedCell = state.selectedCell,
                            isGraphLoading = state.isMarketGraphLoading,
                            isTopBarButtonVisible = state.isGraphButtonShown.value,
                            onGraphClose = {
                                state.isMarketGraphLoading.value = false
                                state.isGraphSectionShown.value = false
                            }
                        )
                    else {
                        // Opening or closing the shape panel always collapses the currency panel;
                        // a shape change stores the parsed shape before notifying the view model
                        // so it sees the new value.
                        ShapeSizeSection(
                            expanded = state.isShapesSectionExpanded.value,
                            shape = state.selectedShape.value.shape(),
                            size = state.selectedSize.value,
                            shapeValues = shapesIconsList,
                            sizeValues = state.sizes.sizesNames,
                            onExpansionChanged = { isExpanded ->
                                state.isShapesSectionExpanded.value = isExpanded
                                state.isCurrenciesSectionExpanded.value = false
                                showMessenger.value = !showMessenger.value
                            },
                            onShapeChanged = {
                                state.selectedShape.value = DiamondShape.fromString(it)
                                viewModel.onShapeChanged()
                            },
                            onSizeChanged = {
                                state.selectedSize.value = it
                                viewModel.onSizeChanged()
                            }
                        )
                        // A hidden currency section is replaced by an empty Spacer so the column
                        // keeps the same child order.
                        if (state.isAdditionalCurrencySectionShown.value) {
                            // Null when no loaded currency matches the selected short title.
                            val selectedCurrency = state.currencies.firstOrNull {
                                it.currencyShortTitle == state.selectedCurrency
                            }
                            // Currency icons are looked up by drawable name
                            val currencyIcons = state.currencies.map {
                                // Each short title maps to a drawable name, e.g. "USD" gives
                                // "currency_usd"; getIdentifier returns 0 when no such drawable
                                // exists.
                                Pair(
                                    context.resources.getIdentifier(
                                        "currency_" + it.currencyShortTitle.lowercase(Locale.ROOT),
                                        "drawable",
                                        context.packageName
                                    ),
                                    it.currencyShortTitle
                                )
                            }
                            // Opening the currency panel collapses the shape panel, mirroring the
                            // shape section.
                            CurrencySection(
                                isExpanded = state.isCurrenciesSectionExpanded.value,
                                selectedCurrency = selectedCurrency,
                                diamondPrice = state.selectedPrice.value,
                                priceChangeInSelectedCurrency = state.calculatedPrice,
                                priceChange = state.convertedPrice,
                                usdRate = state.conversionRate,
                                lastRateUpdateDate = state.lastRateUpdateDate,
                                priceChangeUp = state.isRateUpdated,
                                countries = currencyIcons,
                                onCountryChanged = { currency ->
                                    viewModel.onCurrencySelected(currency)
                                    state.selectedPrice.value?.let {
                                        // The converted price is recomputed for the new currency
                                        // only when a grid cell is selected.
                                        viewModel.calculateCurrencyPrice(it, none)
                                    }
                                    showMessenger.value = !showMessenger.value
                                },
                                onExpansionChanged = { isExpanded ->
                                    state.isCurrenciesSectionExpanded.value = isExpanded
                                    state.isShapesSectionExpanded.value = false
                                    showMessenger.value = !showMessenger.value
                                }
                            )
                        } else {
                            Spacer(modifier = Modifier)
                        }
                        // The toggle inside this section writes isShowPriceChanges, which the grid
                        // below reads as its expanded flag.
                        if (state.isCurrentChangesSectionShown.value) {
                            PriceChangesSection(
                                arePriceChangesVisible = state.isShowPriceChanges.value,
                                onVisibilityChange = {
                                    state.isShowPriceChanges.value = it
                                }
                            )
                        } else {
                            Spacer(modifier = Modifier)
                        }
                    }
                    // The grid is left out during loading, so its headers and prices are read only
                    // after data arrives.
                    if (!state.isLoading) {
                        // A tap stores the price, then recomputes the currency value if that panel
                        // is open or otherwise reloads the graph if it is shown, and always
                        // collapses the shape panel; dismissing the dropdown clears the selected
                        // price, both graph datasets and the graph loading and button flags.
                        PricesSection(
                            expanded = state.isShowPriceChanges.value,
                            colors = state.rowHeaders ?: emptyList(),
                            clarities = state.columnHeaders ?: emptyList(),
                            colorClarityPrice = state.prices.value,
                            onClick = { price ->
                                state.selectedPrice.value = price
                                if (state.isCurrenciesSectionExpanded.value) {
                                    viewModel.calculateCurrencyPrice(price, none)
                                } else if (state.isGraphSectionShown.value) {
                                    viewModel.loadGraph(price)
                                }
                                state.isShapesSectionExpanded.value = false
                            },
                            onDropdownClick = { dropdownItem, price ->
                                if (dropdownItem.id == findDiamondsId) {
                                    // Users for whom isIndia() is true get the India search
                                    // provider's empty search; all others get the default one.
                                    val search = (if (userInformation.isIndia()) IndiaSearchProvider() else DefaultSearchProvider()).emptySearch()
                                    val filter = search.filter
                                    // Min and max size come from the cell, while color and clarity
                                    // bounds are both set to the cell's single value, narrowing
                                    // the search to that cell.
                                    filter.size.sizeFrom = price.sizeMin.toString().toDouble()
                                    filter.size.sizeTo = price.sizeMax.toString().toDouble()
                                    filter.color.colorFrom = price.color
                                    filter.color.colorTo = price.color
                                    // Any shape that does not match round case-insensitively
                                    // becomes pear, e.g. "ROUND" maps to the round value and
                                    // "Pear" to pear.
                                    filter.shape.shapes = listOf(
                                        if (price.shape.lowercase(Locale.ROOT) ==
                                            DiamondShape.ROUND.shape().lowercase(Locale.ROOT)
                                        ) DiamondShape.ROUND.shape()
                                        else DiamondShape.PEAR.shape()
                                    )
                                    filter.clarity.clarityFrom = price.clarity
                                    filter.clarity.clarityTo = price.clarity
                                    // The prepared search is wrapped in a Holder and sent under
                                    // the find diamonds route.
                                    getNavigator().navigate(
                                        "FIND_DIAMONDS_WITH_FILTER_REQUEST_FROM_PRICE_LIST",
                                        context,
                                        Holder(search)
                                    )
                                    // The graph is hidden after navigating, so the screen shows
                                    // its sections when the user returns.
                                    state.isGraphSectionShown.value = false
                                } else if (dropdownItem.id == calculatorId) {
                                    getNavigator().navigate(
                                        "CALCULATOR_WITH_DIAMOND_PRICE_ROUTE",
                                        context,
                                        Holder(price.apply {
                                            // apply changes the tapped price object itself,
                                            // normalizing its shape the same way as the search
                                            // filter before it is sent to the calculator.
                                            shape = if (shape.lowercase(Locale.ROOT) ==
                                                DiamondShape.ROUND.shape().lowercase(Locale.ROOT)
                                            ) DiamondShape.ROUND.shape()
                                            else DiamondShape.PEAR.shape()
                                        })
                                    )
                                    state.isGraphSectionShown.value = false
                                } else if (dropdownItem.id == graphId) {
                                    context.send(
                                        AnalyticsEvent("Price List, Display Graph, Click", userInformation)
                                    )
                                    // Shows the graph and collapses the currency panel; the graph
                                    // is loaded only if a price is still selected.
                                    viewModel.state.isGraphSectionShown.value = true
                                    state.isCurrenciesSectionExpanded.value = false
                                    viewModel.state.selectedPrice.value?.let {
                                        viewModel.loadGraph(it)
                                    }
                                }
                            },
                            onDropdownDismissed = {
                                state.selectedPrice.value = null
                                state.graphValue.value = null
                                state.marketGraphValue.value = null
                                state.isMarketGraphLoading.value = false
                                state.isGraphButtonShown.value = false
                            },
                            dropdownItems = listOf(
                                DropdownItem(findDiamondsId, R.drawable.ic_diamonds_search_32, false, true),
                                DropdownItem(calculatorId, R.drawable.ic_calculator_black, false, true),
                                DropdownItem(
                                    graphId,
                                    R.drawable.ic_graph_32,
                                    viewModel.state.isGraphSectionShown.value,
                                    userInformation.permissions.elemPriceListGraph.isEnabled
                                )
                            ),
                            graphId = graphId,
                            lastClickedPrice = viewModel.state.selectedPrice.value,
                            scrollToSelected = viewModel.state.isGraphSectionShown.value,
                            isDropdownDisabled = state.isMarketGraphLoading.value,
                            onDropdownDismissedAction = {
                                context.showFeatureIsLockedAlertDialog(
                                    userInformation.permissions.elemPriceListGraph.message,
                                    "elem_pricelist_graph"
                                ) {
                                    // From the locked-graph dialog, the customer service action
                                    // opens the Intercom messenger.
                                    IntercomLauncher.presentIntercom()
                                }
                            },
                            isDropdownStateChanged = showMessenger
                        )
                    }
                }
                // Aligned to the Box's bottom center with up to two lines, this text overlays the
                // content rather than taking space in the column.
                AppText(
                    text = stringResource(
                        R.string.copyright_obdevo_all_rights_reserved,
                        currentYear
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = AppTheme.dimensions.paddingLarge)
                        .align(Alignment.BottomCenter),
                    style = AppTheme.typography.bodySmall,
                    maxLines = 2,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
