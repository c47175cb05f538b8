package app.poll

import com.google.gson.JsonNull
import com.google.gson.JsonObject
import logging.Logger
import app.chat4.SdkContext

class Poll(
    private val context: SdkContext,
    val pollId: Long
) {

    var title: String? = null
        internal set
    var data: PollData? = null
        internal set
    var voterCount : Long = 0
        internal set
    var options: List<PollOption> = emptyList()
        internal set
    var createdBy: String? = null
        internal set
    var allowUserSuggestion: Boolean = false
        internal set
    var allowMultipleVotes: Boolean = false
        internal set
    var createdAt: Long = 0
        internal set
    var updatedAt: Long = 0
        internal set
    var closeAt: Long = 0
        internal set
    var status: PollStatus? = null
        internal set

    /**
     * Only assigned when a payload carries "voted_option_ids"; reading it before such an update
     * throws UninitializedPropertyAccessException.
     */
    lateinit var votedPollOptionIds: List<Long>
        internal set

    /**
     * Partial update: each field changes only when its key is present and parses, so absent keys
     * keep the previous value rather than resetting to defaults.
     */
    internal fun updateFromJson(json: JsonObject) {

        JsonUtils.getStringSafe(json, "title")?.let { title = it }
        JsonUtils.getElementSafe(json, "data")?.let { jsonElement ->
            PollData.fromJson(jsonElement)
        }?.let { data = it }

        JsonUtils.getLong(json, "voter_count")?.let { voterCount = it }

        // Non-object entries are dropped and options whose parse yields null are skipped, so a
        // present array always replaces the list, possibly with an empty one.
        JsonUtils.getArraySafe(json, "options")?.let { jsonArray ->
            jsonArray.filter{ it.isJsonObject }
                .mapNotNull { PollOption.fromJson(context, it.asJsonObject) }
        }?.let { options = it }


        JsonUtils.getStringSafe(json, "created_by")?.let { createdBy = it }

        JsonUtils.getBoolean(json, "allow_user_suggestion")?.let { allowUserSuggestion = it }
        JsonUtils.getBoolean(json, "allow_multiple_votes")?.let { allowMultipleVotes = it }

        JsonUtils.getLong(json, "created_at")?.let { createdAt = it }
        JsonUtils.getLong(json, "updated_at")?.let { updatedAt = it }

        JsonUtils.getLong(json, "close_at")?.let { closeAt = it }
        // An unrecognised status string leaves the previous status when fromJson returns null.
        JsonUtils.getStringSafe(json, "status")
            ?.let(PollStatus.Companion::fromJson)
            ?.let { status = it }
        //voted_option_ids
        // Elements that are not numbers are skipped; JSON nulls are skipped without a warning.
        JsonUtils.getArraySafe(json, "voted_option_ids")?.asSequence()
            ?.mapNotNull { element ->
                try {
                    // A numeric string such as "42" is accepted here as 42 through Gson's lenient
                    // asLong.
                    element.asLong
                } catch (e: Exception) {
                    if (element !is JsonNull) {
                        Logger.warn("Json parse expected : " + Long::class.javaObjectType.simpleName + ", actual: " + element)
                    }
                    null
                }
            }?.toList()
            ?.let { votedPollOptionIds = it }
    }
}
