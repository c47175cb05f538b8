/*
 * Poll keeps one message's poll state: fromJson builds it from server JSON, toJson writes it back,
 * and applyUpdate and applyVote change it in place through updateFromJson. applyUpdate first drops
 * events meant for another poll id, and events older than the current state as judged by
 * isUpdatedAfter. Both private getAsOrNull helpers turn a missing, null or wrongly typed JSON
 * value into null, and callers then fall back to a default or to the current value. Two instances
 * are equal when their id and messageId match.
 */
package app.poll

import app.chat4.SdkContext
import app.core3.ChatSdk
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import logging.Logger
import serialization.JsonSerializer
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Represents a poll embedded in a message.
 */
class Poll internal constructor(
    private val context: SdkContext,
    val id: Long,
    val messageId: Long,
    _title: String,
    _data: PollData?,
    _voterCount: Long,
    _options: List<PollOption>,
    _createdBy: String?,
    _allowUserSuggestion: Boolean,
    _allowMultipleVotes: Boolean,
    _createdAt: Long,
    _updatedAt: Long,
    _closeAt: Long,
    _status: PollStatus,
    _votedPollOptionIds: List<Long>
) {
    var title: String = _title

    var data: PollData? = _data
        private set

    var voterCount: Long = _voterCount

    var options: List<PollOption> = _options
        private set

    var createdBy: String? = _createdBy
        private set

    var allowUserSuggestion: Boolean = _allowUserSuggestion
        private set

    var allowMultipleVotes: Boolean = _allowMultipleVotes
        private set

    var createdAt: Long = _createdAt
        private set

    var updatedAt: Long = _updatedAt
        internal set

    var closeAt: Long = _closeAt
        private set

    var status: PollStatus = _status
        private set

    var votedPollOptionIds: List<Long> = _votedPollOptionIds
        internal set

    companion object {
        /** JSON 변환기 */
        val serializer = object : JsonSerializer<Poll>() {
            // The SdkContext comes from ChatSdk.chatMain, not from the caller as it does with the
            // internal fromJson.
            override fun fromJsonObject(jsonObject: JsonObject) =
                fromJson(ChatSdk.chatMain.context, jsonObject)

            override fun toJsonObject(instance: Poll) = instance.toJson()
        }

        /**
         * Each key falls back when it is missing or will not convert: id, voter_count and the
         * three timestamps become -1, message_id becomes 0, title and created_by become fixed
         * placeholder strings, and the booleans become false. For example, "id":"abc" fails
         * asLong, a warning is logged, and id becomes -1.
         */
        internal fun fromJson(context: SdkContext, obj: JsonObject): Poll {
            return Poll(
                context = context,
                id = if (obj.has("id")) obj.getAsOrNull<Long>("id") ?: -1L else -1L,
                messageId = if (obj.has("message_id")) obj.getAsOrNull<Long>("message_id") ?: 0L else 0L,
                _title = if (obj.has("title")) obj.getAsOrNull<String>("title") ?: "DEFAULT_POLL_TITLE" else "DEFAULT_POLL_TITLE",
                _data = PollData.from(obj.get("data")),
                _voterCount = if (obj.has("voter_count")) obj.getAsOrNull<Long>("voter_count") ?: -1L else -1L,
                _options = if (obj.has("options")) {
                    // Elements that are not objects are skipped, and so are elements that
                    // PollOption.fromJson returns null for.
                    obj.getAsOrNull<JsonArray>("options")?.filter { it.isJsonObject }?.mapNotNull { PollOption.fromJson(context, it.asJsonObject) } ?: emptyList()
                } else emptyList(),
                _createdBy = if (obj.has("created_by")) obj.getAsOrNull<String>("created_by") ?: "POLL_DETAILS_DEFAULT_CREATED_BY" else "POLL_DETAILS_DEFAULT_CREATED_BY",
                _allowUserSuggestion = if (obj.has("allow_user_suggestion")) obj.getAsOrNull<Boolean>("allow_user_suggestion") ?: false else false,
                _allowMultipleVotes = if (obj.has("allow_multiple_votes")) obj.getAsOrNull<Boolean>("allow_multiple_votes") ?: false else false,
                _createdAt = if (obj.has("created_at")) obj.getAsOrNull<Long>("created_at") ?: -1L else -1L,
                _updatedAt = if (obj.has("updated_at")) obj.getAsOrNull<Long>("updated_at") ?: -1L else -1L,
                _closeAt = if (obj.has("close_at")) obj.getAsOrNull<Long>("close_at") ?: -1L else -1L,
                _status = PollStatus.fromValue(if (obj.has("status")) obj.getAsOrNull<String>("status") else null),
                _votedPollOptionIds = if (obj.has("voted_option_ids")) {
                    // Elements that do not convert to Long are dropped without failing. For
                    // example, [1, null, 3] gives [1, 3], and the JSON null is not logged.
                    obj.getAsOrNull<JsonArray>("voted_option_ids")?.mapNotNull { it.getAsOrNull<Long>() } ?: emptyList()
                } else emptyList()
            )
        }
    }

    /** JSON 변환 */
    fun toJson() = JsonObject().also {
        // Every field is written. A null data or createdBy is stored as JSON null, so reading it
        // back with fromJson gives the placeholder creator string rather than null.
        it.addProperty("id", id)
        it.addProperty("message_id", messageId)
        it.addProperty("title", title)
        it.add("data", data?.toJson())
        it.addProperty("voter_count", voterCount)
        it.add("options", JsonArray().apply { options.forEach { add(it.toJson()) } })
        it.addProperty("created_by", createdBy)
        it.addProperty("allow_user_suggestion", allowUserSuggestion)
        it.addProperty("allow_multiple_votes", allowMultipleVotes)
        it.addProperty("created_at", createdAt)
        it.addProperty("updated_at", updatedAt)
        it.addProperty("close_at", closeAt)
        it.addProperty("status", status.value)
        it.add("voted_option_ids", JsonArray().apply { votedPollOptionIds.forEach { add(it) } })
    }

    /**
     * Returns true only when the event was applied. It returns false for a different poll id or
     * for an event that is older than the current state.
     */
    fun applyUpdate(event: PollUpdateEvent): Boolean {
        if (id != event.id) {
            Logger.warn("current poll id is $id but tried to apply PEDI with poll id ${event.id}")
            return false
        }

        val pollJson = event.rawJson
        // Each side's time is the larger of its updated_at and its newest option's updatedAt. For
        // example, current 100 with options up to 120 gives 120, and an event at 110 with options
        // up to 115 gives 115, so the event is rejected. Equal times still apply, because the test
        // is strictly greater.
        if (isUpdatedAfter(pollJson?.getAsOrNull<Long>("updated_at") ?: -1L,
                pollJson.getAsOrNull<JsonArray>("options")?.filter { it.isJsonObject }
                    ?.mapNotNull { PollOption.fromJson(context, it.asJsonObject) } ?: emptyList())
        ) {
            Logger.i("current poll's updated at($updatedAt) is bigger than event's updated at(${event.rawJson}).")
            return false
        }

        updateFromJson(pollJson)

        // keep only voted option ids whose options are still on the poll
        val removedMap = options.map { option -> option.id }.toSet()
        // Drops voted ids whose option no longer exists, and removes duplicates. For example,
        // voted [3, 5] with options {3, 4} becomes [3].
        votedPollOptionIds = votedPollOptionIds.toSet().intersect(removedMap).toList()
        return true
    }

    /**
     * There is no staleness check here. Each option applies the vote itself, and then the event's
     * raw JSON overwrites the poll-level fields.
     */
    fun applyVote(event: PollVoteEvent): Boolean {
        if (id != event.pollId) {
            Logger.warn("current poll id is $id but tried to apply VOTE with poll id ${event.pollId}")
            return false
        }

        // This runs before updateFromJson. If the raw JSON carries "options", that list replaces
        // these options afterwards.
        options.forEach { option -> option.applyVote(event) }

        updateFromJson(event.rawJson)
        return true
    }

    /**
     * A key that is present with a usable type overwrites its field. A missing or mistyped key
     * keeps the old value. id, messageId, createdBy and createdAt are never changed here.
     */
    internal fun updateFromJson(json: JsonObject) {
        data = json.getAsOrNull<JsonObject>("data")?.let { PollData.fromJson(it) } ?: data
        voterCount = json.getAsOrNull<Long>("voter_count") ?: voterCount

        allowUserSuggestion = json.getAsOrNull<Boolean>("allow_user_suggestion") ?: allowUserSuggestion
        allowMultipleVotes = json.getAsOrNull<Boolean>("allow_multiple_votes") ?: allowMultipleVotes
        title = json.getAsOrNull<String>("title") ?: title

        status = json.getAsOrNull<String>("status")
            ?.let { status -> PollStatus.fromValue(status) } ?: status

        updatedAt = json.getAsOrNull<Long>("updated_at") ?: updatedAt
        closeAt = json.getAsOrNull<Long>("close_at") ?: closeAt

        options = json.getAsOrNull<JsonArray>("options")?.filter { it.isJsonObject }
            ?.mapNotNull { PollOption.fromJson(context, it.asJsonObject) }
            ?: options

        // Unlike fromJson, each element is read with asLong directly, so a non-numeric or null
        // element throws. By then the fields above have already been assigned.
        votedPollOptionIds = json.getAsOrNull<JsonArray>("voted_option_ids")
            ?.map { element -> element.asLong }
            ?: votedPollOptionIds
    }

    /**
     * A side with no options counts only its own updatedAt, because the option term falls back to
     * -1.
     */
    fun isUpdatedAfter(otherUpdatedAt: Long, otherOptions: List<PollOption>): Boolean {
        val currentUpdatedAt = maxOf(updatedAt, options.maxByOrNull { it.updatedAt }?.updatedAt ?: -1L)
        val otherUpdatedAt = maxOf(otherUpdatedAt, otherOptions.maxByOrNull { it.updatedAt }?.updatedAt ?: -1L)
        return currentUpdatedAt > otherUpdatedAt
    }

    /**
     * Identity is only id plus messageId, so two snapshots of one poll with different votes
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Poll

        if (this.id != other.id) return false
        if (this.messageId != other.messageId) return false
        return true
    }

    /**
     * Uses the same two fields as equals, so equal polls hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + messageId.hashCode()
        return result
    }


    override fun toString(): String {
        return "Poll(id=$id, messageId=$messageId, title='$title', data=$data, voterCount=$voterCount, options=$options, createdBy=$createdBy, allowUserSuggestion=$allowUserSuggestion, allowMultipleVotes=$allowMultipleVotes, createdAt=$createdAt, updatedAt=$updatedAt, closeAt=$closeAt, status=$status, votedPollOptionIds=$votedPollOptionIds)"
    }
}

// Reads the value under [key]: a primitive is converted to T, an object or array is cast to T,
// anything else gives null. Failures are logged and give null.
private inline fun <reified T> JsonObject.getAsOrNull(key: String): T? {
    // A missing key or a JSON null gives null without logging. Primitives are converted by the
    // element overload, which catches its own failures. Objects and arrays are cast to the reified
    // T, so asking for a Long where an array is stored throws ClassCastException, which is logged
    // here as an error and gives null.
    return try {
        when (get(key)) {
            is JsonPrimitive -> get(key).getAsOrNull<T>()
            is JsonObject -> get(key) as T
            is JsonArray -> get(key) as T
            else -> null
        }
    } catch (e: Exception) {
        Logger.error(e)
        null
    }
}

// Converts this element to T; a failed conversion is logged unless the element is JSON null.
private inline fun <reified T> JsonElement.getAsOrNull(): T? {
    return try {
        // An unlisted T gives null without logging. Gson converts across primitive kinds, so "42"
        // read as Long gives 42. A string read as Boolean gives true only for "true" (any case),
        // and false otherwise.
        when (T::class) {
            Byte::class -> asByte as T
            Short::class -> asShort as T
            Int::class -> asInt as T
            Long::class -> asLong as T
            Float::class -> asFloat as T
            Double::class -> asDouble as T
            BigDecimal::class -> asBigDecimal as T
            BigInteger::class -> asBigInteger as T
            Char::class -> asCharacter as T
            String::class -> asString as T
            Boolean::class -> asBoolean as T
            JsonObject::class -> asJsonObject as T
            JsonPrimitive::class -> asJsonPrimitive as T
            JsonArray::class -> asJsonArray as T
            JsonNull::class -> asJsonNull as T
            JsonElement::class -> this as T
            else -> null
        }
    } catch (e: Exception) {
        // A JSON null, such as a null array element, fails silently. Any other mismatch logs the
        // expected type and the actual element.
        if (this !is JsonNull) {
            Logger.warn("Json parse expected : " + T::class.java.simpleName + ", actual: " + this)
        }
        null
    }
}
