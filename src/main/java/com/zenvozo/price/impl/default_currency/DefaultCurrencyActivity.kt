/*
 * Hosts the Compose DefaultCurrencyScreen for picking a default currency. It gets a currency
 * loader, the price store and the current user's information from the provider objects and hands
 * them to the view model's factory. ViewModelProvider scoped to this activity returns the existing
 * view model after a configuration change, so the factory builds a new one only the first time.
 */
package com.zenvozo.price.impl.default_currency

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import app.currency.ui.DefaultCurrencyScreen
import app.price.di.PriceServiceModule
import userinfo.UserInfoProvider

class DefaultCurrencyActivity : ComponentActivity() {

    private lateinit var viewModel: DefaultCurrencyViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val loadCurrencyAction = PriceServiceModule.provideLoadCurrencyAction(this)
        val repo = PriceServiceModule.providePriceLocalStore(this)
        val userInformation = UserInfoProvider.provideCurrentUserInformation(this)

        viewModel =
            ViewModelProvider(
                this,
                DefaultCurrencyViewModel.ViewModelFactory(loadCurrencyAction, repo, userInformation)
            )
                .get(DefaultCurrencyViewModel::class.java)


        setContent {
            // Up navigation goes through the back dispatcher, so it takes the same path as a
            // system back press.
            DefaultCurrencyScreen(
                onNavigateUp = { onBackPressedDispatcher.onBackPressed() },
                viewModel = viewModel
            )
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, DefaultCurrencyActivity::class.java)
        }
    }

}
