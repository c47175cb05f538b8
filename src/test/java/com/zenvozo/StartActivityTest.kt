package com.zenvozo

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.deeplink.DeeplinkSpec
import app.result.ContextConsumer
import app.result.Holder
import app.sdk.SdkConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartActivityTest {

    private val context = ApplicationProvider.getApplicationContext<ZenvoZoApplication>()
    private val reached = mutableListOf<Pair<String, DeeplinkSpec?>>()

    private fun route(name: String) = object : ContextConsumer<DeeplinkSpec> {
        override fun getTitle() = name
        override fun accept(context: Context, holder: Holder<DeeplinkSpec>?) {
            reached += name to holder?.value
        }
    }

    private fun launch(): StartActivity {
        SdkConfig.getAppConfig().registerActivityRoute(route("login"))
        SdkConfig.getAppConfig().registerActivityRoute(route("dashboard"))
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(StartActivity::class.java.name, launch.component!!.className)
        return Robolectric.buildActivity(StartActivity::class.java, Intent(launch).putExtra("notification_name", "Offer"))
            .setup().get()
    }

    @Test
    fun launcherShowsTheAppNameAndLeadsASignedOutUserToLogin() {
        val activity = launch()

        val texts = mutableListOf<String>()
        collectTexts(activity.window.decorView, texts)
        assertEquals(true, texts.contains(context.getString(R.string.app_name)))
        assertEquals(listOf("login"), reached.map { it.first })
    }

    @Test
    fun signedInUserGoesToTheDashboardWithThePushExtras() {
        SdkConfig.getSharedPreferences(context).edit().putBoolean("auth_0_logged_in", true).commit()

        launch()

        assertEquals("dashboard", reached.single().first)
        assertEquals("Offer", reached.single().second!!.extras!!.getString("notification_name"))
    }

    private fun collectTexts(view: android.view.View, into: MutableList<String>) {
        if (view is TextView) into += view.text.toString()
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
    }
}
