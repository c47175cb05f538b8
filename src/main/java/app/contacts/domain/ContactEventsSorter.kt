package app.contacts.domain

import app.contact.CalendarItem

/**
 * Orders task items by group (upcoming, due today, overdue, done, cancelled), the soonest first
 * within a group.
 */
class ContactEventsSorter : (ArrayList<CalendarItem>) -> ArrayList<CalendarItem> {

    override fun invoke(items: ArrayList<CalendarItem>): ArrayList<CalendarItem> {
        return ArrayList(items.sortedWith(compareBy<CalendarItem> { it.group }
            .thenBy { it.event.reminderDate ?: it.event.logEventDate }))
    }
}
