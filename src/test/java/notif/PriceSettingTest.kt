package notif

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.price.di.PriceServiceModule
import app.sdk.SdkConfig
import com.zenvozo.settings.R
import com.zenvozo.settings.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import price.startSignedIn
import price.stopPriceTest
import stubs.backend.BackendServer

/** Settings → price settings: the 10-carat row is kept, and "update now" refreshes the prices from the back end. */
@RunWith(RobolectricTestRunner::class)
class PriceSettingTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startSignedIn(context)
    }

    @After
    fun tearDown() {
        stopPriceTest(server)
    }

    @Test
    fun theTenCaratSwitchIsKeptAndUpdateNowRefreshesThePrices() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        SdkConfig.getAppConfig().navigate("settings", from)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        settings.findViewById<View>(R.id.priceSettingsButton).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The screen loads the prices as it opens; Update now waits for that load, so none is left
        // in flight when tearDown stops the stand-in (its failure would then end the JVM).
        waitFor("the screen's first update date") { settings.findViewById<TextView>(R.id.updateDateText).text.isNotEmpty() }

        val use10Carat = settings.findViewById<Switch>(R.id.use10CaratSwitch)
        // The 10-carat row is on until the member turns it off.
        assertTrue(use10Carat.isChecked)
        use10Carat.performClick()
        assertEquals(false, PriceServiceModule.providePriceLocalStore(context).isUse10Carat())

        settings.findViewById<Button>(R.id.updateNowButton).performClick()
        waitFor("the refreshed prices") { ShadowToast.getTextOfLatestToast() == "Prices updated successfully" }
        waitFor("the update date") { settings.findViewById<TextView>(R.id.updateDateText).text.toString() != "-" }
        assertEquals(context.getString(R.string.update_now), settings.findViewById<Button>(R.id.updateNowButton).text.toString())
    }
}
