/*
 * Collects a user's seller and buyer interest checkboxes, combines them with the current user's
 * profile details and fixed per-mode labels, and sends them as one form submission through
 * MarketingConsentSubmitter. The screen toggles the six MutableState flags inside State directly,
 * then calls submitForm. submitForm builds the fields on the given dispatcher and reports progress
 * by replacing state: isLoading goes true first, then back to false, with isFormSubmitted set true
 * on success or handleError called on failure. Factory supplies three dependencies, leaving the
 * dispatcher at its IO default.
 */
package com.zenvozo.register.auctions.form

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import market.TradingMode
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import app.auction.FormData
import app.auction.FormField
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import register.domain.MarketingConsentSubmitter
import app.account.CurrentUserInformation

internal class AuctionFormViewModel(
    private val submitHubSpotFormAction: MarketingConsentSubmitter,
    private val auctionType: TradingMode,
    private val currentUserInformation: CurrentUserInformation,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ErrorHandlingViewModel() {
    /**
     * Holds two plain flags and six checkbox flags. The checkbox flags are MutableState objects,
     * so copy() keeps the same instances and a toggle made by the UI survives every state
     * replacement in submitForm.
     */
    data class State(
        val isLoading: Boolean = false,
        val isFormSubmitted: Boolean = false,
        val isSellingMeleeChecked: MutableState<Boolean> = mutableStateOf(false),
        val isSellingSingleStoneChecked: MutableState<Boolean> = mutableStateOf(false),
        val isSellingJewelryChecked: MutableState<Boolean> = mutableStateOf(false),
        val isBuyingMeleeChecked: MutableState<Boolean> = mutableStateOf(false),
        val isBuyingSingleStoneChecked: MutableState<Boolean> = mutableStateOf(false),
        val isBuyingJewelryChecked: MutableState<Boolean> = mutableStateOf(false)
    )

    /**
     * Backed by Compose state so readers recompose on each reassignment, and only this class can
     * assign it.
     */
    var state by mutableStateOf(State())
        private set

    /**
     * Returns the launched Job so callers can wait for or cancel the submission.
     */
    fun submitForm(): Job = viewModelScope.launch(dispatcher) {
        state = state.copy(isLoading = true)
        // Form id that depends on the auction type
        val consentVersion = when (auctionType) {
            TradingMode.OBDEVO -> "fe496a7e-5a52-44c4-a519-145a02d991e7"
            TradingMode.BUY_AND_SELL -> "34350468-d965-483c-8121-ee6f15a5fbd7"
        }
        // Each checked selling box adds its label in a fixed order. With Melee and Jewelry
        // checked, joining with "; " gives "Melee; Jewelry", and with none checked it gives an
        // empty string.
        val sellingTypes = mutableListOf<String>()
        if (state.isSellingMeleeChecked.value) sellingTypes.add("Melee")
        if (state.isSellingSingleStoneChecked.value) sellingTypes.add("Single Stones")
        if (state.isSellingJewelryChecked.value) sellingTypes.add("Jewelry")
        val sellerType = sellingTypes.joinToString("; ")
        // Built the same way as sellerType, from the three buying boxes.
        val buyingTypes = mutableListOf<String>()
        if (state.isBuyingMeleeChecked.value) buyingTypes.add("Melee")
        if (state.isBuyingSingleStoneChecked.value) buyingTypes.add("Single Stones")
        if (state.isBuyingJewelryChecked.value) buyingTypes.add("Jewelry")
        val buyerType = buyingTypes.joinToString("; ")
        // These when expressions have no else branch, so they cover exactly the two TradingMode
        // values. Adding a mode to the enum makes each of them fail to compile until it is given a
        // label.
        val leadSource = when (auctionType) {
            TradingMode.OBDEVO -> "Auctions - ZenvoZo Tab - App"
            TradingMode.BUY_AND_SELL -> "ZenvoZo Dashboard - App"
        }
        val trdLeadSource = when (auctionType) {
            TradingMode.OBDEVO -> "ZenvoZo Tab - App"
            TradingMode.BUY_AND_SELL -> "ZenvoZo Dashboard - App"
        }
        val trdLeadLocation = when (auctionType) {
            TradingMode.OBDEVO -> "ZenvoZo - Sell With Auctions Tab - App"
            TradingMode.BUY_AND_SELL -> "ZenvoZo - Buy & Sell Auctions Page - App"
        }
        val trdFormType = when (auctionType) {
            TradingMode.OBDEVO -> "Seller Form - App"
            TradingMode.BUY_AND_SELL -> "Buy & Sell Form - App"
        }
        // Null profile strings are sent as empty values, while memberId is sent as its toString
        // text.
        val formData = FormData(
            fields = arrayListOf(
                FormField(name = "firstname", value = currentUserInformation.firstName.orEmpty()),
                FormField(name = "lastname", value = currentUserInformation.lastName.orEmpty()),
                FormField(name = "email", value = currentUserInformation.email.orEmpty()),
                FormField(name = "company", value = currentUserInformation.companyName.orEmpty()),
                FormField(name = "phone", value = currentUserInformation.phoneNumber.orEmpty()),
                FormField(name = "zenvozo_id", value = currentUserInformation.memberId.toString()),
                FormField(name = "auctions_lead_seller_type", value = sellerType),
                FormField(name = "auctions_lead_buyer_type", value = buyerType),
                FormField(name = "utm_source", value = "ZenvoZo"),
                FormField(name = "utm_campaign", value = "ZenvoZo - Sell With Auctions"),
                FormField(name = "leadsource", value = leadSource),
                FormField(name = "trd_lead_source", value = trdLeadSource),
                FormField(name = "trd_lead_location", value = trdLeadLocation),
                FormField(name = "trd_form_type", value = trdFormType),
                FormField(name = "auction_and_trading_brand", value = "Yes")
            )
        )
        // A submission error thrown here is caught instead of ending the coroutine with an
        // exception.
        runCatching {
            submitHubSpotFormAction.submitMarketingConsent(
                hubSpotId = consentVersion,
                request = formData,
            )
            // Runs only when submitMarketingConsent returns without throwing.
            state = state.copy(isLoading = false, isFormSubmitted = true)
        }.onFailure {
            // Passes the error to the base class handler, then clears isLoading and leaves
            // isFormSubmitted unchanged.
            handleError(it)
            state = state.copy(isLoading = false)
        }
    }

    class Factory(
        private val submitHubSpotFormAction: MarketingConsentSubmitter,
        private val auctionType: TradingMode,
        private val currentUserInformation: CurrentUserInformation,
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds an AuctionFormViewModel, cast to the requested
         * type.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            AuctionFormViewModel(
                submitHubSpotFormAction = submitHubSpotFormAction,
                auctionType = auctionType,
                currentUserInformation = currentUserInformation,
            ) as T
    }

    companion object
}
