/*
 * Wraps a date picker and a 24-hour time picker, inflated once per instance, inside an
 * AlertDialog. show applies optional date bounds and wires the set button. That button combines
 * the chosen date and time into one Date, passes it to the listener and dismisses the dialog.
 */
package ui.widget

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.TimePicker
import com.zenvozo.base.presentation.R
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class DateTimePickerDialog (context: Context){

    val root: View = View.inflate(context, R.layout.view_date_time_picker, null)
    val dialog: AlertDialog = AlertDialog.Builder(context).create()
    val datePicker: DatePicker = root.findViewById(R.id.date_picker)
    val timePicker: TimePicker = root.findViewById<TimePicker>(R.id.time_picker)
        .apply { setIs24HourView(true) }

    fun show(
        minAllowedDate: Date? = null,
        maxAllowedDate: Date? = null,
        dateTimePickedListener: (Date) -> Unit
    ) {
        minAllowedDate?.let {
            // The minimum is cut to midnight so the whole starting day stays selectable; a minimum
            // of 14:35 becomes 00:00 of the same day.
            val currentDate = Calendar.getInstance().apply {
                time = it
                set(Calendar.MILLISECOND, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.HOUR_OF_DAY, 0)
            }
            datePicker.minDate = currentDate.time.time
        }
        maxAllowedDate?.let {
            // The maximum is applied unchanged, without truncation.
            datePicker.maxDate = it.time
        }

        // Each show replaces the click listener, so only the latest callback fires.
        root.findViewById<Button>(R.id.btn_set).setOnClickListener {
            val hour = timePicker.hour
            val minutes = timePicker.minute

            // This uses the default time zone, leaves seconds and milliseconds at zero, and takes
            // the 0-based DatePicker month that GregorianCalendar expects.
            val dateTimePicked: Date = GregorianCalendar(
                datePicker.year,
                datePicker.month,
                datePicker.dayOfMonth,
                hour,
                minutes
            ).time

            dateTimePickedListener.invoke(dateTimePicked)
            dialog.dismiss()
        }

        dialog.setView(root)
        dialog.show()
    }
}
