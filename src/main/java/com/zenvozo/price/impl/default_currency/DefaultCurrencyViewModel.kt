/*
 * Holds the state for choosing a default currency. On creation it reads the user's stored default,
 * maps it to a display label, then loads currencies to fill the last-update time and the INR rate.
 * The single UiState object is never replaced; only its inner flows change, so the screen must
 * collect those flows. selectCurrency maps a chosen label back to its code and stores it for the
 * user.
 */
package com.zenvozo.price.impl.default_currency

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.price.api.domain.LoadCurrencyAction
import app.util.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.data.price.PriceRepository
import app.account.CurrentUserInformation

class DefaultCurrencyViewModel(
    private val loadCurrencyAction: LoadCurrencyAction,
    private val priceCacheDatabaseDataSource: PriceRepository,
    private val userInfo: CurrentUserInformation
) : ErrorHandlingViewModel() {

    /**
     * Each field is its own flow, updated in place. availableCurrencies order matters: index 0
     * pairs with USD and index 1 with INR in currencyPairs and getInitialInfo.
     */
    class UiState(
        val updatedDate: MutableStateFlow<String> = MutableStateFlow(""),
        val selectedCurrency: MutableStateFlow<String> = MutableStateFlow(""),
        val rupeeConversionRate: MutableStateFlow<String> = MutableStateFlow(""),
        val previousCurrency: MutableStateFlow<String> = MutableStateFlow(""),
        val availableCurrencies: List<String> = listOf("$ USD", "₹ Rupee")
    )

    private val mutableState = MutableStateFlow(UiState())
    val state: StateFlow<UiState> = mutableState

    // Maps each displayed currency label to its currency code
    val currencyPairs: Set<Pair<String, String>> = setOf(
        state.value.availableCurrencies.first() to "USD",
        mutableState.value.availableCurrencies[1] to "INR"
    )

    /**
     * getInitialInfo returns once it has launched its own IO coroutine, so this try only covers
     * that launch; load failures are caught inside it.
     */
    init {
        viewModelScope.launch {
            try {
                getInitialInfo()
            } catch (e: Throwable) {
                handleError(e)
            }
        }
    }

    /**
     * Reads the store on every access; nothing is cached.
     */
    val selectedCurrencyDefault: String
        get() {
            return priceCacheDatabaseDataSource.getDefaultCurrency(userInfo.userId.toString())
        }

    private fun getInitialInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                mutableState.value.apply {
                    // Any stored code other than "USD" maps to the second label, "₹ Rupee".
                    selectedCurrency.value =
                        if (priceCacheDatabaseDataSource.getDefaultCurrency(userInfo.userId.toString()) == "USD") this.availableCurrencies.first() else this.availableCurrencies[1]
                    previousCurrency.value = selectedCurrency.value
                }

                // blockingGet waits on the Rx result, which is why this runs on Dispatchers.IO
                // rather than the main thread.
                val result = loadCurrencyAction.loadCurrencies(true).blockingGet()
                val rupee = result.find { it.currencyShortTitle == "INR" }

                mutableState.value.apply {
                    // Joins the date and hour formats of the same timestamp with a space.
                    updatedDate.value =
                        DateUtils.formatDateByType(
                            DateUtils.DateFormatType.MONTH_DAY_YEAR,
                            loadCurrencyAction.lastUpdated
                        ) + " " + DateUtils.formatDateByType(
                            DateUtils.DateFormatType.HOURS,
                            loadCurrencyAction.lastUpdated
                        )
                    // If INR is not in the list, the rate keeps its previous value, initially "".
                    if (rupee != null) {
                        rupeeConversionRate.value = NumberUtils.formatTwoDecimals(rupee.lastRate)
                    }
                }


            } catch (e: Throwable) {
                handleError(e)
            }
        }
    }

    fun selectCurrency(currency: String) {
        // A label not in currencyPairs stores nothing; for example "$ USD" stores "USD" for the
        // current user id.
        val selectedPair = currencyPairs.firstOrNull { it.first == currency }
        selectedPair?.let {
            priceCacheDatabaseDataSource.setDefaultCurrency(userInfo.userId.toString(), it.second)
        }
    }

    class ViewModelFactory(
        private val loadCurrencyAction: LoadCurrencyAction,
        private val priceCacheDatabaseDataSource: PriceRepository,
        private val currentUserInformation: CurrentUserInformation,
    ) :
        ViewModelProvider.NewInstanceFactory() {
        /**
         * Always builds a DefaultCurrencyViewModel, whatever modelClass is asked for, and casts it
         * to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            DefaultCurrencyViewModel(
                loadCurrencyAction,
                priceCacheDatabaseDataSource,
                currentUserInformation
            ) as T
    }
}
