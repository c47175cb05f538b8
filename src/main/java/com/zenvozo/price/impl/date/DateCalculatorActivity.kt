/*
 * Shows a date picker and a days-to-add picker, and displays the picked date moved forward by the
 * chosen number of days. Each listener builds a fresh Calendar from the date it receives or reads
 * from the pickers, adds the day count, and passes it to showResultDate for formatting. The two
 * pickers are the only shared state, so each change reads the other picker's current value rather
 * than a stored copy.
 */
package com.zenvozo.price.impl.date

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.NumberPicker
import androidx.appcompat.app.AppCompatActivity
import com.zenvozo.core.utils.NumberUtils
import app.binding2.DateCalculatorBinding
import app.util.DateUtils
import java.util.ArrayList
import java.util.Calendar

class DateCalculatorActivity : AppCompatActivity() {
    private lateinit var binding: DateCalculatorBinding

    private fun onCloseClick(v: View) {
        finish()
    }

    /**
     * Calendar months are zero-based, like DatePicker's, so selMonth passes straight through;
     * add() rolls over month and year ends, for example Jan 31 plus 1 gives Feb 1.
     */
    private fun onDatePicked(v: DatePicker, selYear: Int, selMonth: Int, selDay: Int) {
        val c = Calendar.getInstance()
        c.set(selYear, selMonth, selDay)
        val days = NumberUtils.parseFormattedNumber(binding.pickerDaysToAdd.value.toString(), NumberUtils.NumberFormatType.INTEGER).toInt()
        c.add(Calendar.DATE, days)
        showResultDate(c)
    }

    private fun onDaysChanged(picker: NumberPicker, oldVal: Int, newVal: Int) {
        val c = Calendar.getInstance()
        // Indexed set is Calendar.set(year, month, day); the time of day stays at now, which the
        // date-only output ignores.
        c[binding.datePicker.year, binding.datePicker.month] = binding.datePicker.dayOfMonth
        c.add(Calendar.DATE, newVal)
        showResultDate(c)
    }

    // Labels "+1" .. "+999" shown by the days picker
    private fun buildDayOptions(): List<String> {
        // The list length must equal maxValue - minValue + 1 (999), or NumberPicker rejects
        // displayedValues; index 0 ("+1") lines up with value 1.
        val result = ArrayList<String>()
        for (i in 1..999) {
            result.add("+$i")
        }
        return result
    }

    private fun showResultDate(c: Calendar) {
        binding.tvFinalDateValue.text = DateUtils.formatDateByType(DateUtils.DateFormatType.FULL_MONTH_DAY_YEAR, c.time)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DateCalculatorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.apply {
            toolbarLeftButton.setOnClickListener(::onCloseClick)

            val c = Calendar.getInstance()
            val currentYear = c.get(Calendar.YEAR)
            val currentMonth = c.get(Calendar.MONTH)
            val currentDay = c.get(Calendar.DATE)

            datePicker.init(currentYear, currentMonth, currentDay, ::onDatePicked)

            pickerDaysToAdd.apply {
                // Ranges are set before value so that value 1 falls inside them.
                minValue = 1
                maxValue = 999
                value = 1
                displayedValues = buildDayOptions().toTypedArray()
                setOnValueChangedListener(::onDaysChanged)
            }

            // Computes the initial result so the screen shows today plus 1 before any picker is
            // touched.
            val cal = Calendar.getInstance()
            cal[datePicker.year, datePicker.month] = datePicker.dayOfMonth
            cal.add(Calendar.DATE, pickerDaysToAdd.value)
            showResultDate(cal)
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, DateCalculatorActivity::class.java)
        }
    }
}
