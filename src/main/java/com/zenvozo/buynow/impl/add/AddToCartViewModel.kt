/*
 * Holds the screen state for adding one diamond to the cart and loads that screen's messages as
 * soon as the view model is built. addToCart and buyNow send the same add-item request to the cart
 * repository. After success, addToCart raises the confirmation dialog flag, while buyNow sets the
 * navigate-to-cart flag. Each coroutine runs on the IO dispatcher, sets isLoading first and clears
 * it on both success and failure, storing any thrown error's message as a UiText.
 */
package com.zenvozo.buynow.impl.add

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import api.response.UiText
import app.cart.AddToCartMessages
import app.cart.AddToCartRequest
import buynow.domain.LoadBuyNowAddToCartMessagesUseCase
import cart.CartRepository
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.diamonds.api.data.models.Diamond
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AddToCartViewModel(
    private val buyNowDataSource: CartRepository,
    private val loadBuyNowAddToCartMessagesUseCase: LoadBuyNowAddToCartMessagesUseCase,
    diamond: Diamond,
) : ErrorHandlingViewModel() {

    /**
     * The state is only ever replaced as a whole through copy, and the private setter means only
     * this class can replace it.
     */
    var state by mutableStateOf(AddToCartState(diamond = diamond))
        private set

    /**
     * qcInstructions and the dialog flag are MutableState holders, so copy passes the same holder
     * objects along, and the UI can write them directly without replacing state.
     */
    data class AddToCartState(
        val diamond: Diamond? = null,
        val messages: AddToCartMessages? = null,
        val qcInstructions: MutableState<String> = mutableStateOf(""),
        val isItemAddedToCartDialogVisible: MutableState<Boolean> = mutableStateOf(false),
        val onNavigateToCart: Boolean = false,
        val error: UiText? = null,
        val isLoading: Boolean = false,
    )

    init {
        /**
         * Runs the load once at construction; calling init again launches another load.
         */
        init()
    }

    fun init() = viewModelScope.launch(Dispatchers.IO) {
        state = state.copy(isLoading = true)
        try {
            val messages = loadBuyNowAddToCartMessagesUseCase.execute()
            state = state.copy(messages = messages.data, isLoading = false)
        } catch (e: Throwable) {
            // A null exception message becomes the text "null", because toString is called on the
            // nullable message.
            state = state.copy(error = UiText.DynamicString(e.message.toString()), isLoading = false)
        }
    }

    fun addToCart() = viewModelScope.launch(Dispatchers.IO) {
        state = state.copy(isLoading = true)
        try {
            buyNowDataSource.addItem(
                AddToCartRequest(
                    diamondId = state.diamond?.diamondID?.toLong() ?: 0,
                    sellerId = state.diamond?.seller?.accountID?.toLong() ?: 0,
                    qcInstructions = state.qcInstructions.value
                )
            )
            state = state.copy(isLoading = false)
            // This writes to the shared holder on the freshly copied state, so the dialog opens
            // without another copy.
            state.isItemAddedToCartDialogVisible.value = true
        } catch (e: Throwable) {
            state = state.copy(
                error = UiText.DynamicString(e.message.toString()),
                isLoading = false
            )
        }
    }

    fun buyNow() = viewModelScope.launch(Dispatchers.IO) {
        state = state.copy(isLoading = true)
        try {
            buyNowDataSource.addItem(
                AddToCartRequest(
                    diamondId = state.diamond?.diamondID?.toLong() ?: 0,
                    sellerId = state.diamond?.seller?.accountID?.toLong() ?: 0,
                    qcInstructions = state.qcInstructions.value
                )
            )
            // Nothing in this class sets onNavigateToCart back to false.
            state = state.copy(onNavigateToCart = true, isLoading = false)
        } catch (e: Throwable) {
            state = state.copy(
                error = UiText.DynamicString(e.message.toString()),
                isLoading = false
            )
        }
    }

    class AddToCartViewModelFactory(
        private val buyNowDataSource: CartRepository,
        private val loadBuyNowAddToCartMessagesUseCase: LoadBuyNowAddToCartMessagesUseCase,
        private val diamond: Diamond
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Ignores modelClass and always builds an AddToCartViewModel, then casts it to the
         * requested type.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            AddToCartViewModel(
                buyNowDataSource,
                loadBuyNowAddToCartMessagesUseCase,
                diamond
            ) as T
    }

}
