/*
 * Adds a member to a group channel found by its URL. It loads the channel, passes the member's
 * provider-built key to the repository, then loads the channel again.
 */
package app.chat

import app.channel.model.ChannelRepository
import com.zenvozo.people.api.data.models.Member
import io.reactivex.Completable

class GroupChannelMemberAdder(
    private val chatRepository: ChannelRepository,
    private val findGroupChannelByUrlUseCase: ChannelLoader,
    private val searchItemSendBirdUserIdProvider: ContextKeyProvider<Member>
) {

    /**
     * Completes only after the reload succeeds, and the reloaded value is discarded. A failure in
     * any step fails the Completable.
     */
    fun addMember(member: Member, channelUrl: String): Completable {
        return findGroupChannelByUrlUseCase.fetch(channelUrl)
            .flatMap {
                chatRepository.addMember(it.groupChannel, searchItemSendBirdUserIdProvider.buildKey(member))
                    .andThen(findGroupChannelByUrlUseCase.fetch(channelUrl))
            }
            .ignoreElement()
    }
}
