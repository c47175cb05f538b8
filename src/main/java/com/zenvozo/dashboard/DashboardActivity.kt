package com.zenvozo.dashboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import app.di2.Providers
import app.search.PlanExpiryChecker
import app.search.PlanExpiryChecker.Companion.ExpiryStatus
import app.version.AppVersionResult
import com.zenvozo.app_update.AppUpdateActivity
import com.zenvozo.app_update.AppUpdateActivity.Companion.NeededScreen
import com.zenvozo.dashboard.renew.RenewSubscriptionActivity.Companion.SubscriptionScreen
import kotlinx.coroutines.launch
import userinfo.UserInfoProvider
import app.reminder.spi.ReminderListener
import app.callback2.ItemSelectionListener
import app.callback2.StringValueListener
import app.jewelry4.LotDetails
import app.model.holder.LotRef
import app.result.Holder
import app.sdk.SdkConfig
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.price.impl.calculator.presentation.CalculatorFragment
import diamond.Diamond
import pricing.PriceCompareListener
import com.zenvozo.base.presentation.BaseToolbarActivity
import com.zenvozo.dashboard.dashboard.DashboardFragment

/**
 * The dashboard host, reached by the routes "dashboard", "clear_dashboard" (opens the first tab)
 * and "clear_dashboard_buy_now_search" (opens the diamonds search again). It holds
 * DashboardFragment, the bottom navigation with its tabs; a push's extras open the notification
 * centre over it, a deep link its screen. An expired plan stops here: the expired-subscription screen opens instead; a plan
 * about to expire gets its warning over the dashboard; a forced update (the back end's version
 * check) opens the update screen, the first launch of a newer version its note. It is the tabs' toolbar host: a tab's toolbar (Jewelry's sort and
 * layout, the Calculator's menu) stands in the area above the tab's content.
 */
class DashboardActivity : BaseToolbarActivity(), ReminderListener,
    CalculatorFragment.CalculatorFragmentListener, PriceCompareListener, ItemSelectionListener,
    StringValueListener {

    /** The launch's extras are applied once the dashboard's views stand. */
    private var pendingIntent: Intent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val expiry = PlanExpiryChecker(
            UserInfoProvider.getCurrentUserInformation(this),
            SdkConfig.getSessionProvider(this)
        ).getExpiryStatus()
        if (expiry == ExpiryStatus.PLAN_IS_EXPIRED) {
            SdkConfig.getAppConfig().navigateWithSpec(SUBSCRIPTION_ROUTE, this, Holder(SubscriptionScreen.SUBSCRIPTION_IS_EXPIRED_SCREEN))
            finish()
            return
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(FrameLayout(context).also { toolbarContainer = it })
            addView(FrameLayout(context).apply { id = R.id.dashboard_container }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        if (savedInstanceState == null) {
            if (expiry == ExpiryStatus.PLAN_ABOUT_TO_EXPIRED) {
                SdkConfig.getAppConfig().navigateWithSpec(SUBSCRIPTION_ROUTE, this, Holder(SubscriptionScreen.SUBSCRIPTION_IS_ABOUT_TO_EXPIRED_SCREEN))
            }
            showWhatsNewOnce()
            checkAppVersion()
            supportFragmentManager.beginTransaction()
                .replace(R.id.dashboard_container, DashboardFragment.create(), DASHBOARD_TAG)
                .commitNow()
            pendingIntent = intent
        }
    }

    /** The first launch of a newer version (the settings keep the installed one) shows its note once. */
    private fun showWhatsNewOnce() {
        val settings = SdkConfig.getSessionProvider(this)
        if (settings.isWhatsNewPending) {
            settings.setWhatsNewPending(false)
            startActivity(AppUpdateActivity.createIntent(this, NeededScreen.AFTER_APP_UPDATE))
        }
    }

    /** The back end's version check (at most once a day); a forced update shows the update screen. */
    private fun checkAppVersion() {
        val loadAppVersion = Providers.provideRepository(this, SdkConfig.getAppVersionName(this))
        lifecycleScope.launch {
            if (loadAppVersion() == AppVersionResult.ForceUpdate) {
                startActivity(AppUpdateActivity.createIntent(this@DashboardActivity, NeededScreen.ON_APP_UPDATE))
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        pendingIntent = intent
    }

    override fun onResume() {
        super.onResume()
        pendingIntent?.let { apply(it) }
        pendingIntent = null
    }

    private fun apply(intent: Intent) {
        val dashboard = dashboard() ?: return
        if (intent.hasExtra(INITIAL_TAB_INDEX)) {
            dashboard.selectMenuByIndex(intent.getIntExtra(INITIAL_TAB_INDEX, 0))
        }
        if (intent.getBooleanExtra(BUY_NOW_SEARCH, false)) {
            dashboard.reopenDiamondsSearch()
        }
        // A push tap: the launcher passed its extras on; the notification centre shows it.
        if (intent.hasExtra(NOTIFICATION_NAME)) {
            SdkConfig.getAppConfig().navigate(NOTIFICATIONS_ROUTE, this)
        }
        // A deep link: the launcher passed its Uri on; the first path segment names the screen and
        // the last one the item ("/jewelry/123", "/news/<slug>"), as the deep-link routes take them;
        // a jewelry id that is no number leaves the dashboard as it is.
        val segments = intent.data?.pathSegments.orEmpty()
        if (segments.size >= 2) {
            when (segments.first()) {
                "jewelry" -> segments.last().toLongOrNull()?.let { SdkConfig.getAppConfig().navigateWithSpec(JEWELRY_DEEP_LINK_ROUTE, this, Holder(it)) }
                "news" -> SdkConfig.getAppConfig().navigateWithSpec(NEWS_DEEP_LINK_ROUTE, this, Holder<Any>(segments.last()))
            }
        }
    }

    // The Calculator tab's actions open their screens by route.
    override fun openCalculateDates() {
        SdkConfig.getAppConfig().navigate("DATE_CALCULATOR_ROUTE", this)
    }

    override fun openMeleeCalculator() {
        SdkConfig.getAppConfig().navigate("MELEE_CALCULATOR_ROUTE", this)
    }

    override fun openSearch(search: DiamondSearch) {
        SdkConfig.getAppConfig().navigateWithSpec("FIND_DIAMONDS_WITH_FILTER_REQUEST_FROM_CALCULATOR", this, Holder(search))
    }

    /** The compare-recut screen gets the calculated stone with its list discount. */
    override fun openCompareRecut(size: Double, diamond1Shape: String, diamond1Color: String, diamond1Clarity: String, rapPercent: Double) {
        val diamond = Diamond(size, diamond1Shape, diamond1Color, diamond1Clarity, rapPercent)
        SdkConfig.getAppConfig().navigateWithSpec("COMPARE_RECUT_ROUTE", this, Holder(diamond))
    }

    /** A lot chosen on the Jewelry tab opens its details through the jewelry route. */
    override fun onSelectionChanged(item: LotDetails, isMyList: Boolean) {
        SdkConfig.getAppConfig().navigateWithSpec("JEWELRY_DETAILS_ROUTE", this, Holder(LotRef(item.lotId!!, isMyList)))
    }

    /** Home's newest jewelry: View more (its source, "Dashboard Feed") opens the Jewelry tab. */
    override fun onValueChanged(newValue: String) {
        dashboard()?.selectMenuByIndex(2)
    }

    /** A tab's toolbar shows again after a tab without one (Home, Trade Center) cleared the area. */
    override fun replaceToolBarWith(viewToReplace: View?) {
        super.replaceToolBarWith(viewToReplace)
        toolbarContainer?.visibility = View.VISIBLE
    }

    private fun dashboard() = supportFragmentManager.findFragmentByTag(DASHBOARD_TAG) as? DashboardFragment

    override fun onBackPressed() {
        // The dashboard takes the press first (tabs' back stack); the screen closes only when it
        // did not use it.
        if (dashboard()?.onBackPressed() != false) {
            finish()
        }
    }

    companion object {
        private const val DASHBOARD_TAG = "dashboard"
        private const val INITIAL_TAB_INDEX = "initial_tab_index_key"
        private const val BUY_NOW_SEARCH = "buy_now_search_key"
        private const val NOTIFICATION_NAME = "notification_name"
        private const val NOTIFICATIONS_ROUTE = "TO_NOTIFICATIONS_ROUTE"
        private const val JEWELRY_DEEP_LINK_ROUTE = "jewelry details from deep link"
        private const val NEWS_DEEP_LINK_ROUTE = "to_news_route"
        private const val SUBSCRIPTION_ROUTE = "SUBSCRIPTION_ROUTES"

        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, DashboardActivity::class.java)
    }
}
