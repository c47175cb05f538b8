package com.zenvozo

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import deeplink.DeeplinkNavigationSpec as DeeplinkSpec
import app.result.Holder
import app.sdk.SdkConfig

/**
 * The launcher. Push taps open it with the extras "additional_data" and "notification_name"; they
 * travel on with the link's data to the dashboard for a signed-in user, else to login. Once it has
 * handed on, it ends, so back from that screen does not come to it.
 */
class StartActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)
        val route = if (SdkConfig.getSessionProvider(this).isLoggedIn) "dashboard" else "login"
        SdkConfig.getAppConfig().navigateWithSpec(route, this, Holder(DeeplinkSpec(intent.data, intent.extras)))
        finish()
    }
}
