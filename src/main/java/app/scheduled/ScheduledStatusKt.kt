/*
 * Maps each scheduled status onto a message send status, with PENDING shown as SCHEDULED.
 */
package app.scheduled

import app.message.SendStatus

fun ScheduledStatus.toMessageStatus(): SendStatus {
    return when (this) {
        ScheduledStatus.PENDING -> SendStatus.SCHEDULED
        ScheduledStatus.SENT -> SendStatus.SUCCEEDED
        ScheduledStatus.FAILED -> SendStatus.FAILED
        ScheduledStatus.CANCELED -> SendStatus.CANCELED
    }
}
