package app.contact

import java.util.Date

/**
 * The body that creates (POST) or updates (PUT) a contact event; eventId is set only for an
 * update.
 */
class EventSummary(
    val myContactId: String,
    val type: String,
    val message: String,
    val hasReminder: Boolean = false,
    val reminderDate: Date? = null,
    val logEventDate: Date? = null,
    val eventId: Long? = null,
    val displayType: String? = null,
    val status: String? = null
)
