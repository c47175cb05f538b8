package com.zenvozo.dashboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import app.reminder.spi.ReminderListener
import app.sdk.SdkConfig
import com.zenvozo.base.presentation.BaseActivity
import com.zenvozo.dashboard.dashboard.DashboardFragment

/**
 * The dashboard host, reached by the routes "dashboard", "clear_dashboard" (opens the first tab)
 * and "clear_dashboard_buy_now_search" (opens the diamonds search again). It holds
 * DashboardFragment, the bottom navigation with its tabs; a push's extras open the notification
 * centre over it.
 */
class DashboardActivity : BaseActivity(), ReminderListener {

    /** The launch's extras are applied once the dashboard's views stand. */
    private var pendingIntent: Intent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.dashboard_container })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.dashboard_container, DashboardFragment.create(), DASHBOARD_TAG)
                .commitNow()
            pendingIntent = intent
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

        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, DashboardActivity::class.java)
    }
}
