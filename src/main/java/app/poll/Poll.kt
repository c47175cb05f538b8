package app.poll

import app.chat4.SdkContext
import d00.h_2
import d00.n_2
import app.core3.ChatSdk
import serialization.JsonSerializer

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
    /**
     * title and voterCount have public setters; the other fields can only be replaced inside this
     * class or this module.
     */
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

    /**
     * updatedAt and votedPollOptionIds are internally settable so the SDK can refresh them after a
     * vote without rebuilding the poll.
     */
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
            // The context comes from the shared ChatSdk instance rather than from a caller, unlike
            // the internal fromJson, which takes one.
            override fun fromJsonObject(jsonObject: n_2) =
                fromJson(ChatSdk.instance.getChatMainChecked(false).getContext(), jsonObject)

            override fun toJsonObject(instance: Poll) = instance.toJson()
        }

        /**
         * [Poll] 도메인 객체 JSON 변환기
         *
         * @param context [SdkContext] 인스턴스
         * @param json [Poll] JSON 표현
         *
         * @return [Poll] 인스턴스
         */
        internal fun fromJson(context: SdkContext, json: n_2) =
            Poll(
                context,
                json.H("id"),
                json.H("message_id"),
                json.I("title"),
                json.L("data")?.let { PollData.fromJson(it) },
                json.H("voter_count"),
                mutableListOf<PollOption>().also { target ->
                    json.y("options").forEach {
                        // Each option is parsed with PollOption.fromJson, mirroring toJson, which
                        // writes every option's own JSON into one array.
                        target.add(PollOption.fromJson(it.L()))
                    }
                },
                json.I("created_by"),
                json.p("allow_user_suggestion"),
                json.p("allow_multiple_votes"),
                json.H("created_at"),
                json.H("updated_at"),
                json.H("close_at"),
                PollStatus.getInstance(json.I("status") ?: PollStatus.EndingRegistration.value),
                mutableListOf<Long>().also {
                    // Voted option ids are copied into a new list in array order, so an empty
                    // array gives an empty list.
                    json.y("voted_option_ids").forEach { numberElement ->
                        it.add(numberElement.H())
                    }
                }
            )
    }

    /** JSON 변환 */
    fun toJson() = n_2().also {
        it.H("id", id)
        it.H("message_id", messageId)
        it.I("title", title)
        it.B("data", data?.toJson())
        it.H("voter_count", voterCount)
        it.B("options", h_2().apply { options.forEach { B(it.toJson()) } })
        it.I("created_by", createdBy)
        it.C("allow_user_suggestion", allowUserSuggestion)
        it.C("allow_multiple_votes", allowMultipleVotes)
        it.H("created_at", createdAt)
        it.H("updated_at", updatedAt)
        it.H("close_at", closeAt)
        // Status is stored by its value; when reading, a missing status falls back to
        // EndingRegistration.
        it.I("status", status.value)
        // Written under the same key that fromJson reads, so a round trip keeps the voted ids.
        it.B("voted_option_ids", h_2().apply { votedPollOptionIds.forEach { H(it) } })
    }
}
