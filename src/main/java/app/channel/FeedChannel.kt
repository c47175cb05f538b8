package app.channel

import app.chat4.SdkContext
import app.message.send.MessageSender
import app.sync.ChannelCommandHandler
import com.google.gson.JsonObject as JsonObject2

/** Feed channel whose channel state is kept by an inner [GroupChannel]. */
class FeedChannel(
    context: SdkContext,
    channelManager: ChannelCommandHandler,
    messageManager: MessageSender,
    obj: JsonObject2
) : BaseChannel(
    context = context,
    messageManager = messageManager,
    channelManager = channelManager,
    obj = obj
) {
    /**
     * Holds the channel state; the name, URL, data and member-count accessors below read and write
     * it, not the base fields.
     */
    private val groupChannel = GroupChannel(
        context = context,
        channelManager = channelManager,
        messageManager = messageManager,
        obj = obj
    )

    override fun getChannelUrl(): String {
        return groupChannel.channelUrl
    }

    override fun getName(): String {
        return groupChannel.name
    }

    override fun setMemberCountUpdatedAt(value: Long) {
        groupChannel.memberCountUpdatedAt = value
    }

    override fun getMemberCountUpdatedAt(): Long {
        return groupChannel.memberCountUpdatedAt
    }

    override fun setName(value: String) {
        groupChannel.name = value
    }

    override fun setData(value: String) {
        groupChannel.data = value
    }

    /**
     * Includes the inner group channel's text before the base class text.
     */
    override fun toString2(): String {
        return "FeedChannel(" +
                "groupChannel=${groupChannel.toString2()} " +
                super.toString2()
    }


    /**
     * Updates only the inner group channel; base-class fields are not refreshed from this JSON.
     */
    override fun updateFromJson(obj: JsonObject2) {
        groupChannel.updateFromJson(obj)
    }

    @Synchronized
    override fun toJsonObject(
        obj: JsonObject2
    ): JsonObject2 {
        // The group channel writes its fields first, so the channel_type set after it ends as
        // "feed" in the output.
        groupChannel.toJsonObject(obj)
        obj.add("channel_type", ChannelType.FEED.value)
        return obj
    }

    val groupChannel2: GroupChannel
        get() = groupChannel

    override fun toString(): String {
        return "FeedChannel(groupChannel=$groupChannel) " + super.toString()
    }

    companion object
}
