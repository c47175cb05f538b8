/*
 * Removes a collaborator from a shared list, then posts a "log" message to the list's chat channel
 * and leaves it, starting that chat work on each typing emission. The returned Single carries the
 * removal result, not any chat outcome.
 */
package app.lists2

import api.response.ErrorResponse
import app.channel.model.ChannelRepository
import app.chat.CustomDataSupplier
import app.chat.CustomMessageSender
import app.chat5.SendUserMessageRequest
import app.lists.Collaborator
import app.lists.SharedList
import app.mylist.data.MyListRepository
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class LeaveListUseCase(
    private val listsDataSource: MyListRepository,
    private val chatRepository: ChannelRepository,
    private val sendUserMessageUseCase: CustomMessageSender<Any>,
    private val messageCustomDataSupplier: CustomDataSupplier<Collaborator>
) {
    /**
     * The inner chain ends with firstOrError, so the removal result is emitted after the first
     * leave completes, which disposes the typing subscription; an empty stream fails it with
     * NoSuchElementException.
     */
    fun leaveList(list: SharedList, collaborator: Collaborator): Single<ErrorResponse> {
        // If the removal fails, no message is sent and the channel is not left.
        return listsDataSource.removeCollaborator(list.listId, collaborator.memberId)
            .flatMap { result ->
                chatRepository.observeTyping()
                    .observeOn(Schedulers.io())
                    .flatMap {
                        chatRepository.getChannelCached(list.channelUrl.orEmpty())
                            .observeOn(Schedulers.io())
                            .flatMap { groupChannel ->
                                // Post a log message to the channel before leaving it
                                val sendUserMessageParams = SendUserMessageRequest(
                                    groupChannel = groupChannel,
                                    message = "",
                                    customData = messageCustomDataSupplier.buildCustomData(
                                        groupChannel,
                                        collaborator
                                    ).toString(),
                                    customType = "log"
                                )

                                // Leaving follows each emission of the send stream;
                                // Flowable.just(true) gives the completed leave an item to pass
                                // downstream.
                                sendUserMessageUseCase.sendMessage(sendUserMessageParams)
                                    .observeOn(Schedulers.io())
                                    .flatMap { chatRepository.leaveChannel(groupChannel).andThen(Flowable.just(true)) }
                            }
                    }
                    .flatMap { Flowable.just(result) }
                    .firstOrError()
            }
    }
}
