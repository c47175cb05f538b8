/*
 * Wraps one user-event JSON object from the server. The category is decoded eagerly from its "cat"
 * code. Friend discoveries, blocker and blockee are decoded lazily from the nested "data" object,
 * each as a BaseMember that shares this event's SdkContext. Equality and hashing look only at the
 * category, so two events with different payloads but the same category compare equal.
 */
package app.event

import app.chat3.BaseMember
import app.chat4.SdkContext
import app.core2.HashCodes
import app.core2.getAsOrNull
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import logging.Logger

class UserEvent(
    private val context: SdkContext,

    private val json: JsonObject,
) {
    /**
     * When getAsOrNull yields null, code 0 is used, which gives NONE; for example, 20001 gives
     * USER_BLOCK.
     */
    val category: Category = json.getAsOrNull<Int>("cat")
            .let { Category.from(it ?: 0) }

    val data: JsonObject? = json.getAsOrNull<JsonObject>("data")

    /**
     * Built on first access and then cached. A missing "data" or array gives an empty list, and
     * non-object elements are dropped before they reach BaseMember.
     */
    val friendDiscoveries: List<BaseMember> by lazy {
        val friendDiscoveries = data?.getAsOrNull<JsonArray>("friend_discoveries")
        friendDiscoveries
                ?.mapNotNull { element ->
                    try {
                        element.asJsonObject
                    } catch (e: Exception) {
                        // JSON nulls are skipped silently, other non-object elements are reported
                        if (element !is JsonNull) {
                            Logger.w("Json parse expected : " + JsonObject::class.java.simpleName + ", actual: " + element)
                        }
                        null
                    }
                }
                ?.map { BaseMember(context, it) }
                ?: listOf()
    }

    /**
     * Null when "data" or its "blocker" object is absent; blockee below follows the same rule.
     */
    val blocker: BaseMember? by lazy {
        data?.getAsOrNull<JsonObject>("blocker")
                ?.let { blocker -> BaseMember(context, blocker) }
    }

    val blockee: BaseMember? by lazy {
        data?.getAsOrNull<JsonObject>("blockee")
                ?.let { blockee -> BaseMember(context, blockee) }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is UserEvent)
            return false

        return this.category == other.category
    }

    override fun hashCode(): Int {
        return HashCodes.combinedHash(category)
    }

    override fun toString(): String {
        return "UserEvent{" +
                "obj=${json}, " +
                "category=${category}" +
                "}"
    }

    /** What a user event tells of, by the server's "cat" code. */
    enum class Category(val code: Int) {
        NONE(0),
        USER_UNBLOCK(20000),
        USER_BLOCK(20001),
        FRIEND_DISCOVERED(20900);

        companion object {
            /** An unknown code gives NONE. */
            fun from(code: Int): Category = values().firstOrNull { it.code == code } ?: NONE
        }
    }
}
