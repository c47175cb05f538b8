/*
 * Opens CurrencyRateActivity on its own through createIntent and checks it against the
 * BackendServer started in setUp. The list must come from the currencies endpoint, and an edited
 * Euro rate must end up in the price local store, with EUR as the chosen currency. The
 * RecyclerView is measured and laid out by hand so its rows exist as views before one is read and
 * edited.
 */
package price

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.price.di.PriceServiceModule
import com.zenvozo.R
import com.zenvozo.price.impl.currency.CurrencyRateActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** The calculator's currency rates: the back end's rates listed, one overridden and chosen. */
@RunWith(RobolectricTestRunner::class)
class CurrencyRatesTest {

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
    fun overridingARateStoresItAndSelectsThatCurrency() {
        val activity = Robolectric.buildActivity(CurrencyRateActivity::class.java,
            CurrencyRateActivity.createIntent(context)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_currencies)
        // Waits for all six currencies before checking which endpoint was asked.
        idleUntil { list.adapter!!.itemCount == 6 }
        assertTrue(server.received().contains("GET /api/mobile/General/Currencies"))
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2400)

        val euro = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_currency).text.startsWith("Euro") }
        // Before any override, the Euro row shows the server's rate, 0.92.
        assertEquals("0.92", euro.findViewById<EditText>(R.id.et_rate).text.toString())

        val rate = euro.findViewById<EditText>(R.id.et_rate)
        rate.setText("0.95")
        // The keyboard's done action submits the edited rate. The main looper is then idled so
        // that handling runs before the store is read.
        rate.onEditorAction(EditorInfo.IME_ACTION_DONE)
        shadowOf(Looper.getMainLooper()).idle()

        val store = PriceServiceModule.providePriceLocalStore(context)
        // The override is kept as userRate on the EUR entry, and the same edit also makes EUR the
        // store's selected currency code.
        assertEquals(0.95, store.currencies.first { it.currencyShortTitle == "EUR" }.userRate, 0.0001)
        assertEquals("EUR", store.currencyCode)
    }
}
