/*
 * Drives a checkout screen: on creation it loads the shipping address, the cart items with their
 * shipping fees, the order summary and a config message, then collects the shipping choice and
 * terms acceptance, and finally checks item availability and places the order. All screen data
 * lives in one immutable CheckoutState held in a Compose state. Plain fields change only by
 * replacing the whole state through setState. The MutableState and MutableStateFlow fields are
 * carried by reference through every copy, so writing to them directly updates whatever state is
 * current.
 */
package com.zenvozo.buynow.impl.checkout

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import api.agreement.AgreementRepository
import api.response.UiText
import app.cart.CartItem
import app.cart.ItemsWithShippingResponse
import app.cart.Order
import app.cart.OrderSummary
import app.cart.PlaceOrderRequest
import app.cart.ShippingAddress
import app.news.model.FontSize
import app.terms.TermsStorage
import buynow.domain.LoadItemsWithShippingAction
import buynow.domain.ShippingFeeApplier
import cart.CartRepository
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import app.account.CurrentUserInformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The constructor arguments are supplied by CheckoutViewModelFactory, which passes them in the
 * same order.
 */
class CheckoutViewModel(
    private val buyNowDataSource: CartRepository,
    private val buyNowLocalDataSource: TermsStorage,
    private val generalService: AgreementRepository,
    private val loadItemsWithShipping: LoadItemsWithShippingAction,
    private val calculateOrderSummaryAction: ShippingFeeApplier,
    private val currentUserInformation: CurrentUserInformation,
) : ErrorHandlingViewModel() {

    /**
     * Because copy() copies references, each state produced by copy() shares the same MutableState
     * and MutableStateFlow instances as the first state.
     */
    data class CheckoutState(
        val shippingAddress: ShippingAddress? = null,
        val items: List<CartItem> = emptyList(),
        val shippingFees: List<ItemsWithShippingResponse.ShippingFee> = emptyList(),
        val orderSummary: OrderSummary? = null,
        val order: Order? = null,

        val termsAndConditionsCheckboxState : MutableState<Boolean> = mutableStateOf(false),
        val termsAndConditionsHtml : String? = null,
        val isTermsAndConditionsPopupOpened : MutableState<Boolean> = mutableStateOf(false),
        val isSelectedDiamondsSectionExpanded : MutableState<Boolean> = mutableStateOf(false),
        val isTotalAndConfirmationSectionExpanded : MutableState<Boolean> = mutableStateOf(false),
        val selectedShippingFeeId : MutableState<Int?> = mutableStateOf(null),
        val isConfirmOrderButtonEnabled: Boolean = false,
        val termsAndConditionsFontSize : MutableStateFlow<Int> = MutableStateFlow(FontSize.SMALL.size),
        val shippingCouldNotBeCalculatedMessage: String? = null,

        val error: UiText? = null,
        val isLoading: Boolean = false,
        val isYourOrderBeingProcessedPopupDisplayed : Boolean = false,
        val orderConfirmationFailedPopupDisplayed : Boolean = false,
        val orderCreatedPopupDisplayed : Boolean = false,
        val isShippingNotSelectedErrorDisplayed : Boolean = false,
        val isTermsAndConditionsErrorDisplayed : Boolean = false,
    )


    /**
     * Holds a Compose snapshot state, so each replacement made through setState is observable by
     * the UI.
     */
    private val _state = mutableStateOf(CheckoutState())

    val state: CheckoutState
        get() = _state.value

    /**
     * Starts loading as soon as the ViewModel is built; init() is public and can be called again
     * to reload, and a reload keeps any shipping fee already selected.
     */
    init {
        init()
    }

    /**
     * Runs on Dispatchers.IO and returns the launched Job; each setState in it copies whatever
     * state is current at that moment.
     */
    fun confirmOrder() = viewModelScope.launch(Dispatchers.IO) {
        // Validates before any network call. For example, with no fee selected and the box
        // checked, only isShippingNotSelectedErrorDisplayed becomes true, and the method returns.
        if(state.selectedShippingFeeId.value == null || !state.termsAndConditionsCheckboxState.value){
            setState(
                state.copy(
                    isShippingNotSelectedErrorDisplayed = state.selectedShippingFeeId.value == null,
                    isTermsAndConditionsErrorDisplayed = !state.termsAndConditionsCheckboxState.value,
                )
            )
            return@launch
        }

        // Shows the processing popup; every exit path below hides it again and shows either the
        // created popup or the failed popup.
        setState(state.copy(isYourOrderBeingProcessedPopupDisplayed = true))
        try {
            val items = state.items
            // Item IDs are widened to Long for the availability request; if any returned entry is
            // inactive, the order is not placed.
            val response = buyNowDataSource.checkAvailability(items.map { it.itemID.toLong()  })
            // Abort when any of the items is no longer available
            if(response.data.any { !it.active }){
                setState(state.copy(
                    isYourOrderBeingProcessedPopupDisplayed = false,
                    orderConfirmationFailedPopupDisplayed = true,
                ))
                return@launch
            } else {
                // Items whose country is null fall into the same group as items whose country is
                // the empty string.
                val itemsGrouped = items.groupBy { it.country.orEmpty() }
                // On an empty item list first() throws, and the catch below turns this into the
                // failure popup.
                val cartId = items.first().cartID
                // The total falls back to 0f when no order summary has been loaded.
                val response = buyNowDataSource.placeOrder(PlaceOrderRequest(
                    itemsGrouped,
                    cartId,
                    currentUserInformation.companyId().toLong(),
                    currentUserInformation.userId().toLong(),
                    state.orderSummary?.totalWithShipping ?: 0f,

                ))

                setState(
                    state.copy(
                        order = response.data,
                        isYourOrderBeingProcessedPopupDisplayed = false,
                        orderCreatedPopupDisplayed = true,
                    )
                )
            }
        } catch (e : Throwable){
            // Any failure, including one from the availability check or from placing the order,
            // ends in the failure popup and is logged.
            setState(state.copy(
                isYourOrderBeingProcessedPopupDisplayed = false,
                orderConfirmationFailedPopupDisplayed = true,
            ))
            Timber.d(e)
        }
    }

    fun init() = viewModelScope.launch(Dispatchers.IO) {
        setState(state.copy(isLoading = true))
        try {
            // Reads the stored terms font before the network calls, but the state does not receive
            // it until after those calls succeed.
            val fontSize = buyNowLocalDataSource.getTermsType().size
            val shippingAddressDef = buyNowDataSource.getShippingAddress()
            val itemsWithShippingDef = loadItemsWithShipping.execute()
            val orderSummaryDef = buyNowDataSource.getSummary()
            // Uses the currently selected fee id, which is null on a first load, so the summary is
            // recomputed again in onShippingFeeSelected.
            val orderSummary = calculateOrderSummaryAction.applyShippingFee(orderSummaryDef.data, itemsWithShippingDef.data.shippingFees, state.selectedShippingFeeId.value)
            val shippingCouldNotBeCalculatedMessageDef = buyNowDataSource.getConfig()


            setState(state.copy(
                shippingAddress = shippingAddressDef.data,
                items = itemsWithShippingDef.data.items,
                shippingFees = itemsWithShippingDef.data.shippingFees,
                orderSummary = orderSummary,
                isLoading = false,
                shippingCouldNotBeCalculatedMessage = shippingCouldNotBeCalculatedMessageDef.data.shippingCouldNotBeCalculated
            ))
            // Written after setState; this works because the flow instance is shared by the new
            // state.
            state.termsAndConditionsFontSize.value = fontSize
        } catch (e : Throwable){
            setState(state.copy(error = UiText.DynamicString(e.message.toString()), isLoading = false))
            Timber.d(e)
        }
    }

    /**
     * Fetches the terms HTML on demand and opens the terms popup only after the text is in state;
     * a failure leaves the popup closed and sets error.
     */
    fun loadBuyNowTerms() = viewModelScope.launch(Dispatchers.IO) {
        setState(state.copy(isLoading = true))
        try {
            val response = generalService.getBuyNowTerms()
            setState(state.copy(termsAndConditionsHtml = response.data.buyNowTerms, isLoading = false))
            state.isTermsAndConditionsPopupOpened.value = true
        } catch (e : Throwable){
            setState(state.copy(error = UiText.DynamicString(e.message.toString()), isLoading = false))
            Timber.d(e)
        }
    }

    /**
     * Runs on the caller's thread: it reads the stored font type, takes its nextFont, shows that
     * size at once and then persists the new type.
     */
    fun increaseFont() {
        val nextFont = this.buyNowLocalDataSource.getTermsType().nextFont
        this.state.termsAndConditionsFontSize.value = nextFont.size
        buyNowLocalDataSource.setTermsType(nextFont)
    }

    /**
     * The id is stored even when no summary has loaded yet; in that case the totals and the
     * shipping error flag are left unchanged, but the button state is still refreshed.
     */
    fun onShippingFeeSelected(id: Int) {
        state.selectedShippingFeeId.value = id
        state.orderSummary?.let {
            val orderSummary = calculateOrderSummaryAction.applyShippingFee(it, state.shippingFees, state.selectedShippingFeeId.value)
            setState(state.copy(
                orderSummary = orderSummary,
                isShippingNotSelectedErrorDisplayed = false,
            ))
        }


        updateConfirmButtonState()
    }

    /**
     * Unchecking shows the terms error immediately, without waiting for a confirm attempt.
     */
    fun setTermsAndConditionsChecked(checked : Boolean) {
        state.termsAndConditionsCheckboxState.value = checked
        setState(state.copy(isTermsAndConditionsErrorDisplayed = !checked))
        updateConfirmButtonState()
    }

    /**
     * Every change to the plain fields goes through this single assignment.
     */
    private fun setState(newState: CheckoutState) {
        _state.value = newState
    }

    /**
     * The button is enabled only when both conditions hold; for example, checked with no fee gives
     * false.
     */
    private fun updateConfirmButtonState() {
        val isTermsAndConditionsChecked = state.termsAndConditionsCheckboxState.value

        val isShippingFeeSelected = state.selectedShippingFeeId.value != null

        setState(state.copy(isConfirmOrderButtonEnabled = isTermsAndConditionsChecked && isShippingFeeSelected))
    }

    /**
     * Builds CheckoutViewModel from dependencies given at construction.
     */
    class CheckoutViewModelFactory(
        private val buyNowDataSource: CartRepository,
        private val buyNowLocalDataSource : TermsStorage,
        private val generalService : AgreementRepository,
        private val loadItemsWithShipping: LoadItemsWithShippingAction,
        private val calculateOrderSummaryAction: ShippingFeeApplier,
        private val currentUserInformation : CurrentUserInformation,
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always returns a new CheckoutViewModel cast to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CheckoutViewModel(buyNowDataSource, buyNowLocalDataSource, generalService, loadItemsWithShipping, calculateOrderSummaryAction, currentUserInformation) as T
        }
    }

}
