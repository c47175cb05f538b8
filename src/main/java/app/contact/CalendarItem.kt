/*
 * Serializable calendar entry pairing a contact activity with a task flag, status group, month and
 * overdue days; hasTasks stays false unless a subclass overrides it.
 */
package app.contact

import java.io.Serializable
import java.util.Date

open class CalendarItem (
    val event: ContactActivity2,
    val isTask: Boolean,
    val group: Int,
    val monthDate: Date,
    val monthNumber: Int,
    val overdueDays: Int,
    val shareData: ShareItem?,
) : Serializable {

    open fun hasTasks(): Boolean{
        return false
    }

    /**
     * Each group is a distinct bit, so groups can be combined with or: UPCOMING or OVERDUE gives
     * 5.
     */
    companion object {
        const val GROUP_UPCOMING = 1
        const val GROUP_DUE_TODAY = 1 shl 1
        const val GROUP_OVERDUE = 1 shl 2
        const val GROUP_DONE = 1 shl 3
        const val GROUP_CANCELLED = 1 shl 4
    }
}
