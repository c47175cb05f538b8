/*
 * Exercises the calculator screens as the app opens them: open() asks SdkConfig's navigation for a
 * route from a throwaway host, then builds whatever activity class the started intent names. Input
 * goes through the screen's own keypad buttons and NumberPicker wheels. Expected prices are worked
 * out from PriceApiStandIn's current sheet and formatted with a US whole-number format to compare
 * with the shown text. setUp clears the session's remembered diamond and waits for the price
 * repository, so each test starts from the pickers' defaults with cached lists. Debounced buttons
 * need a pause before each tap, and RecyclerViews are measured and laid out by hand so their rows
 * exist.
 */
package price

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.core.os.bundleOf
import app.price.di.PriceServiceModule
import app.sdk.SdkConfig
import app.state.StateHolder
import com.zenvozo.R
import com.zenvozo.price.impl.calculator.presentation.CalculatorActivity
import com.zenvozo.price.impl.calculator.presentation.CalculatorFragment
import com.zenvozo.base.presentation.widget.SaveEditDialog
import com.zenvozo.base.presentation.dialog.CancellableBottomDialogFragment
import com.zenvozo.price.impl.date.DateCalculatorActivity
import com.zenvozo.price.impl.melee.MeleeCalculatorFragment
import com.zenvozo.price.impl.saved.SavedCalculationsActivity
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
import stubs.backend.PriceApiStandIn
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToLong

/**
 * The calculator, opened by its route as the app opens it: the price of the entered diamond per
 * carat and in total, at the chosen list discount, and in the currency chosen from it; saving it and
 * the saved list's weighted average.
 */
@RunWith(RobolectricTestRunner::class)
class CalculatorScreenTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    private lateinit var standIn: PriceApiStandIn

    @Before
    fun setUp() {
        server = startSignedIn(app)
        standIn = server.api(PriceApiStandIn::class.java)
        // The calculator keeps the last entered diamond for the session.
        StateHolder.currentSession = null
        // The price lists are cached as at the app's start.
        PriceServiceModule.providePriceRepository(app).observeReady().blockingFirst()
    }

    @After
    fun tearDown() {
        stopPriceTest(server)
    }

    /**
     * The target class is not fixed: the class named in the intent's component is loaded and
     * launched, so one helper serves the calculator, melee and price-change routes.
     */
    private fun open(route: String): AppCompatActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SdkConfig.getAppConfig().navigate(route, host)
        val intent: Intent = shadowOf(host).nextStartedActivity
        // Each route opened here must start a subclass of AppCompatActivity for this cast to hold
        // when the activity is built.
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<AppCompatActivity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Reads the current text of a TextView or EditText as a String, to compare with formatted
     * prices.
     */
    private fun AppCompatActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Types by tapping the calculator's keypad. '.' maps to keyDec, and any other character c maps
     * to the button whose id name is key followed by c, so "1.5" taps key1, keyDec and key5.
     */
    private fun AppCompatActivity.type(keys: String) {
        keys.forEach { key ->
            val id = when (key) {
                '.' -> R.id.keyDec
                else -> resources.getIdentifier("key$key", "id", packageName)
            }
            findViewById<Button>(id).performClick()
        }
    }

    /**
     * Waits until the shape wheel has its labels, so the pickers are filled before any test reads
     * displayedValues.
     */
    private fun AppCompatActivity.openCalculator(): AppCompatActivity {
        val shape = findViewById<NumberPicker>(R.id.np_shape)
        idleUntil { shape.displayedValues != null }
        return this
    }

    /**
     * US grouping with no fraction digits, so 12345.6 shows as 12,346. Every expected price string
     * in this class is built with it.
     */
    private val usd = NumberFormat.getInstance(Locale.US).apply { maximumFractionDigits = 0 }

    /** Opens the calculator, types a size of 1 ct and gives the list price per carat shown for it. */
    private fun openAtOneCarat(): Pair<AppCompatActivity, Int> {
        val calculator = open("CALCULATOR_ROUTE").openCalculator()
        // The grades are whatever the wheels show by default, read back so the expected price uses
        // the same cell.
        val shape = calculator.findViewById<NumberPicker>(R.id.np_shape).let { it.displayedValues[it.value] }
        val color = calculator.findViewById<NumberPicker>(R.id.np_color).let { it.displayedValues[it.value] }
        val clarity = calculator.findViewById<NumberPicker>(R.id.np_clarity).let { it.displayedValues[it.value] }
        // The list per carat is the sheet's price for these grades at the lower bound of the
        // bracket sizeRange(1.0) gives, times 100.
        val list = standIn.current().price(shape, PriceApiStandIn.sizeRange(1.0)[0], color, clarity)!! * 100
        calculator.findViewById<EditText>(R.id.et_size).requestFocus()
        calculator.type("1")
        // Typing 1 counts as done only once the shown list price per carat equals this figure.
        // That figure is returned with the activity.
        idleUntil { calculator.text(R.id.et_list_per_carat_price) == usd.format(list) }
        return calculator to list
    }

    @Test
    fun enteredDiamondGivesPricePerCaratAndTotalAtTheChosenDiscount() {
        val calculator = open("CALCULATOR_ROUTE").openCalculator()
        // The calculator route must lead to CalculatorActivity itself and not some other screen.
        assertEquals(CalculatorActivity::class.java, calculator.javaClass)
        val shape = calculator.findViewById<NumberPicker>(R.id.np_shape)
        val color = calculator.findViewById<NumberPicker>(R.id.np_color)
        val clarity = calculator.findViewById<NumberPicker>(R.id.np_clarity)
        val discount = calculator.findViewById<NumberPicker>(R.id.np_rap_percent)

        calculator.findViewById<EditText>(R.id.et_size).requestFocus()
        calculator.type("1.5")
        // For 1.5 ct the sheet is read at the start of the bracket that sizeRange(1.5) returns,
        // not at 1.5 itself.
        val list = standIn.current().price(
            shape.displayedValues[shape.value], PriceApiStandIn.sizeRange(1.5)[0], color.displayedValues[color.value], clarity.displayedValues[clarity.value]
        )!! * 100
        // The total is carats times the per-carat list price, rounded. A list of 10,000 per carat
        // shows 15,000 at 1.5 ct.
        idleUntil { calculator.text(R.id.et_list_total_price) == usd.format((1.5 * list).roundToLong()) }
        assertEquals(usd.format(list), calculator.text(R.id.et_list_per_carat_price))

        // The user turns the discount wheel to -25.0%.
        val index = discount.displayedValues.indexOf("-25.0%")
        discount.value = index
        // Setting value does not notify the screen, so the picker's change listener, taken from
        // its shadow, is called by hand as a user's turn would call it.
        shadowOf(discount).onValueChangeListener.onValueChange(discount, 0, index)
        // A -25.0% discount multiplies the list price by 0.75. A list of 10,000 then shows 7,500
        // per carat and 11,250 in total at 1.5 ct.
        idleUntil { calculator.text(R.id.et_your_per_carat_price) == usd.format((list * 0.75).roundToLong()) }
        assertEquals(usd.format((1.5 * list * 0.75).roundToLong()), calculator.text(R.id.et_your_total_price))
    }

    @Test
    fun aCurrencyChosenFromTheCalculatorShowsItsPricesInThatCurrency() {
        val calculator = open("CALCULATOR_ROUTE").openCalculator()
        val shape = calculator.findViewById<NumberPicker>(R.id.np_shape)
        val color = calculator.findViewById<NumberPicker>(R.id.np_color)
        val clarity = calculator.findViewById<NumberPicker>(R.id.np_clarity)
        calculator.findViewById<EditText>(R.id.et_size).requestFocus()
        calculator.type("1.5")
        val list = standIn.current().price(
            shape.displayedValues[shape.value], PriceApiStandIn.sizeRange(1.5)[0], color.displayedValues[color.value], clarity.displayedValues[clarity.value]
        )!! * 100
        idleUntil { calculator.text(R.id.et_list_per_carat_price) == usd.format(list) }

        // The currency button ignores taps closer together than its debounce time.
        Thread.sleep(750)
        calculator.findViewById<View>(R.id.cl_change_currency).performClick()
        // The rates screen is started for a result. The request is caught on the calculator's
        // shadow and built into a real CurrencyRateActivity.
        val request = shadowOf(calculator).nextStartedActivityForResult
        val rates = Robolectric.buildActivity(CurrencyRateActivity::class.java, request.intent).setup().get()
        val rows = rates.findViewById<RecyclerView>(R.id.rv_currencies)
        // Six currencies are expected in the rates list.
        idleUntil { rows.adapter!!.itemCount == 6 }
        // Measured and laid out at a fixed 1080 by 2400 so its rows exist as child views before
        // the Euro row is tapped.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 2400)
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_currency).text.startsWith("Euro") }.performClick()
        // Hands the rates screen's result code and data back to the calculator, as if that screen
        // had finished.
        shadowOf(calculator).receiveResult(request.intent, shadowOf(rates).resultCode, shadowOf(rates).resultIntent)

        // The Euro rate is 0.92, so a USD list of 10,000 is expected as 9,200, with the € sign in
        // the label.
        idleUntil { calculator.text(R.id.et_list_per_carat_price) == usd.format((list * 0.92).roundToLong()) }
        assertEquals("List price (€)", calculator.text(R.id.tv_list_price))
    }

    /**
     * Acts like a user's turn of the wheel: it selects the entry with this label, then calls the
     * change listener with both the old and the new index.
     */
    private fun AppCompatActivity.chooseDiscount(label: String) {
        val discount = findViewById<NumberPicker>(R.id.np_rap_percent)
        val index = discount.displayedValues.indexOf(label)
        val old = discount.value
        discount.value = index
        shadowOf(discount).onValueChangeListener.onValueChange(discount, old, index)
    }

    private fun AppCompatActivity.save(name: String) {
        // Exactly one CalculatorFragment is expected, and its child fragment manager holds the
        // save dialog.
        val fragment = supportFragmentManager.fragments.filterIsInstance<CalculatorFragment>().single()
        // The save button ignores taps closer together than its debounce time.
        Thread.sleep(750)
        findViewById<View>(R.id.rl_save).performClick()
        // The dialog is found by its class name used as a tag. The wait lasts until its view
        // exists, so its name field can be filled.
        idleUntil { fragment.childFragmentManager.findFragmentByTag(SaveEditDialog::class.java.name)?.view != null }
        val dialog = fragment.childFragmentManager.findFragmentByTag(SaveEditDialog::class.java.name)!!.requireView()
        dialog.findViewById<EditText>(R.id.et_save_edit_input).setText(name)
        dialog.findViewById<View>(R.id.fl_save).performClick()
        idleUntil { true }
    }

    @Test
    fun savedCalculationsShowTheCaratWeightedAverageDiscount() {
        val calculator = open("CALCULATOR_ROUTE").openCalculator()
        val shape = calculator.findViewById<NumberPicker>(R.id.np_shape).let { it.displayedValues[it.value] }
        val color = calculator.findViewById<NumberPicker>(R.id.np_color).let { it.displayedValues[it.value] }
        val clarity = calculator.findViewById<NumberPicker>(R.id.np_clarity).let { it.displayedValues[it.value] }
        calculator.findViewById<EditText>(R.id.et_size).requestFocus()
        calculator.type("1")
        // The first saved calculation is 1 ct at -10.0%.
        calculator.chooseDiscount("-10.0%")
        calculator.save("First")
        calculator.findViewById<EditText>(R.id.et_size).requestFocus()
        // The second calculation must be 3 ct, as the totals below assume, so keyDel is tapped on
        // the size field before 3 is typed.
        calculator.findViewById<View>(R.id.keyDel).performClick()
        calculator.type("3")
        calculator.chooseDiscount("-20.0%")
        calculator.save("Second")

        // The calculator's menu opens the saved list.
        val fragment = calculator.supportFragmentManager.fragments.filterIsInstance<CalculatorFragment>().single()
        // Setting the bottom dialog's result with request code 155 acts like choosing the menu
        // row. The intent it starts must name SavedCalculationsActivity.
        fragment.childFragmentManager.setFragmentResult("BOTTOM_DIALOG_REQUEST_KEY", bundleOf("request_code_extra_key" to 155))
        val intent = shadowOf(calculator).nextStartedActivity
        assertEquals(SavedCalculationsActivity::class.java.name, intent.component!!.className)
        val saved = Robolectric.buildActivity(SavedCalculationsActivity::class.java, intent).setup().get()
        val list = saved.findViewById<RecyclerView>(R.id.rv_calculations)
        // Both saves must appear before the list is laid out and its rows are checked.
        idleUntil { list.adapter?.itemCount == 2 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2400)
        (0 until list.childCount).forEach { list.getChildAt(it).findViewById<CheckBox>(R.id.cb_saved_calculation).isChecked = true }

        // (-10 x 1 ct + -20 x 3 ct) / 4 ct = -17.5, shown to the whole percent.
        val picker = saved.findViewById<NumberPicker>(R.id.picker_rap_percent)
        assertEquals("-17.0%", picker.displayedValues[picker.value])
        // Total carats: 1 + 3 = 4.
        assertEquals("4", saved.text(R.id.tv_total_ct_value))
        fun list(carat: Double) = standIn.current().price(shape, PriceApiStandIn.sizeRange(carat)[0], color, clarity)!! * 100
        // For each calculation, the list per carat times its carats times (1 + discount): 0.9 at
        // -10% and 0.8 at -20%.
        val total = list(1.0) * 1 * 0.9 + list(3.0) * 3 * 0.8
        // endsWith allows for a currency sign or other prefix before the figure.
        assertTrue(saved.text(R.id.tv_total_value).endsWith(usd.format(total)))
        // The average per carat is the same total spread over the 4 carats.
        assertTrue(saved.text(R.id.tv_avg_ppc_value).endsWith(usd.format(total / 4)))
    }

    @Test
    fun theMenuShowsItsThreeRowsWithIconsAndOpensTheirScreens() {
        val calculator = open("CALCULATOR_ROUTE").openCalculator()
        val fragment = calculator.supportFragmentManager.fragments.filterIsInstance<CalculatorFragment>().single()
        // Opens the menu again each time it is called. The rows are the dialog's direct children
        // that have a tv_title.
        fun menuRows(): List<View> {
            // The menu button ignores taps closer together than its debounce time.
            Thread.sleep(750)
            calculator.findViewById<View>(R.id.toolbar_more).performClick()
            idleUntil { fragment.childFragmentManager.findFragmentByTag(CancellableBottomDialogFragment::class.java.name)?.view != null }
            val menu = fragment.childFragmentManager.findFragmentByTag(CancellableBottomDialogFragment::class.java.name)!!.requireView() as ViewGroup
            return (0 until menu.childCount).map { menu.getChildAt(it) }.filter { it.findViewById<TextView>(R.id.tv_title) != null }
        }

        val rows = menuRows()
        // The order matters: rows 0, 1 and 2 are tapped below and must open the saved list, the
        // date calculator and the melee calculator.
        assertEquals(listOf("Saved calculations", "Calculate dates", "Melee calculator"), rows.map { it.findViewById<TextView>(R.id.tv_title).text.toString() })
        // compoundDrawables[0] is the left drawable, which is the row's icon.
        assertTrue(rows.all { it.findViewById<TextView>(R.id.tv_title).compoundDrawables[0] != null })
        rows[0].performClick()
        idleUntil { true }
        assertEquals(SavedCalculationsActivity::class.java.name, shadowOf(calculator).nextStartedActivity.component!!.className)
        menuRows()[1].performClick()
        idleUntil { true }
        assertEquals(DateCalculatorActivity::class.java.name, shadowOf(calculator).nextStartedActivity.component!!.className)
        menuRows()[2].performClick()
        // The melee row is expected to add a MeleeCalculatorFragment inside the calculator's
        // activity, not start another activity.
        idleUntil { calculator.supportFragmentManager.fragments.any { it is MeleeCalculatorFragment } }
    }

    @Test
    fun aTypedPricePerCaratSetsTheDiscount() {
        val (calculator, list) = openAtOneCarat()

        // About half the list price per carat is about a 50% discount; a discount between the
        // wheel's steps is shown as an entry of its own.
        val typed = list / 2
        val yourPrice = calculator.findViewById<EditText>(R.id.et_your_per_carat_price)
        yourPrice.requestFocus()
        yourPrice.setText("")
        calculator.type(typed.toString())
        // The discount is the percent below list. For an odd list of 10,001, the whole-number half
        // is 5,000, which gives -(100 - 49.995) = -50.005, between the wheel's steps.
        val expected = -(100.0 - typed * 100.0 / list)
        val discount = calculator.findViewById<NumberPicker>(R.id.np_rap_percent)
        // The wheel's shown label, with % removed, must be within 0.01 of the expected discount.
        idleUntil { Math.abs(discount.displayedValues[discount.value].removeSuffix("%").toDouble() - expected) < 0.01 }
        // At 1 ct the total equals the typed per-carat price.
        idleUntil { calculator.text(R.id.et_your_total_price) == usd.format(typed) }
    }

    @Test
    fun turningTheWheelOffATypedDiscountKeepsTheStepChosen() {
        val (calculator, list) = openAtOneCarat()
        val yourPrice = calculator.findViewById<EditText>(R.id.et_your_per_carat_price)
        yourPrice.requestFocus()
        yourPrice.setText("")
        // A price between the wheel's steps puts the typed discount on an entry of its own.
        val typed = Math.round(list * 0.503)
        calculator.type(typed.toString())
        // For a list of 10,000, typed is 5,030, which gives -(100 - 50.3) = -49.7.
        val expected = -(100.0 - typed * 100.0 / list)
        val discount = calculator.findViewById<NumberPicker>(R.id.np_rap_percent)
        idleUntil { Math.abs(discount.displayedValues[discount.value].removeSuffix("%").toDouble() - expected) < 0.01 }
        // Index of the typed discount's own entry, so the step above it can be chosen.
        val typedAt = discount.value

        // The user turns the wheel one step up from the typed discount's own entry.
        val next = discount.displayedValues[typedAt + 1]
        discount.value = typedAt + 1
        shadowOf(discount).onValueChangeListener.onValueChange(discount, typedAt, typedAt + 1)
        assertEquals(next, discount.displayedValues[discount.value])
        // A label turns into a price factor of 1 + label / 100. For example, -49.0% gives 0.51.
        val factor = 1 + next.removeSuffix("%").toDouble() / 100
        // The per-carat price must follow the step just chosen, no longer the typed price.
        idleUntil { calculator.text(R.id.et_your_per_carat_price) == usd.format((list * factor).roundToLong()) }
    }

    @Test
    fun sizesOutsideTheRangeShowAnErrorAndNoDiamondsToSearch() {
        val calculator = open("CALCULATOR_ROUTE").openCalculator()
        calculator.findViewById<EditText>(R.id.et_size).requestFocus()
        calculator.type("101")
        // At 101 ct the max-size error text is shown and visible, no diamonds are counted, and
        // searching is turned off.
        assertEquals(calculator.getString(R.string.max_size_error), calculator.text(R.id.tv_size_error))
        assertEquals(View.VISIBLE, calculator.findViewById<View>(R.id.tv_size_error).visibility)
        assertEquals("0", calculator.text(R.id.tv_diamonds_count))
        assertTrue(!calculator.findViewById<View>(R.id.rl_search_diamonds).isEnabled)
    }

    @Test
    fun meleeRangesMoveTogether() {
        val melee = open("MELEE_CALCULATOR_ROUTE")
        val size = melee.findViewById<NumberPicker>(R.id.range_picker_size)
        size.value = 5
        // Only the size wheel is turned. The listener call must move the sieve and weight wheels
        // to the same index, 5.
        shadowOf(size).onValueChangeListener.onValueChange(size, 0, 5)
        assertEquals(5, melee.findViewById<NumberPicker>(R.id.range_picker_sieve).value)
        assertEquals(5, melee.findViewById<NumberPicker>(R.id.range_picker_weight).value)
    }

    @Test
    fun priceChangesListTheChangedPricesOfTheShape() {
        val changes = open("PRICE_LIST_CHANGES_ROUTE")
        // Waits until the count view exists and shows text before the counts are compared.
        idleUntil { changes.findViewById<TextView>(R.id.changes_count)?.text?.isNotEmpty() == true }
        val now = standIn.current()
        val before = standIn.sheets[standIn.sheets.size - 2]
        // Counts every Round size bracket, color and clarity cell whose price differs between the
        // two sheets, each read at the lower bound of its bracket.
        val changed = PriceApiStandIn.SIZES.sumOf { range ->
            PriceApiStandIn.COLORS.sumOf { color ->
                PriceApiStandIn.CLARITIES.count { clarity ->
                    now.price("Round", range[0], color, clarity) != before.price("Round", range[0], color, clarity)
                }
            }
        }
        assertEquals("$changed changes", changes.text(R.id.changes_count))
        // The summary is dated from the sheet the changes were counted against.
        val from = java.text.SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(before.publishDate)!!
        assertEquals(java.text.SimpleDateFormat("MMM dd, yyyy", Locale.US).format(from), changes.text(R.id.change_date))
        // The changes must have come from the price-changes endpoint.
        assertTrue(server.received().any { it.startsWith("GET /api/PriceChanges") })
    }
}
