/*
 * Tracks one reaction key and, for each user, the time of that user's last applied event, so add
 * and delete events arriving out of order settle on the newest one. The map doubles as the user
 * list and is locked for reads and merges; equality and hash use the key alone.
 */
package app.message

import app.core2.getAsOrNull
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** One reaction key on a message and the users who reacted with it. */
class Reaction(val key: String, userIds: List<String>, updatedAt: Long) {
    /**
     * Every initial user starts with the reaction's own time; insertion order keeps userIds in the
     * order users were added.
     */
    private val userUpdatedAt = LinkedHashMap<String, Long>().apply { userIds.forEach { put(it, updatedAt) } }

    var updatedAt: Long = updatedAt
        private set

    val userIds: List<String>
        get() = synchronized(userUpdatedAt) { userUpdatedAt.keys.toList() }

    constructor(event: ReactionEvent) : this(event.key, listOf(event.userId), event.updatedAt)

    constructor(json: JsonObject) : this(
        json.getAsOrNull<String>("key") ?: "",
        json.getAsOrNull<JsonArray>("user_ids")?.mapNotNull { it.getAsOrNull<String>() }.orEmpty(),
        json.getAsOrNull<Long>("updated_at") ?: 0L
    )

    /**
     * Applies [event] when it is newer than what this reaction holds for that user; returns whether
     * the reaction changed.
     */
    fun merge(event: ReactionEvent): Boolean = synchronized(userUpdatedAt) {
        val last = userUpdatedAt[event.userId]
        // A strictly older event is dropped, e.g. stored 200 and event 150; an event with an equal
        // time is applied.
        if (last != null && last > event.updatedAt) return false
        if (event.updatedAt > updatedAt) updatedAt = event.updatedAt
        when (event.operation) {
            ChangeOperation.ADD -> userUpdatedAt[event.userId] = event.updatedAt
            // Deleting a user who is not present reports no change, though updatedAt may already
            // have been raised above.
            ChangeOperation.DELETE -> if (userUpdatedAt.remove(event.userId) == null) return false
        }
        true
    }

    fun toJson(): JsonObject = JsonObject().apply {
        addProperty("key", key)
        add("user_ids", JsonArray().also { arr -> userIds.forEach { arr.add(it) } })
        addProperty("updated_at", updatedAt)
    }

    override fun equals(other: Any?): Boolean = other is Reaction && other.key == key

    override fun hashCode(): Int = key.hashCode()

    override fun toString(): String = "Reaction(key='$key', userIds=$userIds, updatedAt=$updatedAt)"
}
