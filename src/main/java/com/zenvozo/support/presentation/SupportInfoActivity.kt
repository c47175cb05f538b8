/*
 * Hosts the support info Compose screen. It builds the view model through a factory that wraps the
 * auth data source, then passes that view model and an up-navigation callback to
 * SupportInfoScreen. Up navigation goes through the back dispatcher, so it acts exactly like the
 * system back press.
 */
package com.zenvozo.support.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.BaseActivity
import com.zenvozo.support.presentation.SupportInfoViewModel.SupportInfoViewModelFactory
import userinfo.UserInfoProvider.provideAuthDataSource
import screens.SupportInfoScreen

class SupportInfoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = SupportInfoViewModelFactory(provideAuthDataSource(this))
        // ViewModelProvider reuses an existing instance for this activity, for example after
        // rotation, so the factory only runs when no SupportInfoViewModel exists yet.
        val viewModel: SupportInfoViewModel =
            ViewModelProvider(this, factory).get(SupportInfoViewModel::class.java)

        setContent {
            SupportInfoScreen(
                onNavigateUp = { onBackPressedDispatcher.onBackPressed() },
                viewModel = viewModel
            )
        }
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, SupportInfoActivity::class.java)
        }
    }
}
