/*
 * Builds the add-to-cart screen for one diamond passed in the intent. The activity creates
 * AddToCartViewModel with the cart and general repositories and the diamond. It then hands
 * AddToCartScreen callbacks that map each way out to an activity result. AddToCartScreen reads the
 * view model's state for the diamond line, the QC text, the loading flag, errors and the
 * added-to-cart dialog, and sends its two buttons to addToCart and buyNow. When the state asks for
 * the cart, or the dialog is confirmed, openCart navigates there and closes this screen.
 */
package com.zenvozo.buynow.impl.add

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import app.buynow.addtocart.AddToCartComposableSingletons
import app.di.ServiceProvider
import app.result.Holder
import app.sdk.SdkConfig
import app.ui.typography.AppTheme
import com.zenvozo.buynow.impl.R
import com.zenvozo.diamonds.api.data.models.Diamond
import ui.text.AppText

/**
 * The Buy Now add-to-cart screen, written from its callers (the route BUY_NOW_ADD_TO_CART_ROUTE,
 * launched for a result from diamond details, and AddToCartViewModel): the diamond, its QC
 * instructions, "Add to cart" and "Buy now". Buy now adds the diamond and opens the cart
 * (RESULT_OK: the details screen closes); Add to cart adds it and asks whether to check out (the
 * cart) or continue shopping (RESULT_ADDED_TO_CART: the details screen stays, marked in the cart).
 */
class AddToCartActivity : ComponentActivity() {

    internal lateinit var viewModel: AddToCartViewModel
    var fromDiamondsSearch: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra must be present: a missing diamond makes this cast throw, so callers go
        // through createIntent.
        val diamond = intent.getSerializableExtra(DIAMOND_EXTRA) as Diamond
        fromDiamondsSearch = intent.getBooleanExtra(FROM_DIAMONDS_SEARCH_EXTRA, false)
        // ViewModelProvider keeps the view model across configuration changes, so the factory, and
        // the diamond given to it, are used only when no view model exists yet.
        viewModel = ViewModelProvider(
            this,
            AddToCartViewModel.AddToCartViewModelFactory(
                ServiceProvider.provideCartRepository(this),
                ServiceProvider.provideGeneralRepository(this),
                diamond
            )
        ).get(AddToCartViewModel::class.java)
        setContent {
            // Back goes through the dispatcher so registered back callbacks still run. Continue
            // shopping returns RESULT_ADDED_TO_CART, which the caller can tell apart from
            // RESULT_OK and a cancel.
            AddToCartScreen(
                viewModel,
                onBack = { onBackPressedDispatcher.onBackPressed() },
                onOpenCart = { openCart(diamond) },
                onContinueShopping = {
                    setResult(RESULT_ADDED_TO_CART)
                    finish()
                }
            )
        }
    }

    private fun openCart(diamond: Diamond) {
        SdkConfig.getAppConfig().navigateWithSpec("BUY_NOW_CART_ROUTE", this, Holder(diamond))
        // The result is set before finish so it reaches the caller; the cart route gets the
        // diamond wrapped in Holder.
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        /** The result when the diamond went into the cart and the details screen stays open. */
        const val RESULT_ADDED_TO_CART = 99
        private const val DIAMOND_EXTRA = "add to cart diamond"
        private const val FROM_DIAMONDS_SEARCH_EXTRA = "add to cart from diamonds search"

        fun createIntent(context: Context, diamond: Diamond, fromDiamondsSearch: Boolean): Intent =
            Intent(context, AddToCartActivity::class.java)
                .putExtra(DIAMOND_EXTRA, diamond)
                .putExtra(FROM_DIAMONDS_SEARCH_EXTRA, fromDiamondsSearch)
    }
}

@Composable
internal fun AddToCartScreen(
    viewModel: AddToCartViewModel,
    onBack: () -> Unit,
    onOpenCart: () -> Unit,
    onContinueShopping: () -> Unit,
) {
    val context = LocalContext.current
    val state = viewModel.state
    // Keyed on the error, so each new error value shows one toast; a null error shows nothing.
    LaunchedEffect(state.error) {
        state.error?.let { Toast.makeText(context, it.getString(context), Toast.LENGTH_LONG).show() }
    }
    // Runs when the flag changes; once it is true, onOpenCart navigates and finishes the activity.
    LaunchedEffect(state.onNavigateToCart) {
        if (state.onNavigateToCart) onOpenCart()
    }
    // The dialog's visibility lives in the view model's state. Tapping outside hides it, confirm
    // opens the cart, and the other button leaves with the added-to-cart result.
    if (state.isItemAddedToCartDialogVisible.value) {
        AlertDialog(
            onDismissRequest = { state.isItemAddedToCartDialogVisible.value = false },
            text = { AppText(text = stringResource(R.string.item_added_to_cart), style = AppTheme.typography.body) },
            confirmButton = { Button(onClick = onOpenCart, content = AddToCartComposableSingletons.buttonLambda) },
            dismissButton = { OutlinedButton(onClick = onContinueShopping, content = AddToCartComposableSingletons.outlinedButtonLambda) }
        )
    }
    Column(modifier = Modifier.fillMaxSize().padding(AppTheme.dimensions.paddingMedium)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            OutlinedButton(onClick = onBack) { Text(stringResource(R.string.buy_now_back)) }
        }
        AppText(text = stringResource(R.string.add_to_cart_title), style = AppTheme.typography.titleMedium)
        // Without a diamond the description line is left out; missing fields are formatted as an
        // empty text or 0.0.
        state.diamond?.let { diamond ->
            AppText(
                text = stringResource(
                    R.string.add_to_cart_diamond,
                    diamond.shape ?: "", diamond.size ?: 0.0, diamond.color ?: "", diamond.clarity ?: "",
                    diamond.totalPrice ?: 0.0
                ),
                style = AppTheme.typography.body
            )
        }
        // Typing writes straight into the state's qcInstructions, so the text is held there rather
        // than in the composable.
        OutlinedTextField(
            value = state.qcInstructions.value,
            onValueChange = { state.qcInstructions.value = it },
            label = { Text(stringResource(R.string.qc_instructions)) },
            modifier = Modifier.fillMaxWidth()
        )
        // While loading, both buttons are disabled, so no further request can be started from this
        // screen.
        if (state.isLoading) CircularProgressIndicator()
        Row(horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.paddingMedium)) {
            OutlinedButton(onClick = { viewModel.addToCart() }, enabled = !state.isLoading) {
                Text(stringResource(R.string.add_to_cart))
            }
            Button(onClick = { viewModel.buyNow() }, enabled = !state.isLoading) {
                Text(stringResource(R.string.buy_now))
            }
        }
    }
}
