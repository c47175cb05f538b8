/*
 * Holds one poll option and updates its count from vote events for the same poll whose timestamp
 * is not older than the stored one; JSON in and out share the snake_case keys, and identity rests
 * on the two ids.
 */
package app.poll

import app.chat4.SdkContext
import app.core2.getAsOrNull
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** One answer of a poll and how many voted for it. */
class PollOption(
    val pollId: Long,
    val id: Long,
    var text: String,
    var voteCount: Long,
    val createdBy: String?,
    val createdAt: Long,
    var updatedAt: Long
) {
    /** Takes this option's new count from a vote event, when the event carries a newer one. */
    fun applyVote(event: PollVoteEvent) {
        if (event.pollId != pollId) return
        val updated = event.rawJson.getAsOrNull<JsonArray>("updated_vote_counts") ?: return
        // Entries that are not objects are dropped; the first whose option_id matches this id
        // wins, and no match leaves the option unchanged.
        updated.mapNotNull { it.getAsOrNull<JsonObject>() }
            .firstOrNull { it.getAsOrNull<Long>("option_id") == id }
            ?.let { entry ->
                val ts = event.rawJson.getAsOrNull<Long>("ts") ?: updatedAt
                // Example: with stored updatedAt 100, an event ts of 90 is ignored, while ts 120
                // sets the count and makes updatedAt 120. An event without ts counts as equal and
                // applies.
                if (ts < updatedAt) return
                voteCount = entry.getAsOrNull<Long>("vote_count") ?: voteCount
                updatedAt = ts
            }
    }

    fun toJson(): JsonObject = JsonObject().apply {
        addProperty("poll_id", pollId)
        addProperty("id", id)
        addProperty("text", text)
        addProperty("vote_count", voteCount)
        addProperty("created_by", createdBy)
        addProperty("created_at", createdAt)
        addProperty("updated_at", updatedAt)
    }

    /**
     * Text, count and times do not affect equality, so an updated option still equals the old one;
     * hashCode follows the same two ids.
     */
    override fun equals(other: Any?): Boolean = other is PollOption && other.pollId == pollId && other.id == id

    override fun hashCode(): Int = 31 * pollId.hashCode() + id.hashCode()

    override fun toString(): String =
        "PollOption(pollId=$pollId, id=$id, text='$text', voteCount=$voteCount, createdBy=$createdBy, createdAt=$createdAt, updatedAt=$updatedAt)"

    companion object {
        /** Null when the option has no id. */
        fun fromJson(context: SdkContext?, json: JsonObject): PollOption? {
            val id = json.getAsOrNull<Long>("id") ?: return null
            return PollOption(
                json.getAsOrNull<Long>("poll_id") ?: -1L,
                id,
                json.getAsOrNull<String>("text") ?: "",
                json.getAsOrNull<Long>("vote_count") ?: 0L,
                json.getAsOrNull<String>("created_by"),
                json.getAsOrNull<Long>("created_at") ?: -1L,
                json.getAsOrNull<Long>("updated_at") ?: -1L
            )
        }
    }
}
