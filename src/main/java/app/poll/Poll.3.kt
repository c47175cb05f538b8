package app.poll

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.chat4.SdkContext
import logging.Logger

class Poll(json: JsonObject, internal val context: SdkContext) {

    val pollId = json["id"]!!.asLong
    val messageId = json["message_id"]!!.asLong
    var title: String = json["title"]!!.asString
    var data: PollData? = json["data"]!!.asJsonObject.let { PollData.fromJson(it) }
    var voterCount: Long = json["voter_count"]!!.asLong
    var options: List<PollOption> = json["poll_options"]!!.asJsonArray
        .map { it.asJsonObject }
        .mapNotNull { PollOption.fromJson(context, it) }
    var createdBy: String? = json["created_by"]!!.asString
    var allowUserSuggestion: Boolean = json["allow_user_suggestion"]!!.asBoolean
    var allowMultipleVotes: Boolean = json["allow_multiple_votes"]!!.asBoolean
    var createdAt: Long = json["created_at"]!!.asLong
    var updatedAt: Long = json["updated_at"]!!.asLong
    /**
     * close_at is optional; 0 stands for no value here.
     */
    var closeAt: Long = json.getAsOrNull<Long>("close_at") ?: 0L
    var status: PollStatus = PollStatus.valueOf(json["status"]!!.asString)
    var votedPollOptionIds: List<Long> =
        json["voted_poll_option_ids"]!!.asJsonArray.map { it.asLong }

    fun applyUpdate(event: PollUpdateEvent): Boolean {
        if (pollId != event.pollId) {
            Logger.warn("current poll id is $pollId but tried to apply PEDI with poll id ${event.pollId}")
            return false
        }

        val pollJson = event.rawJson
        // A missing updated_at counts as -1, so an event without timestamps is rejected whenever
        // this poll has any timestamp of zero or more.
        if (isUpdatedAfter(pollJson?.getAsOrNull<Long>("updated_at") ?: -1L,
                pollJson.getAsOrNull<JsonArray>("options")?.filter { it.isJsonObject }
                    ?.mapNotNull { PollOption.fromJson(context, it.asJsonObject) } ?: emptyList())
        ) {
            Logger.info("current poll's updated at($updatedAt) is bigger than event's updated at(${event.rawJson}).")
            return false
        }

        updateFromJson(pollJson)

        // keep only voted option ids whose options are still on the poll
        val removedMap = options.map { option -> option.id }.toSet()
        // Options were just replaced by updateFromJson, so a voted id whose option is gone is
        // dropped; e.g. voted {3,5} with options {1,3} leaves [3]. Going through a set also
        // removes duplicate ids.
        votedPollOptionIds = votedPollOptionIds.toSet().intersect(removedMap).toList()
        return true
    }

    fun applyVote(event: PollVoteEvent): Boolean {
        if (pollId != event.pollId) {
            Logger.warn("current poll id is $pollId but tried to apply VOTE with poll id ${event.pollId}")
            return false
        }

        // Each option gets the vote before the poll-level fields are refreshed from the same event
        // payload.
        options.forEach { option -> option.applyVote(event) }

        updateFromJson(event.rawJson)
        return true
    }

    fun updateFromJson(json: JsonObject) {
        // Every field keeps its current value when its key is absent, so partial event payloads
        // only overwrite what they carry.
        data = json.getAsOrNull<JsonObject>("data")?.let { PollData.fromJson(it) } ?: data
        voterCount = json.getAsOrNull<Long>("voter_count") ?: voterCount

        allowUserSuggestion = json.getAsOrNull<Boolean>("allow_user_suggestion") ?: allowUserSuggestion
        allowMultipleVotes = json.getAsOrNull<Boolean>("allow_multiple_votes") ?: allowMultipleVotes
        title = json.getAsOrNull<String>("title") ?: title

        status = json.getAsOrNull<String>("status")
            ?.let { status -> PollStatus.valueOf(status) } ?: status

        updatedAt = json.getAsOrNull<Long>("updated_at") ?: updatedAt
        closeAt = json.getAsOrNull<Long>("close_at") ?: closeAt

        // Non-object entries are skipped; a present but empty array replaces the options with an
        // empty list.
        options = json.getAsOrNull<JsonArray>("options")?.filter { it.isJsonObject }
            ?.mapNotNull { PollOption.fromJson(context, it.asJsonObject) }
            ?: options

        votedPollOptionIds = json.getAsOrNull<JsonArray>("voted_poll_option_ids")
            ?.map { element -> element.asLong }
            ?: votedPollOptionIds
    }

    fun isUpdatedAfter(otherUpdatedAt: Long, otherOptions: List<PollOption>): Boolean {
        // Freshness is the latest of the poll's own updatedAt and any option's updatedAt; e.g.
        // poll 100 with an option at 150 gives 150, and an event at 120 is then rejected. Equal
        // timestamps count as not newer, so the update is applied.
        val currentUpdatedAt = maxOf(updatedAt, options.maxByOrNull { it.updatedAt }?.updatedAt ?: -1L)
        val otherUpdatedAt = maxOf(otherUpdatedAt, otherOptions.maxByOrNull { it.updatedAt }?.updatedAt ?: -1L)
        return currentUpdatedAt > otherUpdatedAt
    }

    /**
     * Identity is only pollId plus messageId, so two snapshots of one poll with different votes
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Poll

        if (this.pollId != other.pollId) return false
        if (this.messageId != other.messageId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = pollId.hashCode()
        result = 31 * result + messageId.hashCode()
        return result
    }


    override fun toString(): String {
        return "Poll(id=$pollId, messageId=$messageId, title='$title', data=$data, voterCount=$voterCount, options=$options, createdBy=$createdBy, allowUserSuggestion=$allowUserSuggestion, allowMultipleVotes=$allowMultipleVotes, createdAt=$createdAt, updatedAt=$updatedAt, closeAt=$closeAt, status=$status, votedPollOptionIds=$votedPollOptionIds)"
    }

    companion object
}
