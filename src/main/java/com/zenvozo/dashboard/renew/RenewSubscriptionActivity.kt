/*
 * Hosts the subscription renewal flow and chooses one of two Compose screens from an enum passed
 * in the launching Intent. createIntent stores that enum as a serializable extra. onCreate builds
 * the view model through its factory and reads the extra back to decide which screen to show.
 * onBackPressed reads the same extra again, so the choice stays fixed for the activity's lifetime.
 */
package com.zenvozo.dashboard.renew

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.BaseActivity
import dashboard.renew.ui.RenewSubscriptionExpireScreen
import dashboard.renew.ui.SubscriptionIsAlreadyExpiredScreen
import app.sdk.SdkConfig
import usecases.SearchUseCases

class RenewSubscriptionActivity : BaseActivity() {

    companion object {
        private const val NEEDED_SUBSCRIPTION_SCREEN = "NEEDED_SUBSCRIPTION_SCREEN"

        fun createIntent(
            context: Context,
            screen: SubscriptionScreen = SubscriptionScreen.SUBSCRIPTION_IS_ABOUT_TO_EXPIRED_SCREEN
        ): Intent =
            Intent(context, RenewSubscriptionActivity::class.java).putExtra(
                NEEDED_SUBSCRIPTION_SCREEN, screen
            )

        enum class SubscriptionScreen {
            SUBSCRIPTION_IS_ABOUT_TO_EXPIRED_SCREEN,
            SUBSCRIPTION_IS_EXPIRED_SCREEN
        }
    }

    /**
     * Back only closes the activity on the about-to-expire screen. super is never called, so on
     * the expired screen the back press does nothing.
     */
    override fun onBackPressed() {
        val screen =
            intent.getSerializableExtra(NEEDED_SUBSCRIPTION_SCREEN)

        if(screen == SubscriptionScreen.SUBSCRIPTION_IS_ABOUT_TO_EXPIRED_SCREEN) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider keeps the same instance across configuration changes, so the factory
        // builds the view model only the first time.
        val viewModel: RenewSubscriptionExpireViewModel =
            ViewModelProvider(
                this,
                RenewSubscriptionExpireViewModel.RenewSubscriptionViewModelFactory(
                    SearchUseCases.getRenewSubscriptionDataSource(
                        this
                    ),
                    coreDataSource = SdkConfig.getSessionProvider(this)
                )
            )[RenewSubscriptionExpireViewModel::class.java]
        setContent {

            val screen =
                intent.getSerializableExtra(NEEDED_SUBSCRIPTION_SCREEN)

            // A missing or unrecognised extra matches neither branch and leaves the content empty.
            if (screen == SubscriptionScreen.SUBSCRIPTION_IS_ABOUT_TO_EXPIRED_SCREEN) {
                // Only this screen receives a callback, and that callback finishes the activity.
                RenewSubscriptionExpireScreen(viewModel) {
                    finish()
                }
            } else if(screen == SubscriptionScreen.SUBSCRIPTION_IS_EXPIRED_SCREEN) {
                SubscriptionIsAlreadyExpiredScreen(viewModel)
            }
        }
    }
}
