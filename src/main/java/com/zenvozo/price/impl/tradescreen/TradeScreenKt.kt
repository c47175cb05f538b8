/*
 * Draws the trade screen in Compose: a top bar, a filter panel, an optional additional-currency
 * panel, a color-by-clarity price table built from the price grid, an ad banner and a bottom menu.
 * Every user action writes into the view model's state holders, often also edits the current
 * search request in place, and then calls refresh or another view model method; the screen reads
 * those holders back when it recomposes. Some of the state is handled during composition: a
 * pending calculator price navigates once, an error message shows a toast, and India users get
 * their locations preset. Navigation goes through c and d, which wrap their payload in a Holder.
 */
package com.zenvozo.price.impl.tradescreen

import ads.AdUnit
import advertising.Advertising as AdBanner
import tracking.logEvent
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.zenvozo.core.utils.FragmentUtils
import com.zenvozo.core.utils.joinNonEmpty
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.price.api.data.models.DiamondPrice
import com.zenvozo.price.impl.R
import com.zenvozo.price.impl.save_filter.SaveFilterFragment
import com.zenvozo.price.impl.tradescreen.filter.AdditionalFilterFragment
import tradescreen.sections.AdditionalCurrencySection as CurrencyPanel
import tradescreen.sections.PricesSection as PriceTable
import tradescreen.sections.FiltersSection as TradeFilterPanel
import tradescreen.sections.showHeader as TradeTopBar
import userinfo.UserInfoProvider
import app.popup.DropdownItem
import report.AnalyticsEvent
import app.ui.getActivity
import price.tradescreen.TradeScreenComposables as TradeMenuIcons
import java.util.Locale
import app.diamonds.search.DefaultSearchProvider
import app.diamonds.search.IndiaSearchProvider
import app.diamonds.search.SearchProvider
import app.result.Holder
import app.sdk.SdkConfig.getNavigator
import dialogs.BottomMenuDialog as BottomMenu
import dialogs.PermissionGatedItem as MenuItem
import loading.LoadingContainer as LoadingLayout

@Composable
public fun TradeScreen(
    viewModel: TradeScreenViewModel,
    onBack: () -> Unit = {}
) {
    val context = LocalContext.current
    // The activity is needed only by FragmentUtils.replaceFragment for the filter and save-filter
    // screens.
    val activity = context.getActivity()
    val state = viewModel.state
    val priceGrid = state.priceGrid
    // User info is read on every recomposition; it drives the analytics events, the India location
    // preset and the choice of search store.
    val userInfo = UserInfoProvider.getUserInfo(context)

    // The menu list is rebuilt on each composition so its labels follow the current state. Every
    // item's action ends by hiding the menu.
    val menuItems = listOf(
        MenuItem(
            stringResource(
                if (state.isAdditionalCurrencyVisible.value) R.string.hide_additional_currency
                else R.string.show_additional_currency
            ),
            TradeMenuIcons.changeCurrencyIcon
        ) {
            // The event name is picked from the visibility before it is toggled, so it names the
            // action the user chose.
            val event = if (state.isAdditionalCurrencyVisible.value)
                "Trade Screen, Hide Additional Currency, Click"
            else
                "Trade Screen, Show Additional Currency, Click"
            // Collapsing the filter keeps only one panel expanded at a time; the same rule is
            // applied again in the filter and currency expand handlers.
            state.isFilterExpanded.value = false
            // This must run before the toggle below: it sets the expansion to the new visibility.
            // Showing the panel therefore opens it expanded, and hiding it leaves it collapsed.
            state.isCurrencyExpanded.value = !state.isAdditionalCurrencyVisible.value
            state.isAdditionalCurrencyVisible.value = !state.isAdditionalCurrencyVisible.value
            state.isMenuVisible.value = false
            logEvent(context, AnalyticsEvent(event, userInfo))
        },
        MenuItem(stringResource(R.string.additional_filters), TradeMenuIcons.filterIcon) {
            logEvent(context, AnalyticsEvent("Trade Screen, 3 dots, Filter, Click", userInfo))
            FragmentUtils.replaceFragment(AdditionalFilterFragment.newInstance(), activity, R.id.fragment_container)
            state.isMenuVisible.value = false
        },
        MenuItem(stringResource(R.string.load_saved_filter), TradeMenuIcons.undoIcon) {
            logEvent(context, AnalyticsEvent("Trade Screen, 3 dots, Load Filter, Click", userInfo))
            viewModel.loadSavedFilters()
            state.isMenuVisible.value = false
        },
        MenuItem(stringResource(R.string.save_filter), TradeMenuIcons.saveIcon) {
            logEvent(context, AnalyticsEvent("Trade Screen, 3 dots, Save Filter, Click", userInfo))
            // The save screen opens only when a search request exists; with a null request the tap
            // just closes the menu.
            state.searchRequest.value?.let { request ->
                FragmentUtils.replaceFragment(SaveFilterFragment.newInstance(request), activity, R.id.fragment_container)
            }
            state.isMenuVisible.value = false
        },
        MenuItem(stringResource(R.string.cancel), TradeMenuIcons.cancelIcon) {
            state.isMenuVisible.value = false
        }
    )

    // A pending calculator price opens the calculator once and is then cleared
    state.calculatorPrice.value?.let { price ->
        c(context, price)
        // If this were not cleared, every recomposition while the value is non-null would navigate
        // to the calculator again.
        state.calculatorPrice.value = null
    }

    if (state.isSavedFiltersDialogVisible.value) {
        // Each saved filter is an item of the bottom menu; tapping one applies it.
        BottomMenu(
            { state.isSavedFiltersDialogVisible.value = false },
            (state.savedFilters ?: emptyList()).map { savedFilter -> MenuItem(savedFilter.name) {
                viewModel.applySavedFilter(savedFilter.saveID)
                // This records the chosen id on the current request's saved search. The safe-call
                // chain makes it a no-op when the request, additional filter or saved search is
                // null.
                state.searchRequest.value?.additionalFilter?.savedSearch?.savedID = savedFilter.saveID
                state.isSavedFiltersDialogVisible.value = false
            } }
        )
    }

    // The effect is keyed on the error message, so it runs again only when a different message
    // object arrives; a null message shows nothing.
    LaunchedEffect(viewModel.state.errorMessage) {
        if (viewModel.state.errorMessage != null) {
            Toast.makeText(context, state.errorMessage?.getString(context), Toast.LENGTH_LONG).show()
        }
    }

    // Keyed on Unit, this runs once each time the screen enters composition. It fills the India
    // location list from the India store's empty search, falling back to an empty list.
    LaunchedEffect(Unit) {
        if (userInfo.isIndia()) {
            state.filterState.locations.value =
                getSearchFilterStore(context).emptySearch().filter.location.locations ?: emptyList()
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TradeTopBar(
            onBack,
            { state.isMenuVisible.value = true },
            Modifier,
            stringResource(R.string.tradescreen)
        )
        // All content, the menu included, sits inside LoadingLayout, which receives the loading
        // flag.
        LoadingLayout(Modifier.fillMaxSize(), state.isLoading) {
            val findDiamondsId = "findDiamondsId"
            val calculatorId = "calculatorId"
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Column(modifier = Modifier.fillMaxSize()) {
                    val filterState = state.filterState
                    // With a custom size the label joins the bounds, for example "0.5" and "0.7"
                    // give "0.5 - 0.7"; otherwise it is the selected size value.
                    val sizeText = if (filterState.isCustomSize.value)
                        filterState.customSizeFrom.value + " - " + filterState.customSizeTo.value
                    else
                        filterState.size.value
                    TradeFilterPanel(
                        state.isFilterExpanded.value,
                        filterState.shape.value,
                        filterState.size.value,
                        joinNonEmpty(filterState.rapQualities.value),
                        filterState.isCustomSize.value,
                        sizeText,
                        filterState.filterCount.value,
                        filterState.hasAdditionalFilters,
                        priceGrid.value?.shapes ?: emptyList(),
                        priceGrid.value?.sizedCategories?.sizesNames ?: emptyList(),
                        { expanded ->
                            state.isFilterExpanded.value = expanded
                            state.isMenuVisible.value = false
                            if (state.isFilterExpanded.value) {
                                state.isCurrencyExpanded.value = false
                            }
                        },
                        { shape ->
                            if (TradeScreenViewModel.rapQualities.contains(shape.trim())) {
                                viewModel.setDefaultRapQualities()
                            } else {
                                viewModel.clearRapQualities()
                            }
                            state.filterState.shape.value = shape
                            // The displayed filter state and the pending search request are both
                            // updated before refresh is called.
                            state.searchRequest.value?.filter?.shape?.shapes = listOf(shape)
                            viewModel.refresh()
                        },
                        { size ->
                            state.filterState.size.value = size
                            state.searchRequest.value?.filter?.size?.sizeGrids = listOf(size)
                            viewModel.refresh()
                        },
                        { checked ->
                            if (checked) {
                                // Checking the box sets qualities A1, A2 and A3 and lab GIA in
                                // both the filter state and the request. Unchecking clears only
                                // the qualities and leaves the labs as they are.
                                state.filterState.rapQualities.value = listOf("A1", "A2", "A3")
                                state.filterState.labs.value = listOf("GIA")
                                state.searchRequest.value?.filter?.rapQualities = listOf("A1", "A2", "A3")
                                state.searchRequest.value?.filter?.labs = listOf("GIA")
                            } else {
                                state.filterState.rapQualities.value = emptyList()
                                state.searchRequest.value?.filter?.rapQualities = emptyList()
                            }
                            viewModel.refresh()
                        },
                        {
                            logEvent(context, AnalyticsEvent("Trade Screen, Main TS screen, Filter, Click", userInfo))
                            FragmentUtils.replaceFragment(AdditionalFilterFragment.newInstance(), activity, R.id.fragment_container)
                        }
                    )

                    if (state.isAdditionalCurrencyVisible.value) {
                        // If no currency's short title matches the selected one, the panel
                        // receives null.
                        val selectedCurrency = state.currencies.firstOrNull {
                            it.currencyShortTitle == state.selectedCurrency
                        }
                        // Each currency is shown with its flag drawable, looked up by name
                        val currencyIcons = state.currencies.map { currency ->
                            val drawableName = "currency_" + currency.currencyShortTitle.lowercase(Locale.ROOT)
                            // getIdentifier returns 0 when no drawable has that name, so a
                            // currency without a flag is paired with 0.
                            val identifier = context.resources
                                .getIdentifier(drawableName, "drawable", context.packageName)
                            identifier to currency.currencyShortTitle
                        }
                        CurrencyPanel(
                            state.isCurrencyExpanded.value,
                            selectedCurrency,
                            state.selectedPrice.value,
                            state.currencyRate,
                            state.rateText,
                            state.priceText,
                            state.totalText,
                            state.caratText,
                            currencyIcons,
                            { currency -> viewModel.onCurrencySelected(currency) },
                            { expanded ->
                                state.isCurrencyExpanded.value = expanded
                                if (state.isCurrencyExpanded.value) {
                                    state.isFilterExpanded.value = false
                                }
                            }
                        )
                    }

                    // Both ids are compared by string in the row-action handler below to decide
                    // which action a dropdown choice triggers.
                    val dropdownItems = listOf(
                        DropdownItem(findDiamondsId, R.drawable.ic_diamonds_search_32, false, true),
                        DropdownItem(calculatorId, R.drawable.ic_calculator_black, false, true)
                    )
                    // A null grid yields empty colors, clarities and prices, so the table is empty
                    // until data arrives.
                    PriceTable(
                        priceGrid.value?.colors ?: emptyList(),
                        priceGrid.value?.clarities ?: emptyList(),
                        priceGrid.value?.colorClarityPrice ?: emptyMap(),
                        { price ->
                            state.selectedPrice.value = price
                            viewModel.onPriceSelected(price)
                        },
                        { dropdownItem, _, color, clarity ->
                            val shape = state.filterState.shape.value
                            val sizes = state.filterState.size.value.split(" ")
                            val sizeFrom = sizes.first().toDouble()
                            sizes.last().toDouble()
                            if (dropdownItem.id == findDiamondsId) {
                                // The find-diamonds action needs a current search request; when it
                                // is null, nothing happens.
                                state.searchRequest.value?.let { request ->
                                    d(context, request, color, clarity)
                                }
                            } else if (dropdownItem.id == calculatorId) {
                                viewModel.openCalculator(shape, sizeFrom, color, clarity)
                            }
                        },
                        { state.selectedPrice.value = null },
                        dropdownItems,
                        viewModel.state.selectedPrice.value
                    )
                }
                // The banner is drawn after the column inside the Box, so it overlays the bottom
                // centre of the content.
                AdBanner(AdUnit.UNIT_1, context, Modifier.align(Alignment.BottomCenter))
            }
            // The menu is shown only while its flag is set; dismissing it clears the flag.
            if (state.isMenuVisible.value) {
                BottomMenu({ state.isMenuVisible.value = false }, menuItems)
            }
        }
    }
}

/**
 * Opens the calculator route with the price wrapped in a Holder. The screen calls it during
 * composition when a calculator price is pending.
 */
public fun c(
    context: Context,
    price: DiamondPrice
) {
    getNavigator().navigate("CALCULATOR_WITH_DIAMOND_PRICE_ROUTE", context, Holder(price))
}

/**
 * Opens find-diamonds for one cell of the price table. Color and clarity ranges are both narrowed
 * to the tapped cell's single value.
 */
private fun d(
    context: Context,
    request: DiamondSearch,
    color: String,
    clarity: String
) {
    // Edits land on what copySearch returns, so the request object passed in is not written
    // through these lines. The store is chosen by the user's India flag.
    val requestCopy = getSearchFilterStore(context).copySearch(request)
    val filter = requestCopy.filter
    filter.color.colorFrom = color
    filter.color.colorTo = color
    filter.clarity.clarityFrom = clarity
    filter.clarity.clarityTo = clarity
    // The edited request travels to the find-diamonds route inside a Holder.
    getNavigator().navigate("FIND_DIAMONDS_WITH_FILTER_REQUEST_FROM_TRADE_SCREEN", context, Holder(requestCopy))
}

/** The search form's store: India's members search with the India location (as the price list does). */
private fun getSearchFilterStore(context: Context): SearchProvider =
    if (UserInfoProvider.getUserInfo(context).isIndia()) IndiaSearchProvider() else DefaultSearchProvider()
