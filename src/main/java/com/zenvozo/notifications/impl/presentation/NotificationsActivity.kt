/*
 * Sets the layout and, on first creation only, adds NotificationsFragment to
 * R.id.fragment_container. onBackPressed asks that fragment before the activity finishes.
 */
package com.zenvozo.notifications.impl.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.BackPressHandler
import com.zenvozo.base.presentation.BaseActivity
import com.zenvozo.core.utils.FragmentUtils
import com.zenvozo.notifications.impl.R
import com.zenvozo.notifications.impl.presentation.deprecated.NotificationsFragment

/**
 * The notification centre (route TO_NOTIFICATIONS_ROUTE): hosts NotificationsFragment. Back goes
 * first to the fragment, which leaves its selection mode before the screen closes.
 */
class NotificationsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifications)
        // After recreation the fragment manager restores the fragment, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            FragmentUtils.addFragmentNoAnimation(NotificationsFragment(), this, R.id.fragment_container)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        // Finishes when the container holds no BackPressHandler, or when the handler returns true;
        // a false return keeps the screen open.
        if (fragment !is BackPressHandler || fragment.onBackPressed()) {
            finish()
        }
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, NotificationsActivity::class.java)
    }
}
