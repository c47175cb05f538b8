package com.zenvozo.login

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.diamonds.repository.DiamondSearchRepository
import app.diamonds.repository.ExtendedDiamondsApi
import app.savedsearch2.SavedSearchRepository
import com.zenvozo.diamonds.api.data.local.SavedSearchesDatabase
import com.zenvozo.diamonds.api.network.media.MediaUploadClient
import diamonds.service.DiamondSearchService
import diamonds.service.DiamondService
import json.GsonProvider
import savedsearch.SavedSearchStoreImpl
import userinfo.UserInfoProvider
import app.locale.LoginScreen
import app.sdk.SdkConfig
import app.support2.IntercomLauncher
import io.intercom.android.sdk.Intercom
import app.ui.typography.AppTheme as ZenvoZoTheme
import com.zenvozo.diamonds.impl.showlisting.ListingDetailsViewModel
import com.zenvozo.R
import com.zenvozo.login.auth0.LoginAuth0Fragment

/**
 * The login host: shows the welcome screen and, when the user logs in, the web sign-in over it in
 * the fragment container (the sign-in opens the agreement there when one is missing).
 * Opened by the routes "login", "clear_login" (device limit) and "subscription_expired_login".
 */
class LoginActivity : AppCompatActivity() {

    private lateinit var loginViewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginViewModel = ViewModelProvider(
            this,
            LoginViewModel.Factory(SdkConfig.getAppVersionName(this), intent.getStringExtra(EXTRA_ERROR)),
        )[LoginViewModel::class.java]

        val showListingsViewModel = ViewModelProvider(
            this,
            ListingDetailsViewModel.ListingDetailsViewModelFactory(showListingsApi()),
        )[ListingDetailsViewModel::class.java]

        val container = FrameLayout(this).apply { id = R.id.fragment_container }
        container.addView(ComposeView(this).apply {
            setContent {
                ZenvoZoTheme {
                    LoginScreen(
                        loginViewModel = loginViewModel,
                        showListingsViewModel = showListingsViewModel,
                        onShowClick = { SdkConfig.getAppConfig().navigate("to_news_route", this@LoginActivity) },
                        onTradeShowClick = { SdkConfig.getAppConfig().navigate("to_news_route", this@LoginActivity) },
                        onFirstClick = { SdkConfig.getAppConfig().navigate("SHOW_LISTING", this@LoginActivity) },
                        // Customer service for a signed-out user: Intercom's messenger as an unidentified user.
                        onTradeShowSecondClick = {
                            Intercom.client().loginUnidentifiedUser()
                            IntercomLauncher.presentIntercom()
                        },
                        onSeventhClick = { SdkConfig.getAppConfig().navigate("SUPPORT_INFO", this@LoginActivity) },
                        onSixthClick = { openLogin() },
                        onSecondClick = { SdkConfig.createPreferenceStore(this@LoginActivity).clearCache() },
                        onThirdClick = { startActivity(Intent(Intent.ACTION_DELETE, Uri.parse("package:$packageName"))) },
                        onFourthClick = {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                        },
                    )
                }
            }
        })
        setContentView(container)

        if (savedInstanceState == null) {
            if (intent.getBooleanExtra(EXTRA_DEVICE_LIMIT, false)) {
                showMessage(getString(2131952134), getString(2131952133))
            }
            intent.getStringExtra(EXTRA_ERROR)?.let { showMessage(getString(2131952004), it) }
        }
    }

    /**
     * The diamonds repository the trade-show details load from, built as app.di4.SearchModule's
     * createSearchApi builds it (SearchModule waits with DIA's search; use it here once it is in).
     */
    private fun showListingsApi(): ExtendedDiamondsApi {
        val config = SdkConfig.getConfigAccess(this)
        return DiamondSearchRepository.provide(
            DiamondService.getOrCreate(
                UserInfoProvider.getSearchRetrofit(this), config,
                MediaUploadClient.getInstance(UserInfoProvider.getMediaRetrofit(this), config),
                SavedSearchRepository.provide(UserInfoProvider.getRetrofit(this), config),
            )!!,
            DiamondSearchService.getOrCreate(UserInfoProvider.getRetrofit(this), config),
            SavedSearchStoreImpl.getInstance(SavedSearchesDatabase.getInstance(this), SdkConfig.getSharedPreferences(this), GsonProvider.getGson()),
        )
    }

    /** Opens the web sign-in over the welcome screen; back returns to the welcome screen. */
    fun openLogin() {
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, LoginAuth0Fragment())
            .addToBackStack(null)
            .commit()
    }

    private fun showMessage(title: String, message: String) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(2131953520, null)
            .show()
    }

    companion object {
        private const val EXTRA_DEVICE_LIMIT = "show_device_limit_message"
        private const val EXTRA_ERROR = "login_error"

        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, LoginActivity::class.java)

        /** Login on a fresh task, e.g. after the device limit was reached or the session ended. */
        @JvmStatic
        fun createDeviceLimitIntent(context: Context, showDeviceMessage: Boolean): Intent =
            createIntent(context)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra(EXTRA_DEVICE_LIMIT, showDeviceMessage)

        /** Login on a fresh task showing why the user was sent back (e.g. the subscription expired). */
        @JvmStatic
        fun createErrorIntent(context: Context, error: String?): Intent =
            createIntent(context)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra(EXTRA_ERROR, error)
    }
}
