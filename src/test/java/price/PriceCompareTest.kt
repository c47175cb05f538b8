package price

import android.app.Activity
import android.content.Context
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.price.di.PriceServiceModule
import app.result.Holder
import app.sdk.SdkConfig
import com.zenvozo.price.impl.R
import diamond.Diamond
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.PriceApiStandIn

/**
 * The recut/grade price compare, opened from the calculator's Compare through COMPARE_RECUT_ROUTE:
 * the calculated diamond's price per carat at its list discount, and the difference to another
 * grade of the same size.
 */
@RunWith(RobolectricTestRunner::class)
class PriceCompareTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    private lateinit var standIn: PriceApiStandIn

    @Before
    fun setUp() {
        server = startSignedIn(context)
        standIn = server.api(PriceApiStandIn::class.java)
        PriceServiceModule.providePriceRepository(context).observeReady().blockingFirst()
    }

    @After
    fun tearDown() {
        stopPriceTest(server)
    }

    private fun number(view: TextView) = view.text.toString().filter { it.isDigit() || it == '-' }.toIntOrNull()

    @Test
    fun compareShowsThePriceAndTheDifferenceToAnotherColour() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SdkConfig.getAppConfig().navigateWithSpec("COMPARE_RECUT_ROUTE", host, Holder(Diamond(0.5, "Round", "D", "IF", -20.0)))
        val intent = shadowOf(host).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

        // The calculated diamond: the list price per carat at 20% below the list.
        val list = standIn.current().price("Round", 0.50, "D", "IF")!! * 100
        val first = activity.findViewById<TextView>(R.id.tv_ct_value_dm1)
        idleUntil { number(first) != null }
        assertEquals(Math.round(list * 0.8).toInt(), number(first))

        // The other diamond in colour E at the same size: the difference is its price less the first.
        activity.findViewById<EditText>(R.id.edit_text_size_dm2).setText("0.5")
        val colors = activity.findViewById<Spinner>(R.id.spinner_color_dm2)
        colors.setSelection((0 until colors.count).first { colors.getItemAtPosition(it).toString() == "E" })
        val second = activity.findViewById<TextView>(R.id.tv_ct_value_dm2)
        val difference = activity.findViewById<TextView>(R.id.tv_difference_value_price_per_carat)
        idleUntil { number(second) != null && number(difference) == number(second)!! - number(first)!! && number(second) != number(first) }
    }
}
