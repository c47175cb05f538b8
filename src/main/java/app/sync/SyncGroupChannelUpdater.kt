/*
 * Applies a member invitation event to a group channel and returns the channel's resulting record
 * for that member. When the invitee is the current user, the channel is unhidden and marked
 * INVITED unless already JOINED.
 */
package app.sync

import app.channel.GroupChannel
import app.channel.HiddenState
import app.chat3.Member
import app.chat3.MemberState

internal class SyncGroupChannelUpdater(
    private val member: Member,
    private val handler: ChannelCommandHandler,
    private val event: ChannelEvent,
) : (GroupChannel) -> Member {
    override fun invoke(channel: GroupChannel): Member {
        val userId = member.userId
        val currentUser = handler.context.baseMember
        if (currentUser?.userId == userId) {
            channel.setHiddenState(HiddenState.UNHIDDEN)
            if (channel.myMemberState != MemberState.JOINED) {
                channel.myMemberState = MemberState.INVITED
            }
            event.invitedAt?.let {
                channel.invitedAt = it.toLong()
            }
        }
        // Known members or watched channels only move from NONE to INVITED. Any other state is
        // left as is. Otherwise the member is added at the event timestamp.
        if (channel.hasMember(userId) || channel.isWatching) {
            channel.getMember(userId)?.run {
                takeIf { state == MemberState.NONE }
            }
                ?.apply {
                    state = MemberState.INVITED
                }
        } else {
            channel.addMember(member, event.timestamp)
        }
        // Falls back to the passed member when the channel holds no entry, as in a watched channel
        // without that user.
        return channel.getMember(userId) ?: member
    }

}
