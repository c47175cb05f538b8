package app.poll

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import logging.Logger
import app.chat4.SdkContext
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Represents a poll embedded in a message.
 *
 * @param votedOptionIds IDs of the options that have been voted for.
 */
class Poll(
    private val context: SdkContext,
    val pollId: Long,
    val messageId: Long,
    val title: String,
    var data: PollData,
    var voterCount: Long,
    var options: List<PollOption>,
    var createdBy: String,
    var allowUserSuggestion: Boolean,
    var allowMultipleVotes: Boolean,
    var createdAt: Long,
    var updatedAt: Long,
    var closeAt: Long,
    var status: PollStatus,
    var votedOptionIds: List<Long> = emptyList()
) {

    companion object {
        /**
         * Each field falls back when it is missing or has the wrong type: -1 for the poll id,
         * voter count and timestamps, 0 for the message id, and status is resolved from null.
         */
        fun fromJson(context: SdkContext, obj: JsonObject): Poll {
            return Poll(
                context = context,
                pollId = if (obj.has("id")) obj.getAsOrNull<Long>("id") ?: -1L else -1L,
                messageId = if (obj.has("message_id")) obj.getAsOrNull<Long>("message_id") ?: 0L else 0L,
                title = if (obj.has("title")) obj.getAsOrNull<String>("title") ?: "DEFAULT_POLL_TITLE" else "DEFAULT_POLL_TITLE",
                data = PollData.from(obj.get("data")),
                voterCount = if (obj.has("voter_count")) obj.getAsOrNull<Long>("voter_count") ?: -1L else -1L,
                options = if (obj.has("options")) {
                    // Non-object entries are skipped before parsing, and options that parse to
                    // null are dropped, so a malformed entry never fails the whole poll.
                    obj.getAsOrNull<JsonArray>("options")?.filter { it.isJsonObject }?.mapNotNull { PollOption.fromJson(context, it.asJsonObject) } ?: emptyList()
                } else emptyList(),
                createdBy = if (obj.has("created_by")) obj.getAsOrNull<String>("created_by") ?: "POLL_DETAILS_DEFAULT_CREATED_BY" else "POLL_DETAILS_DEFAULT_CREATED_BY",
                allowUserSuggestion = if (obj.has("allow_user_suggestion")) obj.getAsOrNull<Boolean>("allow_user_suggestion") ?: false else false,
                allowMultipleVotes = if (obj.has("allow_multiple_votes")) obj.getAsOrNull<Boolean>("allow_multiple_votes") ?: false else false,
                createdAt = if (obj.has("created_at")) obj.getAsOrNull<Long>("created_at") ?: -1L else -1L,
                updatedAt = if (obj.has("updated_at")) obj.getAsOrNull<Long>("updated_at") ?: -1L else -1L,
                closeAt = if (obj.has("close_at")) obj.getAsOrNull<Long>("close_at") ?: -1L else -1L,
                status = PollStatus.fromValue(if (obj.has("status")) obj.getAsOrNull<String>("status") else null),
                votedOptionIds = if (obj.has("voted_option_ids")) {
                    // Entries that cannot be read as Long are dropped, so ["3", "x", 5] gives [3,
                    // 5]. The failure for "x" is logged as a warning.
                    obj.getAsOrNull<JsonArray>("voted_option_ids")?.mapNotNull { it.getAsOrNull<Long>() } ?: emptyList()
                } else emptyList()
            )
        }
    }
}

// Reads the value under [key]: a primitive is converted to T, an object or array is cast to T,
// anything else gives null. Failures are logged and give null.
private inline fun <reified T> JsonObject.getAsOrNull(key: String): T? {
    return try {
        // A missing key also gives null here, and so does an explicit JSON null, since both fall
        // to the else branch without logging.
        when (get(key)) {
            is JsonPrimitive -> get(key).getAsOrNull<T>()
            is JsonObject -> get(key) as T
            is JsonArray -> get(key) as T
            else -> null
        }
    } catch (e: Exception) {
        // Catching here means a bad value under one key never aborts parsing of the whole object.
        Logger.error(e)
        null
    }
}

// Converts this element to T; a failed conversion is logged unless the element is JSON null.
private inline fun <reified T> JsonElement.getAsOrNull(): T? {
    return try {
        // Matching on T::class is possible only because T is reified. Long::class covers both the
        // primitive and the boxed Long.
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
        // JSON null values are expected, so their failed conversions stay silent. Only a real type
        // mismatch is worth a warning.
        if (this !is JsonNull) {
            Logger.warn("Json parse expected : " + T::class.java.simpleName + ", actual: " + this)
        }
        null
    }
}
