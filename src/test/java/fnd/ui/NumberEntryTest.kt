/*
 * Drives the app's numeric keypad and range widgets in a plain Robolectric activity. keypadWith
 * lays the given fields out above a hidden KeyboardNumericView. press feeds key codes straight to
 * the action listener the keypad installed, as taps on its keys would. The tests check the
 * resulting text in the focused field and the keypad's visibility. The last test drives
 * SearchFromToSelect's tab buttons and reads its from, to and selected values.
 */
package fnd.ui

import android.app.Activity
import android.inputmethodservice.KeyboardView
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import com.zenvozo.base.presentation.widget.KeyboardNumericView
import com.zenvozo.base.presentation.widget.SearchFromToSelect
import com.zenvozo.base.presentation.widget.SearchFromToView
import com.zenvozo.base.presentation.widget.ZenvoZoEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Entering numbers and ranges with the app's own widgets: the numeric keypad and the from/to pickers. */
@RunWith(RobolectricTestRunner::class)
class NumberEntryTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun keypadWith(vararg views: View): KeyboardNumericView {
        val root = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        views.forEach { root.addView(it) }
        // Starts GONE so the test can see focus on a bound field bring it up.
        val keypad = KeyboardNumericView(activity, null).apply { visibility = View.GONE }
        root.addView(keypad)
        activity.setContentView(root)
        return keypad
    }

    // The listener the keypad installed for its keys (what a key tap calls).
    private fun KeyboardNumericView.press(vararg codes: Int) {
        // Reflection is needed because getOnKeyboardActionListener is not public on KeyboardView.
        val getter = KeyboardView::class.java.getDeclaredMethod("getOnKeyboardActionListener").apply { isAccessible = true }
        val listener = getter.invoke(this) as KeyboardView.OnKeyboardActionListener
        // Each code is sent with itself as the only entry of the key-codes array.
        codes.forEach { listener.onKey(it, intArrayOf(it)) }
    }

    @Test
    fun typesADecimalPriceThroughTheKeypad() {
        val price = ZenvoZoEditText(activity, null)
        val keypad = keypadWith(price)
        keypad.bindEditText(price)

        price.requestFocus()
        // Advances the looper by 200 ms so that delayed work triggered by focus runs before
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(View.VISIBLE, keypad.visibility)

        // "1", "2", separator, "5", separator again (ignored), "0", delete
        keypad.press('1'.code, '2'.code, -3, '5'.code, -3, '0'.code, -1)
        // Trace: "1", "12", "12.", "12.5", unchanged on the second separator, "12.50", then delete
        // back to "12.5".
        assertEquals("12.5", price.text.toString())

        keypad.press(-2)
        assertEquals(View.GONE, keypad.visibility)
    }

    @Test
    fun mutedKeypadTypesIntoTheFocusedField() {
        // The flag is static, so the finally block resets it to keep it from leaking into other
        // tests.
        KeyboardNumericView.useMutedContext = true
        try {
            val price = ZenvoZoEditText(activity, null)
            val keypad = keypadWith(price)
            keypad.bindEditText(price)
            price.requestFocus()

            keypad.press('7'.code)
            assertEquals("7", price.text.toString())
        } finally {
            KeyboardNumericView.useMutedContext = false
        }
    }

    @Test
    fun wholeNumberFieldsTakeAMinusOnlyInFront() {
        val range = SearchFromToView(activity, null)
        val keypad = keypadWith(range)
        range.setTextType(KeyboardNumericView.InputKind.INT_TYPE)
        range.attachKeyboard(keypad)

        range.fromTextInput.requestFocus()
        // Trace: -3 on an empty field gives "-", then "4" gives "-4", and the second -3 is refused
        // because the minus may only come first.
        keypad.press(-3, '4'.code, -3)
        assertEquals("-4", range.fromTextInput.text.toString())
        // In whole-number mode, the key with code -3 is labelled as a minus.
        assertEquals("-", keypad.keyboard.keys.first { it.codes[0] == -3 }.label)
    }

    @Test
    fun pickARangeOfGradesFromTheTabs() {
        val select = SearchFromToSelect(activity, null)
        activity.setContentView(select)
        select.setData(arrayOf("D", "E", "F", "G", "H", "I"))
        select.buildTabs()
        // Buttons are indexed like the array given to setData, so taps on 1 and 4 pick E and H.
        select.buttons[1].performClick()
        select.buttons[4].performClick()
        assertEquals("E", select.from)
        assertEquals("H", select.to)
        // The selection is the closed range between the two ends, both included.
        assertEquals(setOf("E", "F", "G", "H"), select.selectedData)

        // A tap inside the range trims it from the nearer end.
        select.buttons[2].performClick()
        assertEquals("G", select.from)
        assertEquals(listOf(false, false, false, true, true, false), select.buttons.map { it.isSelected })

        select.setRange("", "H")
        // An empty from value leaves from as null rather than an empty string.
        assertNull(select.from)
    }
}
