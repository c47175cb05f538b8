package app.channel

import app.chat4.SdkContext
import app.message.send.MessageSender
import app.sync.ChannelCommandHandler
import com.google.gson.JsonObject

/** Feed channel whose channel state is kept by an inner [GroupChannel]. */
class FeedChannel(
    context: SdkContext,
    channelManager: ChannelCommandHandler,
    messageManager: MessageSender,
    obj: JsonObject
) : BaseChannel(
    context = context,
    messageManager = messageManager,
    channelManager = channelManager,
    obj = obj
) {
    /**
     * Holds the channel state; the name and URL accessors below read it, not the base fields.
     */
    private val groupChannel = GroupChannel(context, channelManager, messageManager, obj)

    override var url: String
        get() = groupChannel.url
        set(value) {
            super.url = value
            groupChannel.url = value
        }

    override var name: String
        get() = groupChannel.name
        set(value) {
            groupChannel.update(JsonObject().apply { addProperty("name", value) })
        }

    /**
     * Includes the inner group channel's text before the base class text.
     */
    override fun describe(): String {
        return "FeedChannel(" +
                "groupChannel=${groupChannel} " +
                super.describe()
    }


    /**
     * Updates only the inner group channel; base-class fields are not refreshed from this JSON.
     */
    override fun fromJson(obj: JsonObject) {
        groupChannel.update(obj)
    }

    @Synchronized
    override fun toJson(
        obj: JsonObject
    ): JsonObject {
        // The base fields are written first, so the channel_type set after them ends as
        // "feed" in the output.
        super.toJson(obj)
        obj.addProperty("channel_type", ChannelType.FEED.value)
        return obj
    }

    val groupChannel2: GroupChannel
        get() = groupChannel

    override fun toString(): String {
        return "FeedChannel(groupChannel=$groupChannel) " + super.toString()
    }

    companion object
}
