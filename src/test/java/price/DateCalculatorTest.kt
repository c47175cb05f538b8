package price

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.sdk.SdkConfig
import com.zenvozo.R
import com.zenvozo.base.presentation.widget.ExtendedNumberPicker
import com.zenvozo.price.impl.date.DateCalculatorActivity
import android.widget.DatePicker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The date calculator, opened by its route, turns a payment term in days into a date. */
@RunWith(RobolectricTestRunner::class)
class DateCalculatorTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun routeOpensTheCalculatorAndTheTermGivesTheDueDate() {
        // The calculator screen's menu opens it from its activity.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SdkConfig.getAppConfig().navigate("DATE_CALCULATOR_ROUTE", host)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(DateCalculatorActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(DateCalculatorActivity::class.java, intent).setup().get()

        activity.findViewById<DatePicker>(R.id.date_picker).updateDate(2026, 0, 30)
        val days = activity.findViewById<ExtendedNumberPicker>(R.id.picker_days_to_add)
        days.value = 3
        // The picker reports a change the way a user's scroll does.
        shadowOf(days).onValueChangeListener.onValueChange(days, 1, 3)

        assertEquals("February 02, 2026", activity.findViewById<TextView>(R.id.tv_final_date_value).text.toString())
    }
}
