package app.channel2

import app.command.CommandType

/**
 * Parses an ENTR command payload; absent string fields become empty, absent timestamps become 0,
 * and an absent participant count stays null.
 */
class ChannelEntry(payload: String) : ReceiveSbCommand(CommandType.ENTR, payload) {

    @JvmField
    val channelUrl: String
    @JvmField
    val participantCount: Int?

    @JvmField
    val enterTs:Long
    @JvmField
    val edgeTs:Long

    @JvmField
    val subchannelId:String

    init {
        this.channelUrl = jsonObject.readValue("channel_url", "")
        // Defaults to null rather than zero, so callers can tell a missing count from an empty
        // channel.
        this.participantCount = jsonObject!!.readValue("participant_count", null)
        this.enterTs = jsonObject.readValue("enter_ts", 0L)
        this.edgeTs = jsonObject.readValue("edge_ts", 0L)
        this.subchannelId = jsonObject.readValue("subchannel_id", "")
    }
}
