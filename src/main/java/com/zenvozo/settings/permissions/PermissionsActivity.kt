package com.zenvozo.settings.permissions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvozo.base.presentation.BaseActivity
import com.zenvozo.settings.R
import userinfo.UserInfoProvider

/**
 * The settings' permissions (shown with the staging options): the features locked for the
 * signed-in member, each with the message the app gives when it is used, as the session holds them.
 */
class PermissionsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permissions)
        setupToolbarBackButton()
        setTitleRes(R.string.permissions)
        val list = findViewById<LinearLayout>(R.id.ll_permissions)
        val locked = UserInfoProvider.provideCurrentUserInformation(this).permissions?.raw.orEmpty()
        if (locked.isEmpty()) {
            list.addView(TextView(this).apply { setText(R.string.permissions_none_locked) })
        }
        locked.sortedBy { it.name }.forEach { feature ->
            list.addView(TextView(this).apply { text = getString(R.string.permissions_locked_feature, feature.name, feature.message) })
        }
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, PermissionsActivity::class.java)
    }
}
