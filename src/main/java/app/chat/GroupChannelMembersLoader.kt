/*
 * Loads one page of channel members, choosing per request between the banned-user loader and the
 * repository's member list. Single.defer postpones both the branch choice and the repository calls
 * until subscription. For non-banned requests, only the second element of the pair from
 * splitOperatorAndMembers is kept, together with the repository's hasMore flag.
 */
package app.chat

import app.channel.model.ChannelPageRequest
import app.channel.model.ChannelRepository
import app.channel.model.MemberListParams
import app.channel.model.MemberPage
import io.reactivex.Single
import io.reactivex.functions.Function

class GroupChannelMembersLoader(
    private val chatRepository: ChannelRepository,
    private val groupChannelMembersMapper: ChannelMemberMapper,
    private val loadBannedUsersUseCase: BannedUsersLoader
) :
    Function<MemberListParams, Single<MemberPage>> {
    override fun apply(groupChannelMembersRequest: MemberListParams): Single<MemberPage> {
        return Single.defer {
            if (groupChannelMembersRequest.isBanned) {
                loadBannedUsersUseCase.apply(
                    ChannelPageRequest(
                        groupChannelMembersRequest.groupChannel,
                        groupChannelMembersRequest.handlerId,
                        groupChannelMembersRequest.numbersPerPage,
                        groupChannelMembersRequest.pageNumber > 1
                    )
                )
            } else {
                chatRepository.getMembers(
                    groupChannelMembersRequest
                ).map {
                    MemberPage(
                        groupChannelMembersMapper.splitOperatorAndMembers(it.members).second,
                        it.hasMore
                    )
                }
            }
        }
    }

    fun clearHandler(handlerId: String) {
        // Subscribes with no callbacks and discards the Disposable, so nothing here waits for or
        // reads the result.
        chatRepository.getChannelMembers(handlerId).subscribe()
    }

}
