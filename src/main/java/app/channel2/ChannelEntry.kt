/*
 * Reads an ENTR command's fields from the inherited json object into plain properties, filling any
 * missing string with empty text and any missing timestamp with zero.
 */
package app.channel2

import app.command.CommandType
import app.core2.getAsOrNull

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
        this.channelUrl = json.getAsOrNull<String>("channel_url") ?: ""
        // Unlike the other fields, participantCount has no default and stays null when the key is
        // absent or not readable as an Int.
        this.participantCount = json.getAsOrNull<Int>("participant_count")
        this.enterTs = json.getAsOrNull<Long>("enter_ts") ?: 0L
        this.edgeTs = json.getAsOrNull<Long>("edge_ts") ?: 0L
        this.subchannelId = json.getAsOrNull<String>("subchannel_id") ?: ""
    }
}
