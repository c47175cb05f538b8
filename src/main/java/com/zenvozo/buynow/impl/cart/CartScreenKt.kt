package com.zenvozo.buynow.impl.cart

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Snackbar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import ui.text.AppText as RapText
import ui.button.AppButton as RapButton
import com.zenvozo.buynow.impl.R
import com.zenvozo.core.utils.NumberUtils
import dialogs.ConfirmationWithIconDialog
import loading.LoadingContainer
import dialogs.OKDialogWithIcon
import ui.toolbar.StandardToolbar
import app.cart.components.CartEmptyScreen
import app.cart.components.CartHeader
import app.cart.components.CartItem
import app.cart.components.CartSummarySection
import app.ui.typography.AppTheme as ZenvoZoTheme
import app.result.Holder
import app.storage.StorageFactory
import userinfo.UserInfoProvider
import report.AnalyticsEvent
import app.support2.IntercomLauncher
import app.sdk.SdkConfig
import com.zenvozo.buynow.impl.cart.CartViewModel.CartSnackbarText

@Composable
internal fun CartScreen(
    viewModel: CartViewModel,
    onBackClick: () -> Unit = {},
    onNavigateClick: () -> Unit = {},
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val cartState = viewModel.cartState

    val listState = rememberLazyListState()

    val cartItems = cartState.items
    // Only available items count toward "all selected", so unavailable items never block the
    // select-all state.
    val availableCount = cartItems.count { it.isItemAvailable }
    // The order of the checks matters. Full selection is tested first, so when no item is
    // available and nothing is selected (0 == 0) the header shows On rather than Off. With 3
    // available items, 3 selected gives On, 0 gives Off and 1 or 2 give Indeterminate.
    val selectionState = when {
        cartState.selectedItems.size == availableCount -> ToggleableState.On
        cartState.selectedItems.isEmpty() -> ToggleableState.Off
        else -> ToggleableState.Indeterminate
    }
    val interactionSource = remember { MutableInteractionSource() }
    var isSummaryExpanded: Boolean by remember { mutableStateOf(false) }

    // Built in composition so stringResource can be used. Only the "customer service" part is
    // styled as a link; the click handler on the dialog opens Intercom for the whole message.
    val bodyStyle = ZenvoZoTheme.typography.body.toSpanStyle()
    val linkColor = ZenvoZoTheme.colors.primary
    val issueText = stringResource(R.string.we_have_encountered_an_issue)
    val customerServiceText = stringResource(R.string.customer_service)
    val errorText = buildAnnotatedString {
        withStyle(bodyStyle) {
            append(issueText)
            append(" ")
        }
        withStyle(
            SpanStyle(
                color = linkColor,
                textDecoration = TextDecoration.Underline
            )
        ) {
            append(customerServiceText)
        }
    }

    // The launcher must be created during composition, before any launch. Only RESULT_OK reports a
    // finished checkout to the view model; a cancel or any other code is ignored.
    val resultLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) viewModel.onCheckoutSuccess()
    }

    // Keyed on the item list, so the scroll-and-load step runs again each time a new list arrives,
    // not only once. It does nothing unless the view model holds a diamond with an ID and the list
    // has loaded and is not empty.
    LaunchedEffect(cartState.items) {
        viewModel.diamond?.diamondID?.let {
            if (cartState.items.isNotEmpty() && !cartState.isLoading) {
                // Matches list entries to the view model's diamond by diamondID; items whose
                // details are null never match.
                val index = cartState.items.indexOfFirst { it.details?.diamondID == viewModel.diamond?.diamondID }
                if (index >= 0) listState.animateScrollToItem(index)
                // Called only after the scroll animation ends, because animateScrollToItem
                // suspends until the list settles.
                viewModel.markFocusActionCompleted()
            }
        }
    }

    // Refreshes the cart on every ON_RESUME, including the return from the checkout activity.
    // Keying on lifecycleOwner re-registers the observer if the owner changes, and onDispose
    // removes it so no stale observer keeps calling the view model.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                viewModel.getInfo()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Reacts only when the flag turns true. The flags are reset right after the launch so that a
    // later recomposition, or the same key returning, does not open checkout twice.
    LaunchedEffect(cartState.navigateToCheckout) {
        if (cartState.navigateToCheckout) {
            SdkConfig.getAppConfig().navigateForResultContract(
                "BUY_NOW_CHECKOUT_ROUTE",
                resultLauncher,
                context,
                Holder(Unit)
            )
            viewModel.resetCheckoutFlags()
        }
    }

    // The dialog stays in composition only while its shared flag is true. The same flag is handed
    // to the dialog through show, so the dialog can close itself.
    if (cartState.deleteDialogShown.value) {
        ConfirmationWithIconDialog(
            isDialogOpened = cartState.deleteDialogShown,
            iconRes = R.drawable.ic_delete,
            message =  stringResource(R.string.are_you_sure_you_want_to_remove_selected_items),
            iconTint = ZenvoZoTheme.colors.error,
            dismissLabel = stringResource(R.string.cancel),
            confirmLabel = stringResource(R.string.remove),
            onConfirm = {
                if (cartState.itemToDelete == null) viewModel.deleteSelectedItems()
                else viewModel.deleteSingleItem()
           },
            onDismiss = {
                cartState.itemToDelete = null
                cartState.deleteDialogShown.value = false
            }
        )
    }

    if (cartState.checkoutErrorDialogShown.value) {
        OKDialogWithIcon(
            isDialogOpened = cartState.checkoutErrorDialogShown,
            text = errorText,
            onTextClick = { IntercomLauncher.presentIntercom() },
            iconRes = R.drawable.ic_attention_16dp_red,
            iconTint = ZenvoZoTheme.colors.error,
            onOk = { cartState.checkoutErrorDialogShown.value = false }
        )
    }

    Column(
        modifier = Modifier.fillMaxSize(),
    ) {

        StandardToolbar(
            title = stringResource(R.string.cart),
            onBackClick = { onBackClick() },
            actions = {}
        )

        LoadingContainer(
            modifier = Modifier.fillMaxSize(),
            loading = cartState.isLoading
        ) {
            Column {

                // An empty cart replaces the header, list, summary and checkout bar, so those
                // parts always have at least one item to work with.
                if (cartState.items.isEmpty()) {
                    CartEmptyScreen { onNavigateClick() }
                } else {

                    Box(
                        modifier = Modifier
                            .weight(1f),
                    ) {

                        // Dims the list while the summary is open; a tap on it closes the summary
                        if (isSummaryExpanded) {
                            Box(
                                modifier = Modifier
                                    .background(Color(0f, 0f, 0.1f, 0.3f))
                                    .fillMaxSize()
                                    .zIndex(1f)
                                    .clickable(
                                        interactionSource = interactionSource,
                                        indication = null
                                    ) { isSummaryExpanded = false }
                            ) {}
                        }

                        Column {

                            CartHeader(
                                selectionState,
                                cartState.selectedItems.size,
                                cartState.cartInfo?.numberDaysForItemExpires,
                                cartState.selectedItems.isNotEmpty(),
                                cartState.isNotAvailableDiamondPresented,
                                onCheckBoxClick = { viewModel.deselectUnavailableItems() },
                                onDeleteClick = {
                                    StorageFactory.openSession(context).trackEvent(AnalyticsEvent("BuyNow-Cart, Click on Delete button", UserInfoProvider.getCurrentUserInformation(context)))
                                    viewModel.requestDeleteSelected()
                                }
                            )

                            LazyColumn(
                                modifier = Modifier.weight(1f),
                                state = listState,
                            ) {

                                // Items are read by index from the current state, so each row
                                // reflects that state's list.
                                items(cartState.items.size) { index ->

                                    val item = cartState.items[index]

                                    CartItem(
                                        item = item,
                                        isSelected = cartState.selectedItems.contains(item.cartItemID),
                                        isQcExpanded = cartState.expandedQC == item.itemID,
                                        shouldAnimate = cartState.itemToAnimate == item.cartItemID,
                                        onAnimationEnded = { viewModel.clearItemAnimation() },
                                        onQCExpansion = { itemId ->
                                            if (cartState.expandedQC != itemId) {
                                                StorageFactory.openSession(context).trackEvent(AnalyticsEvent("BuyNow-Cart, Click on View QC Instructions", UserInfoProvider.getCurrentUserInformation(context)))
                                            }
                                            viewModel.toggleExpandedQC(itemId)
                                        },
                                        onSelection = {
                                            viewModel.toggleItemSelection(item.cartItemID)
                                        },
                                        onDelete = { cartItemId ->
                                            cartState.itemToDelete = cartItemId
                                            cartState.deleteDialogShown.value = true
                                        }
                                    )

                                }
                            }
                        }
                    }

                    // The summary is placed below the list Box and above the total row, so it
                    // opens upward from the total bar.
                    AnimatedVisibility(
                        visible = isSummaryExpanded,
                        modifier = Modifier.background(Color(0f, 0f, 0.1f, 0.3f)),
                        enter = slideInVertically { 0 } +
                            expandVertically(expandFrom = Alignment.Bottom) +
                            fadeIn(initialAlpha = 0.3f),
                        exit = shrinkVertically()
                    ) {
                        CartSummarySection(
                            diamondsCount = cartState.selectedItems.size,
                            carats = cartState.carats,
                            onCloseClick = { isSummaryExpanded = false }
                        )
                    }

                    if (cartState.isSnackbarVisible) {
                        // The when has one branch for each CartSnackbarText value; adding a value
                        // to that enum requires a branch here.
                        val snackbarText = when (cartState.snackbarText) {
                            CartSnackbarText.DELETE_ERROR -> stringResource(R.string.select_items_to_remove)
                        }
                        Snackbar(
                            modifier = Modifier.padding(8.dp),
                            containerColor = ZenvoZoTheme.colors.snackbarBackground
                        ) {
                            RapText(
                                snackbarText,
                                Modifier.fillMaxWidth(),
                                color = Color.LightGray,
                                style = ZenvoZoTheme.typography.caption,
                                textAlign = TextAlign.Center
                            )
                        }
                    }

                    // The whole total area, apart from the checkout button, toggles the summary.
                    // It shares interactionSource with the scrim, so neither shows press feedback.
                    Column(
                        modifier = Modifier.clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            StorageFactory.openSession(context).trackEvent(AnalyticsEvent("BuyNow-Cart, Click on expand Total button", UserInfoProvider.getCurrentUserInformation(context)))
                            isSummaryExpanded = !isSummaryExpanded
                        }
                    ) {
                        Divider(
                            modifier = Modifier.height(1.dp),
                            color = ZenvoZoTheme.colors.divider
                        )

                        Row(
                            modifier = Modifier
                                .padding(
                                    start = ZenvoZoTheme.dimens.paddingMedium,
                                    top = ZenvoZoTheme.dimens.paddingMedium,
                                    end = ZenvoZoTheme.dimens.paddingMedium
                                ),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            RapText(
                                stringResource(R.string.total),
                                modifier = Modifier.weight(1f),
                                style = ZenvoZoTheme.typography.subtitle
                            )
                            // The price is shown as a whole number with a fixed "US $" prefix.
                            RapText(
                                "US $${NumberUtils.formatWholeNumber(cartState.price)}",
                                style = ZenvoZoTheme.typography.subtitle
                            )
                            // The arrow turns 180° to point up while the summary is open.
                            Icon(
                                Icons.Default.KeyboardArrowDown,
                                contentDescription = "Arrow if summary expanded",
                                modifier = Modifier
                                    .rotate(if (isSummaryExpanded) 180f else 0f)
                                    .size(32.dp),
                                tint = ZenvoZoTheme.colors.primary
                            )
                        }

                        // Checkout only asks the view model. Navigation happens later, through
                        // navigateToCheckout, once the state allows it.
                        RapButton(
                            text = stringResource(R.string.checkout),
                            modifier = Modifier.fillMaxWidth(),
                            enabled = cartState.isCheckoutEnabled,
                            contentPadding = PaddingValues(ZenvoZoTheme.dimens.paddingMedium),
                            outerPadding = PaddingValues(ZenvoZoTheme.dimens.paddingMedium),
                            onClick = {
                                StorageFactory.openSession(context).trackEvent(AnalyticsEvent("BuyNow-Cart, Click on CheckOut button", UserInfoProvider.getCurrentUserInformation(context)))
                                viewModel.checkoutItems()
                            }
                        )
                    }

                }

            }
        }

    }

}
