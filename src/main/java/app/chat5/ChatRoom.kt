package app.chat5

import app.channel.GroupChannel
import app.channel.model.NamedChannel
import app.channel.model.SharedItem
import app.channel.model.SingleMemberChannel
import app.channel.model.UserProfile
import app.chat3.MemberState

/**
 * A group channel as the chat screens show it (ChannelInfoMapper makes it): the other member of a
 * one-to-one chat (chat user id, member id and photo), the channel's title and members, the last
 * message and who is typing.
 */
class ChatRoom(
    val userId: String,
    val memberId: String,
    val userKey: String,
    val groupChannelCustomData: NamedChannel,
    val groupChannel: GroupChannel,
    val lastMessage: SharedItem?,
    val typingUsers: List<UserProfile>,
    val canDelete: Boolean,
    val canUnsubscribe: Boolean,
    val isBuyRequest: Boolean
) {
    fun isSuperGroup(): Boolean = ChatChannelType.SUPER_GROUP.type().equals(groupChannel.customType, true)

    fun isIndividualChat(): Boolean = groupChannelCustomData is SingleMemberChannel

    /** The photo of the other member of a one-to-one chat. */
    fun getOppositeProfileUrl(): String = userKey

    /** The member's first name, as typing notices show it. */
    fun getUserName(fullName: String): String = fullName.substringBefore(' ')

    fun membersCount(): Int = groupChannel.memberCount
    /** The chat's push notifications are off: the engine keeps no per-channel push option, so they are always on. */
    fun isNotificationsOff(): Boolean = false

    /** A chat without any message yet. */
    fun isEmpty(): Boolean = lastMessage == null

    /** The member has joined the chat (not only invited to it). */
    fun isJoined(): Boolean = groupChannel.myMemberState == MemberState.JOINED
}
