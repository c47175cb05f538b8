/*
 * Turns message data into message objects, either from JSON payloads or from create params for
 * pending sends. Input is narrowed step by step: a command is unwrapped to its JSON, the "type"
 * string is read and mapped to a MessageType, and createMessage2 picks the concrete class. File
 * messages are split into single-file and multiple-file kinds by reading the "files" array and the
 * "is_multiple_files_message" flag. Malformed fields are logged and read as null rather than
 * thrown, and an unknown or missing type yields null.
 */
package app.message

import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams
import app.channel.BaseChannel
import app.channel.ChannelType
import app.chat4.SdkContext
import app.channel2.ReceiveSbCommand
import app.message.send.MessageType
import app.sync.ChannelCommandHandler
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import logging.Logger
import app.command.Command

internal class MessageFactory {
    companion object {
        /**
         * The when has no else branch, so the compiler requires these cases to cover every
         * MessageType value; the result is never null.
         */
        fun createMessage2(context: SdkContext, channelManager: ChannelCommandHandler, messageType: MessageType, payload: JsonObject): BaseMessage {
            return when (messageType) {
                MessageType.USER_MESSAGE -> UserMessage(context, channelManager, payload)
                MessageType.FILE_MESSAGE -> {
                    // Reads "files" tolerantly: an array is used as is, while a primitive, an
                    // object that fails the cast, or any other shape ends as null after a log.
                    val files: JsonArray? = if (payload.has("files")) {
                        try {
                            when (val element = payload.get("files")) {
                                is JsonPrimitive -> {
                                    val value = payload.get("files")
                                    try {
                                        value.asJsonArray
                                    } catch (e: Exception) {
                                        if (value !is JsonNull) {
                                            Logger.dev("Json parse expected : ${JsonArray::class.java.simpleName}, actual: $value")
                                        }
                                        null
                                    }
                                }
                                // A failing cast is logged by the outer catch.
                                is JsonObject -> element as JsonArray
                                is JsonArray -> element
                                else -> null
                            }
                        } catch (e: Exception) {
                            Logger.debug(e)
                            null
                        }
                    } else null

                    // A missing, null or unreadable flag falls back to false. Gson's asBoolean
                    // parses a string primitive, so "true" gives true, while a number such as 1
                    // gives false.
                    val isMultipleFilesMessage = (if (payload.has("is_multiple_files_message")) {
                        try {
                            when (val element = payload.get("is_multiple_files_message")) {
                                is JsonPrimitive -> {
                                    val value = payload.get("is_multiple_files_message")
                                    try {
                                        value.asBoolean
                                    } catch (e: Exception) {
                                        if (value !is JsonNull) {
                                            Logger.dev("Json parse expected : ${Boolean::class.javaObjectType.simpleName}, actual: $value")
                                        }
                                        null
                                    }
                                }
                                // A failing cast is logged by the outer catch.
                                is JsonObject -> element as Boolean
                                is JsonArray -> element as Boolean
                                else -> null
                            }
                        } catch (e: Exception) {
                            Logger.debug(e)
                            null
                        }
                    } else null) ?: false

                    // Two or more files, or the flag alone, selects the multiple-files type. For
                    // example, 2 files with no flag gives MultipleFilesMessage, 1 file with the
                    // flag true also does, and 1 file or a missing "files" with no flag gives
                    // FileMessage.
                    if ((files?.size() ?: 0) >= 2 || isMultipleFilesMessage) {
                        MultipleFilesMessage(context, channelManager, payload)
                    } else {
                        FileMessage(context, channelManager, payload)
                    }
                }

                MessageType.ADMIN_MESSAGE -> AdminMessage(context, channelManager, payload)
            }
        }


        fun createMessageFromPayload(
                context: SdkContext, channelManager: ChannelCommandHandler,
                obj: JsonObject, channelUrl: String, channelType: ChannelType?
        ): BaseMessage? {
            // The caller's JsonObject is changed in place, and any existing channel_url or
            // channel_type is overwritten. This way the payload passed on to the message
            // constructors carries the channel, with GROUP used when no type is given.
            obj.addProperty("channel_url", channelUrl)
            obj.addProperty("channel_type", channelType?.value ?: ChannelType.GROUP.value)

            // A numeric primitive still reads as a string, so 1 becomes "1". An object or array
            // fails the String cast and is caught below.
            val messageType: String? = if (obj.has("type")) {
                try {
                    when (val element = obj.get("type")) {
                        is JsonPrimitive -> {
                            val value = obj.get("type")
                            try {
                                value.asString
                            } catch (e: Exception) {
                                if (value !is JsonNull) {
                                    Logger.dev("Json parse expected : ${String::class.java.simpleName}, actual: $value")
                                }
                                null
                            }
                        }
                        // A failing cast is logged by the outer catch.
                        is JsonObject -> element as String
                        is JsonArray -> element as String
                        else -> null
                    }
                } catch (e: Exception) {
                    Logger.debug(e)
                    null
                }
            } else null

            return if (messageType == null) {
                Logger.dev("createMessage() with unknown message type : $obj")
                null
            } else {
                createMessageOfType(context, channelManager, messageType, obj)
            }
        }

        /**
         * Maps the raw type string through MessageType.fromValue; a string it does not recognise
         * is logged and the payload is dropped with a null result.
         */
        fun createMessageOfType(context: SdkContext, channelManager: ChannelCommandHandler, messageType: String, payload: JsonObject): BaseMessage? {
            val messageTypeEnum = MessageType.fromValue(messageType)
            return messageTypeEnum?.let {
                createMessage2(context, channelManager, it, payload)
            } ?: run {
                Logger.dev("Discard a command: $messageType")
                null
            }
        }

        /**
         * Only a ReceiveSbCommand can produce a message; a null command or any other command type
         * yields null.
         */
        fun createMessageFromCommand(context: SdkContext, channelManager: ChannelCommandHandler, command: Command?): BaseMessage? {
            return when (command) {
                is ReceiveSbCommand -> {
                    val sbCommand = command as ReceiveSbCommand

                    // The command type's name stands in for the "type" field, so it must be a
                    // value MessageType.fromValue accepts. apply marks the built message SUCCEEDED
                    // and is skipped when creation returns null.
                    createMessageOfType(context, channelManager, sbCommand.commandType.name, sbCommand.json)?.apply {
                        sendingStatus = SendStatus.SUCCEEDED
                    }
                }

                else -> null
            }
        }

        /**
         * Pending messages are built from params and the target channel, not from JSON, so no type
         * lookup or file-count check applies here.
         */
        internal fun createPendingFileMessage(params: FileMessageCreateParams, context: SdkContext, channelManager: ChannelCommandHandler, channel: BaseChannel): FileMessage {
            return FileMessage(context, channelManager, channel, params)
        }

        internal fun createPendingUserMessage(params: UserMessageCreateParams, context: SdkContext, channelManager: ChannelCommandHandler, channel: BaseChannel): UserMessage {
            return UserMessage(context, channelManager, channel, params)
        }
    }
}
