package app.contact

import java.io.Serializable
import java.util.Date

/**
 * An event of a contact's timeline as the back end returns it (api/MyContacts/v2/event): a logged
 * call, email or meeting ("log_call", "log_email", "log_meeting"), a note, a task ("reminder") or
 * a shared item ("shared"). A task's status is "to-do", "done" or "canceled".
 */
class ContactActivity2(
    val eventId: Long,
    val myContactId: String,
    val type: String,
    val message: String,
    val displayType: String,
    val reminderDate: Date?,
    val logEventDate: Date?,
    val hasReminder: Boolean,
    var status: String?,
    val contactName: String?,
    val contactEmail: String?,
    val dateUpdated: Date? = null
) : Serializable
