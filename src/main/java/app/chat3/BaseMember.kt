package app.chat3

import app.channel.OperatorFilter as Role
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * A chat user as the server describes it ({"user_id", "nickname", "profile_url", "metadata", …});
 * members, senders, participants and restricted users extend it.
 */
open class BaseMember(val context: Any?, obj: JsonObject) {
    var userId: String = obj.str("user_id") ?: obj.str("guest_id") ?: ""
        private set
    var nickname: String = obj.str("nickname") ?: obj.str("name") ?: ""
        internal set
    var profileUrl: String = obj.str("profile_url") ?: obj.str("image") ?: ""
        internal set
    var isActive: Boolean = obj.get("is_active")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: true
        internal set
    var isOnline: Boolean = obj.str("is_online")?.toBoolean() ?: false
        internal set
    var lastSeenAt: Long = obj.get("last_seen_at")?.takeIf { it.isJsonPrimitive }?.asLong ?: 0L
        internal set
    var role: Role = Role.fromValue(obj.str("role"))
        internal set
    /** This member's membership of the channel it was listed with (joined, invited …). */
    var state: MemberState = MemberState.fromValue(obj.str("state"))
        internal set
    /** The current user blocked this user. */
    var isBlockedByMe: Boolean = obj.get("is_blocked_by_me")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false
        internal set
    /** This user blocked the current user. */
    var isBlockingMe: Boolean = obj.get("is_blocking_me")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false
        internal set
    /** When this member joined the channel it was listed with; null when the server did not say. */
    val createdAt: Long? = obj.get("created_at")?.takeIf { it.isJsonPrimitive }?.asLong
    val metaData: MutableMap<String, String> = LinkedHashMap<String, String>().also { map ->
        obj.get("metadata")?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()?.forEach { (k, v) ->
            if (v.isJsonPrimitive) map[k] = v.asString
        }
    }

    /** The name the app shows: the nickname, or the user id when no nickname is set. */
    val fullName: String get() = nickname.ifEmpty { userId }

    constructor(userId: String, nickname: String = "", profileUrl: String = "") : this(null, JsonObject().apply {
        addProperty("user_id", userId)
        addProperty("nickname", nickname)
        addProperty("profile_url", profileUrl)
    })

    open fun toJson(): JsonElement = JsonObject().apply {
        addProperty("user_id", userId)
        addProperty("nickname", nickname)
        addProperty("profile_url", profileUrl)
        addProperty("is_active", isActive)
        addProperty("last_seen_at", lastSeenAt)
        if (role != Role.NONE) addProperty("role", role.value)
        if (metaData.isNotEmpty()) add("metadata", JsonObject().also { m -> metaData.forEach { (k, v) -> m.addProperty(k, v) } })
    }

    /** Takes the newer profile fields of the same user (a later MESG or USEV carries them). */
    open fun update(other: BaseMember) {
        if (other.userId != userId) return
        if (other.nickname.isNotEmpty()) nickname = other.nickname
        if (other.profileUrl.isNotEmpty()) profileUrl = other.profileUrl
        metaData.putAll(other.metaData)
    }

    /** [update] as the member sync calls it: takes the newer user info of [member]. */
    fun setMember(member: BaseMember) = update(member)

    /** [update] from the sender of a newer message. */
    fun applySender(sender: BaseMember) = update(sender)

    override fun equals(other: Any?): Boolean = other is BaseMember && other.userId == userId
    override fun hashCode(): Int = userId.hashCode()
    override fun toString(): String = "User(userId='$userId', nickname='$nickname')"
}

private fun JsonObject.str(key: String): String? =
    get(key)?.takeIf { it.isJsonPrimitive }?.asString

/** A channel member is known under this name too. */
typealias Member = BaseMember
