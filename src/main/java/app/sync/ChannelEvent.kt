package app.sync

import app.channel.ChannelType
import app.chat4.SdkContext
import app.core2.getAsOrNull
import com.google.gson.JsonObject

/**
 * A channel sync event (SYEV) read from its payload: the category, the channel it concerns, when
 * it happened and the event's own data.
 */
class ChannelEvent(
    val context: SdkContext,
    json: JsonObject?
) {
    private val category: Int? = json?.getAsOrNull<Int>("cat")
    val channelUrl: String = json?.getAsOrNull<String>("channel_url") ?: ""
    val channelType: ChannelType =
        ChannelType.values().firstOrNull { it.value == json?.getAsOrNull<String>("channel_type") } ?: ChannelType.GROUP
    val timestamp: Long = json?.getAsOrNull<Long>("ts") ?: 0L
    val data: JsonObject? = json?.getAsOrNull<JsonObject>("data")
    val invitedAt: Long? = data?.getAsOrNull<Long>("invited_at")

    fun eventType(): ChannelEventType = ChannelEventType.from(category)

    override fun toString(): String = "ChannelEvent(category=$category, channelUrl='$channelUrl', timestamp=$timestamp)"
}
