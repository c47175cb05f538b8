package com.zenvozo

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartActivityTest {

    @Test
    fun launcherFromTheManifestShowsTheAppName() {
        val context = ApplicationProvider.getApplicationContext<ZenvoZoApplication>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(StartActivity::class.java.name, launch.component!!.className)

        val activity = Robolectric.buildActivity(StartActivity::class.java, Intent(launch)).setup().get()
        val texts = mutableListOf<String>()
        collectTexts(activity.window.decorView, texts)
        assertEquals(true, texts.contains(context.getString(R.string.app_name)))
    }

    private fun collectTexts(view: android.view.View, into: MutableList<String>) {
        if (view is TextView) into += view.text.toString()
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
    }
}
