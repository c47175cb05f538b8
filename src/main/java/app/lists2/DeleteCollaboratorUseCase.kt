/*
 * Removes a collaborator from a shared list, posts a log comment about them in the list's channel,
 * and then mutes them there. The caller receives the server's removal response, but only after
 * both chat steps succeed.
 */
package app.lists2

import api.response.ErrorResponse
import app.channel.model.ChannelRepository
import app.lists.Collaborator
import app.lists.SharedList
import app.mylist.data.MyListRepository
import io.reactivex.Single

class DeleteCollaboratorUseCase(
    private val listsDataSource: MyListRepository,
    private val sendLogCommentUseCase: SendLogCommentUseCase<Collaborator>,
    private val chatRepository: ChannelRepository,
) {
    /**
     * The mute id joins accountId and memberId with an underscore, for example account 12 and
     * member 7 give "12_7". The duration is Int.MAX_VALUE, and the final map replaces the mute
     * result with the removal response.
     */
    fun deleteCollaborator(list: SharedList, collaborator: Collaborator): Single<ErrorResponse> =
        listsDataSource
            .removeCollaborator(list.listId, collaborator.memberId)
            .flatMap { response ->
                sendLogCommentUseCase
                    .sendLogComment(collaborator, list.channelUrl ?: "")
                    .flatMap { channel ->
                        chatRepository.muteUser(
                            channel,
                            "${collaborator.accountId}_${collaborator.memberId}",
                            "Owner of a list deleted a member",
                            Int.MAX_VALUE
                        ).toSingle { }
                    }
                    .map { response }
            }
}
