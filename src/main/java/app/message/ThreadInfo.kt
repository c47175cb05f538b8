/*
 * Holds a thread's reply summary, built empty or from server JSON, replaced wholesale by a newer
 * copy through merge and written back with the same keys the JSON constructor reads.
 */
package app.message

import app.chat3.BaseMember
import app.chat4.SdkContext
import app.core2.getAsOrNull
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** The replies of a thread: how many, when the last came, and who replied most recently. */
class ThreadInfo(val context: SdkContext?) {
    var replyCount: Int = 0
    var lastRepliedAt: Long = 0L
    var updatedAt: Long = 0L
    var mostRepliedUsers: List<BaseMember> = emptyList()

    constructor(context: SdkContext?, json: JsonObject) : this(context) {
        replyCount = json.getAsOrNull<Int>("reply_count") ?: 0
        lastRepliedAt = json.getAsOrNull<Long>("last_replied_at") ?: 0L
        updatedAt = json.getAsOrNull<Long>("updated_at") ?: 0L
        // Entries that are not objects are dropped; each object becomes a BaseMember sharing this
        // info's context.
        mostRepliedUsers = json.getAsOrNull<JsonArray>("most_replies")
            ?.mapNotNull { it.getAsOrNull<JsonObject>() }
            ?.map { BaseMember(context, it) }
            .orEmpty()
    }

    /** Takes [other]'s values when they are newer; returns whether anything changed. */
    fun merge(other: ThreadInfo): Boolean {
        // Only a strictly older copy is refused: with updatedAt 100 here, a copy at 90 returns
        // false, while one at 100 is taken and returns true even if every value matches.
        if (other.updatedAt < updatedAt) return false
        replyCount = other.replyCount
        lastRepliedAt = other.lastRepliedAt
        updatedAt = other.updatedAt
        // The other copy's list is shared, not copied.
        mostRepliedUsers = other.mostRepliedUsers
        return true
    }

    fun toJson(): JsonObject = JsonObject().apply {
        addProperty("reply_count", replyCount)
        addProperty("last_replied_at", lastRepliedAt)
        addProperty("updated_at", updatedAt)
        add("most_replies", JsonArray().also { arr -> mostRepliedUsers.forEach { arr.add(it.toJson()) } })
    }

    override fun toString(): String =
        "ThreadInfo(replyCount=$replyCount, lastRepliedAt=$lastRepliedAt, updatedAt=$updatedAt, mostRepliedUsers=$mostRepliedUsers)"
}
