/*
 * Parses a thread update notice: the target id is root_message_id, else parent_message_id, else 0;
 * the channel url defaults to empty; threadInfo is null without a "thread_info" object and is
 * otherwise built with the given context.
 */
package app.message

import app.channel.ChannelType
import app.chat4.SdkContext
import app.core2.getAsOrNull
import com.google.gson.JsonObject

/** The server's notice that the thread under [targetMessageId] changed. */
class ThreadInfoUpdateEvent(context: SdkContext?, json: JsonObject) {
    val targetMessageId: Long = json.getAsOrNull<Long>("root_message_id") ?: json.getAsOrNull<Long>("parent_message_id") ?: 0L
    val channelUrl: String = json.getAsOrNull<String>("channel_url") ?: ""
    val channelType: ChannelType = ChannelType.fromValue(json.getAsOrNull<String>("channel_type"))
    val threadInfo: ThreadInfo? = json.getAsOrNull<JsonObject>("thread_info")?.let { ThreadInfo(context, it) }

    override fun toString(): String =
        "ThreadInfoUpdateEvent(targetMessageId=$targetMessageId, channelUrl='$channelUrl', threadInfo=$threadInfo)"
}
