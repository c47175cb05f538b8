/*
 * Keeps the cart screen's state as one immutable CartState snapshot inside a Compose MutableState,
 * replaced as a whole through setState. Construction starts getInfo, which loads the cart items
 * and the shipping config in parallel. Selection changes, deletes and checkout checks then rewrite
 * items and selectedItems. After such a change, recalculateTotals and updateCheckoutEnabled
 * recompute price, carats and the checkout flag from those two fields. Repository calls run on
 * Dispatchers.Default inside runCatching, and a failure becomes a dialog, a loading reset or error
 * text. A nested factory builds the model from the repository, the user information and an
 * optional diamond.
 */
package com.zenvozo.buynow.impl.cart

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import cart.CartRepository
import app.cart.AvailabilityStatus
import app.cart.CartItemSingleInfoUI
import app.cart.FullCartInfo
import app.cart.ShippingInfo
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.diamonds.api.data.models.Diamond
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import api.response.UiText
import app.account.CurrentUserInformation

internal class CartViewModel(
    private val buyNowDataSource: CartRepository,
    private val currentUserInformation: CurrentUserInformation,
    val diamond: Diamond?,
) : ErrorHandlingViewModel() {
    enum class CartSnackbarText { DELETE_ERROR }

    /**
     * The two dialog flags are MutableState objects inside the snapshot. Code either writes their
     * value in place or swaps in a fresh mutableStateOf through copy.
     */
    data class CartState(
        val items: List<CartItemSingleInfoUI> = emptyList(),
        val selectedItems: Set<Int> = setOf(),
        val cartInfo: FullCartInfo? = null,
        val deleteDialogShown: MutableState<Boolean> = mutableStateOf(false),
        val checkoutErrorDialogShown: MutableState<Boolean> = mutableStateOf(false),
        var itemToDelete: Int? = null,
        var itemToAnimate: Int? = null,
        var focusActionCompleted: Boolean = false,
        val expandedQC: Int? = null,
        val price: Double? = null,
        val carats: Double = 0.0,
        val error: UiText? = null,
        val cartConfig: ShippingInfo? = null,
        val isLoading: Boolean = false,
        val isSnackbarVisible: Boolean = false,
        val navigateToCheckout: Boolean = false,
        val checkoutError: Boolean = false,
        val isNotAvailableDiamondPresented: Boolean = false,
        val snackbarText: CartSnackbarText = CartSnackbarText.DELETE_ERROR,
        val isCheckoutEnabled: Boolean = false,
    )

    /**
     * setState is the only writer. cartState exposes the current snapshot, so readers see each
     * replacement.
     */
    private val state = mutableStateOf(CartState())

    val cartState: CartState
        get() = state.value

    init {
        getInfo()
    }

    /**
     * Checkout is disabled before the launch, so it stays off while the server check is in flight.
     */
    fun checkoutItems() {
        updateCheckoutEnabled(true)
        viewModelScope.launch(Dispatchers.Default) {
            runCatching {
                // Only selected items are sent, each marked as checked and mapped to the
                // repository's item type.
                val itemsToCheckout = state.value.items.filter { state.value.selectedItems.contains(it.cartItemID) }.map { it.copy(itemChecked = true).mapToCartItem() }
                val res = buyNowDataSource.checkItems(itemsToCheckout.toTypedArray())
                // A response entry matches when its id equals an item's itemID, not its
                // cartItemID. For example, a response entry with id 5 and active false marks the
                // item whose itemID is 5 as UNAVAILABLE.
                val newItems = state.value.items.map { cartItem ->  when (res.any { cartItem.itemID == it.id && !it.active }){ true -> cartItem.copy(itemStatusOptions = AvailabilityStatus.UNAVAILABLE, isItemAvailable = false); else -> cartItem } }
                val newItemsIds = state.value.selectedItems.toMutableSet()
                val unavailableItems = newItems.filter { !it.isItemAvailable }
                // Items just found unavailable are removed from the selection, so the totals drop
                // them.
                newItemsIds.removeAll { id -> unavailableItems.any { it.cartItemID == id } }
                // The error dialog opens if any entry is inactive. Navigation is requested only
                // when every entry is active, which includes an empty response.
                setState(state.value.copy(items = newItems, selectedItems = newItemsIds.toSet(), checkoutErrorDialogShown = mutableStateOf(res.any { !it.active }), navigateToCheckout = res.all { it.active }))
                recalculateTotals()
            }.onFailure {
                // On failure the error dialog opens, and checkout is re-enabled again whenever the
                // selection is not empty.
                setState(state.value.copy(checkoutErrorDialogShown = mutableStateOf(true)))
                updateCheckoutEnabled()
            }
        }
    }

    fun deleteSelectedItems() {
        viewModelScope.launch(Dispatchers.Default){
            setState(state.value.copy(isLoading = true))
            val selectedItems = arrayListOf<Int>()

            // When every available item is selected, the unavailable ones are deleted as well
            if (state.value.items.filter { it.isItemAvailable }.size == state.value.selectedItems.size){
                selectedItems.addAll(state.value.items.map { it.cartItemID })
            }else{
                selectedItems.addAll(state.value.selectedItems)
            }

            // The local list is filtered only after deleteItems returns, so a failed call leaves
            // the items and the dialog as they were.
            runCatching {
                buyNowDataSource.deleteItems(selectedItems)
                val newList = state.value.items.filter { !selectedItems.contains(it.cartItemID) }
                setState(state.value.copy(
                    items = newList,
                    selectedItems = setOf(),
                    deleteDialogShown = mutableStateOf(false),
                    isLoading = false,
                ))
            }.onFailure {
                setState(state.value.copy(isLoading = false))
            }.onSuccess {
                recalculateTotals()
                updateCheckoutEnabled()
            }
        }
    }

    /**
     * An empty selection shows the snackbar for 3 seconds. Otherwise the delete dialog opens by
     * writing into the existing MutableState.
     */
    fun requestDeleteSelected() {
        if (state.value.selectedItems.isEmpty()) {
            setState(state.value.copy(isSnackbarVisible = true))

            disableSnackBarIn3Sec()
        } else {
            state.value.deleteDialogShown.value = true
        }
    }

    /**
     * This uses itemToDelete, which is set outside this method. When it is null, no repository
     * call is made.
     */
    fun deleteSingleItem() {
        setState(state.value.copy(isLoading = true))
        viewModelScope.launch(Dispatchers.Default) {
            runCatching {
                state.value.itemToDelete?.let { itemToDelete ->
                    buyNowDataSource.deleteItems(listOf(itemToDelete))
                    val newList =
                        state.value.items.filter { it.cartItemID != state.value.itemToDelete }
                    setState(state.value.copy(
                            items = newList,
                            selectedItems = state.value.selectedItems - itemToDelete,
                            deleteDialogShown = mutableStateOf(false),
                            isLoading = false,
                        ))
                }
            }.onFailure { setState(state.value.copy(isLoading = false)) }
                .onSuccess {
                    // The unavailable banner flag is recomputed from the items that remain.
                    setState(state.value.copy(isNotAvailableDiamondPresented = state.value.items.any { it.itemStatusOptions == AvailabilityStatus.UNAVAILABLE }))
                    recalculateTotals()
                    updateCheckoutEnabled()
                }
        }
    }

    /**
     * Each call starts its own timer. A timer from an earlier request can therefore hide a
     * snackbar that a later request showed.
     */
    private fun disableSnackBarIn3Sec() {
        viewModelScope.launch(Dispatchers.Default) {
            delay(3000)

            setState(state.value.copy(isSnackbarVisible = false))
        }
    }

    /**
     * This returns the launched Job. The lock on state serialises read-copy-write with the
     * parallel cart load.
     */
    private suspend fun getCartConfig() =
        viewModelScope.launch(Dispatchers.Default) {
            runCatching {
                val cartConfig = buyNowDataSource.getConfig()
                synchronized(state) { setState(state.value.copy(cartConfig = cartConfig.data)) }
            }.onFailure { synchronized(state) { setState(state.value.copy(error = UiText.DynamicString(it.message.toString()))) } }
        }

    private suspend fun getCartInfo() = viewModelScope.launch(Dispatchers.Default) {
        synchronized(state) { setState(state.value.copy(isLoading = true)) }
        runCatching {
            val data = buyNowDataSource.getCart()
            val items = data.data.items.all.map { it.mapToUI() }
            // Items are preselected only when they are AVAILABLE and the server already marked
            // them as checked.
            val preSelectedItemsIds =
                items.filter { it.itemStatusOptions == AvailabilityStatus.AVAILABLE && (it.itemChecked == true) }
                    .map { it.cartItemID }.toSet()
            val hasUnavailableDiamond = items.any { it.itemStatusOptions == AvailabilityStatus.UNAVAILABLE }
            // The elvis binds before ==, so each item's diamondID is compared with the passed
            // diamond's id, or with 0 when no diamond was given.
            val itemToAnimate = items.firstOrNull { it.details?.diamondID == diamond?.diamondID ?: 0 }
            synchronized(state) {
                setState(state.value.copy(
                    items = items,
                    selectedItems = preSelectedItemsIds,
                    cartInfo = data.data,
                    itemToAnimate = itemToAnimate?.cartItemID,
                    isLoading = false,
                    isNotAvailableDiamondPresented = hasUnavailableDiamond,
                ))
            }
        }.onFailure { synchronized(state) { setState(state.value.copy(error = UiText.DynamicString(it.message.toString()), isLoading = false)) }; return@launch }

        // Totals are computed once the items and the preselection are stored.
        synchronized(state) {
            recalculateTotals()
            updateCheckoutEnabled()
        }
    }

    /**
     * Both loads are started as child jobs and joined, so they run in parallel. This runs from
     * init and again after a successful checkout.
     */
    fun getInfo() = viewModelScope.launch(Dispatchers.Default) {
            runCatching {
                listOf(launch { getCartInfo() }, launch { getCartConfig() }).joinAll()
            }
        }

    /**
     * This clears the highlight by storing 0 rather than null.
     */
    fun clearItemAnimation() {
        setState(state.value.copy(itemToAnimate = 0))
    }

    // Selects all available items, or clears the selection when all of them are already selected
    fun deselectUnavailableItems() {
        // Counts decide the branch. With 2 of 3 available items selected, all 3 become selected;
        // with 3 of 3 selected, the selection becomes empty.
        val newSelectedItems = if (state.value.selectedItems.size != state.value.items.filter { it.isItemAvailable }.size) {
            state.value.copy(selectedItems = state.value.items.filter { it.isItemAvailable }.map { it.cartItemID }.toSet())
        } else {
            state.value.copy(selectedItems = setOf())
        }
        setState(newSelectedItems)
        recalculateTotals()
        updateCheckoutEnabled()
    }

    /**
     * At most one item is expanded at a time. Tapping the expanded item collapses it, and tapping
     * another item moves the expansion to that item.
     */
    fun toggleExpandedQC(cartItemID: Int) {
        val newExpandedQC =
            if (state.value.expandedQC == null || state.value.expandedQC != cartItemID) {
                cartItemID
            } else {
                null
            }
        setState(state.value.copy(expandedQC = newExpandedQC))
    }

    fun markFocusActionCompleted() {
        setState(state.value.copy(focusActionCompleted = true))
    }

    fun toggleItemSelection(cartItemID: Int) {
        // A fresh set is built so the previous snapshot's set is never modified.
        val newSelection = hashSetOf<Int>().apply { addAll(state.value.selectedItems) }

        if (newSelection.contains(cartItemID)) {
            newSelection.remove(cartItemID)
        } else {
            newSelection.add(cartItemID)
        }
        setState(state.value.copy(selectedItems = newSelection))
        recalculateTotals()
        updateCheckoutEnabled()
    }

    /** A placed order took its items out of the cart: the cart is loaded again. */
    fun onCheckoutSuccess() {
        getInfo()
    }

    /**
     * The navigation flag is cleared after the UI has acted on it, so the navigation is not
     * triggered again.
     */
    fun resetCheckoutFlags() {
        setState(state.value.copy(navigateToCheckout = false))
    }

    private fun setState(newState: CartState) {
        state.value = newState
    }

    /**
     * Checkout is enabled only with a non-empty selection and no check in progress.
     */
    fun updateCheckoutEnabled(isCheckingActive: Boolean = false) {
        setState(state.value.copy(isCheckoutEnabled = state.value.selectedItems.isNotEmpty() && !isCheckingActive))
    }

    private fun recalculateTotals() {
        // Only selected items are summed, and a missing price or size counts as 0.0. For example,
        // prices 1000.0 and null give 1000.0, and sizes 0.5 and 1.2 give 1.7.
        val price = state.value.items.filter { state.value.selectedItems.contains(it.cartItemID) }.sumOf { it.rapTradeTotalPrice ?: 0.0 }
        val carats = state.value.items.filter { state.value.selectedItems.contains(it.cartItemID) }.sumOf { it.details?.size ?: 0.0 }

        setState(state.value.copy(
                price = price,
                carats = carats,
            )
        )
    }

    /**
     * create ignores modelClass and always returns a CartViewModel built from the stored
     * arguments, which is why the cast is unchecked.
     */
    class CartViewModelFactory(
        private val buyNowDataSource: CartRepository,
        private val currentUserInformation: CurrentUserInformation,
        private val diamond: Diamond?,
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CartViewModel(buyNowDataSource, currentUserInformation, diamond) as T
        }
    }
}
