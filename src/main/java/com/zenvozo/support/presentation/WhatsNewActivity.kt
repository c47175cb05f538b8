/*
 * Shows the release notes screen inside the app theme on a full-size surface. The view model comes
 * from createViewModel through a factory. The back-press callback registered in onCreate handles
 * both system back and the screen's up action, so either way the activity finishes with RESULT_OK.
 * newIntent logs an analytics event each time it builds an intent.
 */
package com.zenvozo.support.presentation

import app.storage.StorageFactory
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.support.presentation.WhatsNewViewModel.WhatsNewViewModelFactory
import userinfo.UserInfoProvider.provideCurrentUserInformation
import report.AnalyticsEvent
import app.di2.Providers.provideReportManager
import app.base.mvvm.BaseMvvmActivity
import screens.WhatsNewScreen
import app.ui.typography.AppTheme

class WhatsNewActivity : BaseMvvmActivity<WhatsNewViewModel>() {

    override fun createViewModel(savedInstanceState: Bundle?): WhatsNewViewModel {
        val factory = WhatsNewViewModelFactory(
            provideReportManager(this)
        )
        return ViewModelProvider(this, factory).get(WhatsNewViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Leaving the screen reports RESULT_OK to the caller
        onBackPressedDispatcher.addCallback(this) {
            setResult(RESULT_OK)
            finish()
        }
        setContent {
            AppTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = AppTheme.colors.surface
                ) {
                    // Up is routed into the back dispatcher, so it reaches the callback above and
                    // also sets RESULT_OK.
                    WhatsNewScreen(
                        viewModel = viewModel,
                        onNavigateUp = { onBackPressedDispatcher.onBackPressed() }
                    )
                }
            }
        }
    }

    companion object {
        fun newIntent(context: Context): Intent {
            val userInfo = provideCurrentUserInformation(context)
            // The event is recorded when the intent is built, before the activity starts. A caller
            // that builds the intent but never launches it still logs an open.
            StorageFactory.openSession(context).trackEvent(AnalyticsEvent("What's new in this version, open screen", userInfo))
            return Intent(context, WhatsNewActivity::class.java)
        }
    }
}
