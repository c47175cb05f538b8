/*
 * Maps the reminder choices shown to the user to string resources and to concrete dates. fromLabel
 * turns a displayed label back into an entry by comparing it with each entry's localized string.
 * getDateFor turns an entry into a Date offset from the current time, and CUSTOM_DATE yields null
 * so the caller must supply the date.
 */
package com.zenvozo.contacts.impl.event.add

import android.content.Context
import com.zenvozo.contacts.impl.R
import java.util.Calendar
import java.util.Date

enum class ReminderDate(val stringId: Int) {
    TOMORROW(R.string.tomorrow),
    IN_2_DAYS(R.string.in_2_days_capital),
    IN_3_DAYS(R.string.in_3_days_capital),
    IN_WEEK(R.string.in_week),
    IN_MONTH(R.string.in_month),
    CUSTOM_DATE(R.string.custom_date);

    companion object {

        /**
         * Matching is exact against the current locale's strings; any text that matches no entry
         * falls back to CUSTOM_DATE.
         */
        fun fromLabel(context: Context, value: String): ReminderDate {
            for (tmpReminderDate in values()) {
                if (value == context.getString(tmpReminderDate.stringId)) {
                    return tmpReminderDate
                }
            }
            return CUSTOM_DATE
        }

        /**
         * Offsets keep the current time of day. Calendar.add clamps month ends, so IN_MONTH from
         * the 31st lands on the last day of a shorter month.
         */
        fun getDateFor(reminderDate: ReminderDate): Date? {
            val calendar = Calendar.getInstance()
            return when (reminderDate) {
                TOMORROW -> {
                    calendar.add(Calendar.DATE, 1)
                    calendar.time
                }
                IN_2_DAYS -> {
                    calendar.add(Calendar.DATE, 2)
                    calendar.time
                }
                IN_3_DAYS -> {
                    calendar.add(Calendar.DATE, 3)
                    calendar.time
                }
                IN_WEEK -> {
                    // One week of the year is a seven-day step, and the year rolls over when
                    // needed.
                    calendar.add(Calendar.WEEK_OF_YEAR, 1)
                    calendar.time
                }
                IN_MONTH -> {
                    calendar.add(Calendar.MONTH, 1)
                    calendar.time
                }
                CUSTOM_DATE -> null
            }
        }
    }
}
