/*
 * Holds one member's read position in a channel and builds it from a Gson object. parse reads the
 * user, ts, channel_url and channel_type keys in that order, and returns null as soon as user or
 * ts cannot be obtained. A missing channel URL becomes an empty string, and a missing type becomes
 * the GROUP channel type's value. Equality and hashing use the channel URL, timestamp and member
 * but not the channel type, so two statuses that differ only in type compare equal.
 */
package app.channel

import app.chat3.BaseMember
import app.chat4.SdkContext
import app.core2.HashCodes
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import logging.Logger

/**
 * All four values are fixed at construction and stored as given; parse is the JSON entry point
 * that fills them.
 */
internal class ReadStatus(val user: BaseMember, val timestamp: Long, val channelUrl: String, val channelType: String) {
    override fun equals(other: Any?): Boolean {
        var valid = false
        // Exact runtime-class comparison rejects null and every other type before the unchecked
        // cast below.
        if (other == null || other.javaClass != ReadStatus::class.java) {
            return false
        }
        val readStatus = other as ReadStatus
        // The channel URL, the timestamp and the member must all match; channelType plays no part,
        // which keeps equals consistent with hashCode.
        if (channelUrl == readStatus.channelUrl) {
            if (timestamp == readStatus.timestamp && user == readStatus.user) {
                valid = true
            }
        }
        return valid
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, so equal statuses get equal hashes,
        // as hash-based sets and maps require.
        return HashCodes.combinedHash(channelUrl, timestamp, user)
    }

    override fun toString(): String {
        // Includes channelType for logging even though equality ignores it.
        return "ReadStatus{reader=" + this.user + ", timestamp=" + this.timestamp + ", channelUrl='" + this.channelUrl + "', channelType='" + this.channelType + "'}"
    }

    companion object {
        /**
         * Any exception while extracting a field is logged and turned into null rather than
         * thrown. Example: {"user":{...},"ts":5} yields timestamp 5, an empty channel URL and the
         * group type.
         */
        fun parse(context: SdkContext, json: JsonObject): ReadStatus? {
            // Each field: primitives are converted, objects and arrays are cast, failures are logged and yield null
            val userJson: JsonObject? = if (json.has("user")) {
                try {
                    val element = json.get("user")
                    when (element) {
                        is JsonPrimitive -> {
                            val primitive = json.get("user")
                            try {
                                primitive.asJsonObject
                            } catch (e: Exception) {
                                if (primitive !is JsonNull) {
                                    Logger.dev("Json parse expected : ${JsonObject::class.java.simpleName}, actual: $primitive")
                                }
                                null
                            }
                        }
                        is JsonObject -> json.get("user") as JsonObject
                        is JsonArray -> json.get("user") as JsonObject
                        else -> null
                    }
                } catch (e: Exception) {
                    Logger.debug(e)
                    null
                }
            } else {
                null
            }
            // Without a member object there is no reader, so parsing stops before BaseMember is
            // built.
            if (userJson == null) {
                return null
            }
            // The context is passed only to BaseMember, together with the raw user object.
            val user = BaseMember(context, userJson)
            val timestamp: Long? = if (json.has("ts")) {
                try {
                    val element = json.get("ts")
                    when (element) {
                        is JsonPrimitive -> {
                            val primitive = json.get("ts")
                            try {
                                // asLong converts numeric primitives and numeric strings such as
                                // "12"; non-numeric text throws and lands in the catch below.
                                primitive.asLong
                            } catch (e: Exception) {
                                if (primitive !is JsonNull) {
                                    Logger.dev("Json parse expected : ${Long::class.javaObjectType.simpleName}, actual: $primitive")
                                }
                                null
                            }
                        }
                        is JsonObject -> json.get("ts") as Long
                        is JsonArray -> json.get("ts") as Long
                        else -> null
                    }
                } catch (e: Exception) {
                    Logger.debug(e)
                    null
                }
            } else {
                null
            }
            // A status without a timestamp is dropped entirely, unlike the URL and type below,
            // which have fallbacks.
            if (timestamp == null) {
                return null
            }
            val channelUrl: String? = if (json.has("channel_url")) {
                try {
                    val element = json.get("channel_url")
                    when (element) {
                        is JsonPrimitive -> {
                            val primitive = json.get("channel_url")
                            try {
                                // A numeric primitive is accepted too, because asString turns 42
                                // into "42".
                                primitive.asString
                            } catch (e: Exception) {
                                if (primitive !is JsonNull) {
                                    Logger.dev("Json parse expected : ${String::class.java.simpleName}, actual: $primitive")
                                }
                                null
                            }
                        }
                        is JsonObject -> json.get("channel_url") as String
                        is JsonArray -> json.get("channel_url") as String
                        else -> null
                    }
                } catch (e: Exception) {
                    Logger.debug(e)
                    null
                }
            } else {
                null
            }
            // Fallback type used when channel_type is absent or its extraction yields null.
            val default = ChannelType.GROUP.value
            val channelType: String? = if (json.has("channel_type")) {
                try {
                    val element = json.get("channel_type")
                    when (element) {
                        is JsonPrimitive -> {
                            val primitive = json.get("channel_type")
                            try {
                                primitive.asString
                            } catch (e: Exception) {
                                if (primitive !is JsonNull) {
                                    Logger.dev("Json parse expected : ${String::class.java.simpleName}, actual: $primitive")
                                }
                                null
                            }
                        }
                        is JsonObject -> json.get("channel_type") as String
                        is JsonArray -> json.get("channel_type") as String
                        else -> null
                    }
                } catch (e: Exception) {
                    Logger.debug(e)
                    null
                }
            } else {
                null
            }
            // A null URL becomes an empty string instead of rejecting the record, so a status can
            // exist with no channel URL.
            return ReadStatus(user, timestamp, channelUrl ?: "", channelType ?: default)
        }
    }

}
