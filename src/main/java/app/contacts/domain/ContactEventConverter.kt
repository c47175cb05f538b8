package app.contacts.domain

import app.contact.CalendarItem
import app.contact.ContactActivity2
import app.contact.ShareItem
import com.google.gson.Gson
import java.util.Calendar
import java.util.Date
import org.joda.time.Days
import org.joda.time.LocalDate

/**
 * Turns a contact event into the item the timeline and task lists show: a task ("reminder") falls
 * into a group by its status and its reminder date against today (upcoming, due today, overdue
 * with the days it is late, done, cancelled); every item gets the month it is listed under; a
 * "shared" event's message (JSON) is read into the shared item.
 */
class ContactEventConverter(private val gson: Gson) : (ContactActivity2, LocalDate) -> CalendarItem {

    override fun invoke(event: ContactActivity2, today: LocalDate): CalendarItem {
        val isTask = event.type == "reminder"
        val listedDate = (if (isTask) event.reminderDate else event.logEventDate) ?: event.dateUpdated ?: Date()
        var overdueDays = 0
        val group = when (event.status) {
            "done" -> CalendarItem.GROUP_DONE
            "canceled" -> CalendarItem.GROUP_CANCELLED
            else -> {
                val days = Days.daysBetween(today, LocalDate.fromDateFields(listedDate)).days
                when {
                    days > 0 -> CalendarItem.GROUP_UPCOMING
                    days == 0 -> CalendarItem.GROUP_DUE_TODAY
                    else -> {
                        overdueDays = -days
                        CalendarItem.GROUP_OVERDUE
                    }
                }
            }
        }
        val calendar = Calendar.getInstance()
        calendar.time = listedDate
        val monthNumber = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val shareData = if (event.type == "shared") {
            runCatching { gson.fromJson(event.message, ShareItem::class.java) }.getOrNull()
        } else {
            null
        }
        return CalendarItem(event, isTask, group, calendar.time, monthNumber, overdueDays, shareData)
    }
}
