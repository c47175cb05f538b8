package com.zenvozo.buynow.impl.checkout

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import app.di.ServiceProvider
import app.di2.Providers
import userinfo.UserInfoProvider

/**
 * Buy Now checkout, written from its callers (the route BUY_NOW_CHECKOUT_ROUTE, launched for a
 * result by the cart, and CheckoutScreen): the buyer's address, the selected diamonds, the
 * shipping options, the terms and the order. A created order closes it with RESULT_OK (the cart
 * then loads again); back and "return to cart" close it without.
 */
class CheckoutActivity : ComponentActivity() {

    lateinit var viewModel: CheckoutViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(
            this,
            CheckoutViewModel.CheckoutViewModelFactory(
                ServiceProvider.provideCartRepository(this),
                ServiceProvider.provideTermsStorage(this),
                Providers.provideSettings(this),
                ServiceProvider.provideSyncRepository(this),
                ServiceProvider.provideLocalCache(),
                UserInfoProvider.getCurrentUserInformation(this)
            )
        ).get(CheckoutViewModel::class.java)
        setContent {
            CheckoutScreen(
                viewModel,
                onBack = { onBackPressedDispatcher.onBackPressed() },
                onOrderErrorDismiss = { finish() },
                onOrderCreatedDismiss = {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            )
        }
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, CheckoutActivity::class.java)
    }
}
