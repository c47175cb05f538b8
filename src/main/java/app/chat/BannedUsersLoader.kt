/*
 * Wraps a paged member query in an RxJava function that is gated on the caller's admin flag. The
 * admin flag is read from the request channel's custom data. For admins, the repository page is
 * fetched, its users are mapped to MemberInfo on the computation scheduler, and the same hasMore
 * flag is kept. Anyone else gets an error Single.
 */
package app.chat

import app.channel.model.ChannelPageRequest
import app.channel.model.ChannelRepository
import app.channel.model.MemberInfo
import app.channel.model.MemberChannel
import app.channel.model.MemberPage
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

/**
 * Loads bannedUsers.
 * Only admin can get the list of bannedUsers.
 */
class BannedUsersLoader(
    private val chatRepository: ChannelRepository,
    private val memberChannelsMapper: ChannelMemberMapper
) :
    Function<ChannelPageRequest, Single<MemberPage>> {

    private fun loadBannedUsers(request: ChannelPageRequest): Single<MemberPage> {
        val channelCustomData = request.groupChannel.groupChannelCustomData
        // Custom data that is missing or not a MemberChannel, or a null me, counts as not admin.
        val channelCustomDataInfo = channelCustomData as? MemberChannel
        val isAdmin = channelCustomDataInfo?.me?.isAdmin == true

        if (isAdmin) {
            return chatRepository.getMemberPage(
                request.groupChannel.groupChannel,
                request.handlerId,
                request.numberPerPage,
                request.loadNext
            )
                .observeOn(Schedulers.computation())
                .map { bannedUsers ->
                    val channels: List<MemberInfo> =
                        memberChannelsMapper.mapToMembers(bannedUsers.users)
                    return@map MemberPage(channels, bannedUsers.hasMore)
                }
        }

        return Single.error(IllegalAccessException("Only admins can load banned users"))
    }

    /**
     * Deferring runs the admin check at each subscription, not when apply is called.
     */
    override fun apply(t: ChannelPageRequest): Single<MemberPage> = Single.defer { loadBannedUsers(t) }
}
