/*
 * Seeds five lots, and each differs from "Halo ring" in exactly one of style, region, price or
 * metal, so only that lot matches all four checked filters. The test opens the search list and
 * clicks Filter. It captures the intent the list started for result and builds the filter activity
 * from that intent itself, while the list controller is paused and stopped. After the checks and
 * Apply, it hands the filter's result code and intent back to the list and restarts the list,
 * replaying the return to it.
 */
package jew

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.jewelry.impl.JewelryActivity
import com.zenvozo.jewelry.impl.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import price.startSignedIn
import stubs.backend.BackendServer

/**
 * The filter form's style, metal, region and price range: checked together on the filter screen
 * the list's Filter button opens, they come back as the search and the list keeps the one lot
 * that has them all.
 */
@RunWith(RobolectricTestRunner::class)
class JewelryFilterFormTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startSignedIn(context)
        val service = jewelryService(context)
        // The defaults describe the one lot meant to match, and each call overrides only the field
        // it varies. The style is applied after lot() builds the item, through copy with a
        // one-element style list.
        fun put(title: String, sku: String, style: String, metal: String = "White Gold", region: String = "USA", price: Long = 2500) =
            service.uploadJewelry(lot(title, sku, metal = metal, region = region, price = price).copy(jewelryStyles = mutableListOf(style))).blockingGet()
        put("Halo ring", "R-1", "Halo")
        put("Halo ring in Europe", "R-2", "Halo", region = "Europe")
        put("Solitaire ring", "R-3", "Solitaire")
        put("Small halo ring", "R-4", "Halo", price = 300)
        put("Platinum halo ring", "R-5", "Halo", metal = "Platinum")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun check(filter: Activity, section: Int, text: String) {
        // Looks only at the section's direct children, which must all be CheckBoxes, and clicks
        // the first whose label equals text. first throws if no label matches, so a renamed option
        // fails the test here.
        val boxes = filter.findViewById<LinearLayout>(section)
        (0 until boxes.childCount).map { boxes.getChildAt(it) as CheckBox }.first { it.text == text }.performClick()
    }

    @Test
    fun styleMetalRegionAndPriceTogetherFilterTheList() {
        val list = openRoute("JEWELRY_SEARCH_ROUTE")
        waitFor { listed(list).size == 5 }

        list.findViewById<View>(R.id.btn_filter_jewelry).performClick()
        val started = shadowOf(list).nextStartedActivityForResult
        val listController = lastOpened!!
        listController.pause().stop()
        val filter = Robolectric.buildActivity(JewelryActivity::class.java, started.intent).setup().get()
        waitFor { filter.findViewById<LinearLayout>(R.id.ll_filter_prices)?.childCount ?: 0 > 0 }
        check(filter, R.id.ll_filter_styles, "Halo")
        check(filter, R.id.ll_filter_metals, "White Gold")
        check(filter, R.id.ll_filter_regions, "USA")
        check(filter, R.id.ll_filter_prices, context.getString(R.string.jewelry_price_range, "$", 1000, 5000))
        filter.findViewById<View>(R.id.btn_apply_filters).performClick()

        shadowOf(list).receiveResult(started.intent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
        listController.restart().start().resume()
        waitFor { listed(list).map { it.lotTitle } == listOf("Halo ring") }
    }
}
