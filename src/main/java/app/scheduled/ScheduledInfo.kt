/*
 * Holds a scheduled message's id, send time, creation params and status, and converts them to and
 * from a Gson JsonObject. toJson writes the fields into an object the caller passes in. fromJson
 * reads them back, picks the params class from the message type, and maps the status string
 * through ScheduledStatus.fromValue.
 */
package app.scheduled

import app.core2.get
import app.core2.getOrNull
import app.core2.putAny
import app.core2.JsonCodec
import com.sendbird.android.params.ScheduledBaseMessageCreateParams
import com.sendbird.android.params.ScheduledFileMessageCreateParams
import com.sendbird.android.params.ScheduledUserMessageCreateParams
import com.google.gson.JsonObject

class ScheduledInfo(
    val scheduledMessageId: Long,
    val scheduledAt: Long,
    val scheduledMessageParams: ScheduledBaseMessageCreateParams?
) {
    /**
     * Only fromJson changes this after construction, so new instances start as PENDING.
     */
    var status: ScheduledStatus = ScheduledStatus.PENDING
        private set

    /**
     * Adds properties to the given object in place rather than returning a new one, using the same
     * keys that fromJson reads.
     */
    fun toJson(json: JsonObject) {
        json.addProperty("scheduled_message_id", scheduledMessageId)
        json.addProperty("scheduled_at", scheduledAt)
        // The status is written as its lowercase string value so that fromValue can map it back.
        json.putAny("scheduled_status", status.value)
        json.add("scheduled_params", JsonCodec.gson.toJsonTree(scheduledMessageParams))
    }

    /**
     * Status is not compared, so two infos that differ only in status are equal, and hashCode
     * follows the same rule.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ScheduledInfo) return false

        if (scheduledMessageId != other.scheduledMessageId) return false
        if (scheduledAt != other.scheduledAt) return false
        if (scheduledMessageParams != other.scheduledMessageParams) return false

        return true
    }

    override fun hashCode(): Int {
        var result = scheduledMessageId.hashCode()
        result = 31 * result + scheduledAt.hashCode()
        result = 31 * result + (scheduledMessageParams?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ScheduledInfo(scheduledMessageId=$scheduledMessageId, scheduledAt=$scheduledAt, scheduledMessageParams=$scheduledMessageParams)"
    }

    companion object {
        fun hasScheduledMessageId(json: JsonObject): Boolean {
            return json.has("scheduled_message_id")
        }

        fun fromJson(json: JsonObject, msgType: String?): ScheduledInfo {
            // A missing id or time reads as 0.
            val id = json.get("scheduled_message_id", 0L)
            val at = json.get("scheduled_at", 0L)
            // Params are only parsed for user ("MESG") and file ("FILE") messages.
            val params = json.getOrNull<JsonObject>("scheduled_params")?.let {
                when (msgType) {
                    "MESG" -> JsonCodec.gson.fromJson(it, ScheduledUserMessageCreateParams::class.java)
                    "FILE" -> JsonCodec.gson.fromJson(it, ScheduledFileMessageCreateParams::class.java)
                    else -> null
                }
            }

            return ScheduledInfo(
                scheduledMessageId = id,
                scheduledAt = at,
                scheduledMessageParams = params,
            ).apply {
                val statusValue = json.get("scheduled_status", "")
                status = ScheduledStatus.fromValue(statusValue)
            }
        }
    }
}
