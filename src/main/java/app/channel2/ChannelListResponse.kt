/*
 * Turns a received MCNT command payload into two lists of per-channel count records, one for group
 * channels and one for open channels. Both lists are built once, during construction, from the
 * class's json member. The named array is pulled out, each element that is a JSON object is kept,
 * and its required fields are read. A record is made only when every required field reads
 * successfully. Parse problems are logged and swallowed rather than thrown, so a malformed payload
 * gives an empty or shorter list, never null and never an exception.
 */
package app.channel2

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import app.command.CommandType
import logging.Logger

/**
 * The command type MCNT and the raw payload go to ReceiveSbCommand, and both list properties below
 * read from the json member that this class exposes.
 */
class ChannelListResponse(payload: String) : ReceiveSbCommand(CommandType.MCNT, payload) {

    /**
     * Never null: a missing key, an unreadable value or any exception while selecting the array
     * becomes null, and orEmpty then turns that into an empty list.
     */
    val groupChannels = this.json.let { json ->
        try {
            // The element's runtime Gson type decides the branch; an explicit JSON null is a
            // JsonNull, not a primitive, so it reaches the else branch and yields null without
            // logging.
            val jarr = if (json.has("group_channels")) json.get("group_channels").run {
                when (this) {
                    is JsonPrimitive -> {
                        val value = json["group_channels"]
                        try {
                            // A primitive such as a number or string is not an array, so
                            // asJsonArray throws here and the catch logs the value and yields
                            // null.
                            value.asJsonArray
                        } catch (e: Exception) {
                            if (value !is JsonNull) {
                                Logger.dev("Json parse expected : ${JsonArray::class.java.simpleName}, actual: ${value}")
                            }
                            null
                        }
                    }

                    is JsonObject -> {
                        this as JsonArray
                    }

                    is JsonArray -> {
                        this
                    }

                    else -> {
                        null
                    }
                }
            } else null
            jarr
        } catch (e: Exception) {
            // Catches anything thrown while choosing the array, logs it at debug level and falls
            // back to null, so construction of the response never fails on this field.
            Logger.debug(e)
            null
        }
    }?.mapNotNull { item ->
        try {
            // Elements that are not JSON objects are dropped one by one, so one bad entry does not
            // discard the rest of the array.
            item.asJsonObject
        } catch (e: Exception) {
            // Null entries in the array arrive as JsonNull and are dropped silently; any other
            // non-object, such as a number, is logged before being dropped.
            if (item !is JsonNull) {
                Logger.dev("Json parse expected : ${JsonObject::class.java.simpleName}, actual: ${item}")
            }
            null
        }
    }.orEmpty()
        .mapNotNull { item ->
            item.let { json ->
                val channelUrl = try {
                    if (json.has("channel_url")) json.get("channel_url").run {
                        when (this) {
                            is JsonPrimitive -> {
                                val value = json["channel_url"]
                                try {
                                    // Gson reads any primitive as a string, so a numeric
                                    // channel_url such as 123 becomes "123" rather than being
                                    // rejected.
                                    value.asString
                                } catch (e: Exception) {
                                    if (value !is JsonNull) {
                                        Logger.dev("Json parse expected : ${String::class.java.simpleName}, actual: ${value}")
                                    }
                                    null
                                }
                            }

                            is JsonObject -> {
                                this as String
                            }

                            is JsonArray -> {
                                this as String
                            }

                            else -> null
                        }
                    } else null
                } catch (e: Exception) {
                    Logger.debug(e)
                    null
                } ?: return@mapNotNull null
                val ts = try {
                    if (json.has("ts")) json.get("ts").run {
                        when (this) {
                            is JsonPrimitive -> {
                                val value = json["ts"]
                                try {
                                    // asLong accepts a JSON number or a numeric string, so "17"
                                    // reads as 17, while a string like "abc" or a boolean throws,
                                    // is logged, and the item is dropped.
                                    value.asLong
                                } catch (e: Exception) {
                                    if (value !is JsonNull) {
                                        Logger.dev("Json parse expected : ${Long::class.javaObjectType.simpleName}, actual: ${value}")
                                    }
                                    null
                                }
                            }

                            is JsonObject -> {
                                this as Long
                            }

                            is JsonArray -> {
                                this as Long
                            }

                            else -> {
                                null
                            }
                        }
                    } else null
                } catch (e: Exception) {
                    Logger.debug(e)
                    null
                } ?: return@mapNotNull null

                // The whole source object is passed along with the two checked values, so the
                // record receives fields this parser does not read itself.
                GroupChannelMemberCountData(json, channelUrl, ts)
            }
        }

    /**
     * Built right after groupChannels with the same array and object handling, but from the
     * "open_channels" key and with one more required field.
     */
    val openChannels = this.json.let { json ->
        try {
            val jarr = if (json.has("open_channels")) json.get("open_channels").run {
                when (this) {
                    is JsonPrimitive -> {
                        val value = json["open_channels"]
                        try {
                            value.asJsonArray
                        } catch (e: Exception) {
                            if (value !is JsonNull) {
                                Logger.dev("Json parse expected : ${JsonArray::class.java.simpleName}, actual: ${value}")
                            }
                            null
                        }
                    }

                    is JsonObject -> {
                        this as JsonArray
                    }

                    is JsonArray -> {
                        this
                    }

                    else -> {
                        null
                    }
                }
            } else null
            jarr
        } catch (e: Exception) {
            // Any failure in choosing the open_channels array is logged and turned into null,
            // which leads to an empty list below.
            Logger.debug(e)
            null
        }
    }?.mapNotNull { item ->
        try {
            item.asJsonObject
        } catch (e: Exception) {
            if (item !is JsonNull) {
                Logger.dev("Json parse expected : ${JsonObject::class.java.simpleName}, actual: ${item}")
            }
            null
        }
    }.orEmpty()
        .mapNotNull { item ->
            item.let { json ->
                val channelUrl = try {
                    if (json.has("channel_url")) json.get("channel_url").run {
                        when (this) {
                            is JsonPrimitive -> {
                                val value = json["channel_url"]
                                try {
                                    value.asString
                                } catch (e: Exception) {
                                    if (value !is JsonNull) {
                                        Logger.dev("Json parse expected : ${String::class.java.simpleName}, actual: ${value}")
                                    }
                                    null
                                }
                            }

                            is JsonObject -> {
                                this as String
                            }

                            is JsonArray -> {
                                this as String
                            }

                            else -> null
                        }
                    } else null
                } catch (e: Exception) {
                    Logger.debug(e)
                    null
                } ?: return@mapNotNull null
                val ts = try {
                    if (json.has("ts")) json.get("ts").run {
                        when (this) {
                            is JsonPrimitive -> {
                                val value = json["ts"]
                                try {
                                    value.asLong
                                } catch (e: Exception) {
                                    if (value !is JsonNull) {
                                        Logger.dev("Json parse expected : ${Long::class.javaObjectType.simpleName}, actual: ${value}")
                                    }
                                    null
                                }
                            }

                            is JsonObject -> {
                                this as Long
                            }

                            is JsonArray -> {
                                this as Long
                            }

                            else -> {
                                null
                            }
                        }
                    } else null
                } catch (e: Exception) {
                    Logger.debug(e)
                    null
                } ?: return@mapNotNull null
                val participantCount = try {
                    if (json.has("participant_count")) json.get("participant_count").run {
                        when (this) {
                            is JsonPrimitive -> {
                                val value = json["participant_count"]
                                try {
                                    // asInt reads a JSON number or a numeric string, so 5 or "5"
                                    // both give 5; other strings throw, are logged, and the item
                                    // is dropped.
                                    value.asInt
                                } catch (e: Exception) {
                                    if (value !is JsonNull) {
                                        Logger.dev("Json parse expected : ${Int::class.javaObjectType.simpleName}, actual: ${value}")
                                    }
                                    null
                                }
                            }

                            is JsonObject -> {
                                this as Int
                            }

                            is JsonArray -> {
                                this as Int
                            }

                            else -> {
                                null
                            }
                        }
                    } else null
                } catch (e: Exception) {
                    Logger.debug(e)
                    null
                } ?: return@mapNotNull null

                // Each open channel record gets the source object plus the three values that were
                // read successfully, in the order url, ts, count.
                OpenChannelMemberCountData(json, channelUrl, ts, participantCount)
            }
        }
}
