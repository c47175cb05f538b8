/*
 * Adds a member to a shared list as an "Editor" and, when the server reports new member ids,
 * mirrors that in the list's chat channel. It grants the member operator rights in the channel and
 * then posts a "log" message carrying custom data about the member. If any chat step fails, the
 * collaborator is removed from the list again and the caller receives the original error. The
 * caller learns only whether the whole sequence completed or failed.
 */
package app.lists2

import app.channel.model.ChannelRepository
import app.channel.model.ItemFilePair
import app.chat.ContextKeyProvider
import app.chat.CustomDataSupplier
import app.chat.CustomMessageSender
import app.chat5.SendUserMessageRequest
import app.lists.ListInvite
import app.lists.SharedList
import app.mylist.data.ListMessage
import app.mylist.data.MyListRepository
import com.zenvozo.people.api.data.models.Member
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class AddCollaboratorUseCase(
    private val listsDataSource: MyListRepository,
    private val chatRepository: ChannelRepository,
    private val sendUserMessageUseCase: CustomMessageSender<Any>,
    private val messageCustomDataSupplier: CustomDataSupplier<Member>,
    private val sendBirdUserIdProvider: ContextKeyProvider<Member>
) {

    /**
     * Each step runs only after the previous one succeeds: the list invite first, then the channel
     * lookup, then the operator grant, then the log message. The Single results are dropped at the
     * end, so the returned Completable carries completion or the first error.
     */
    fun addCollaborator(list: SharedList, member: Member): Completable =
        listsDataSource
            .addCollaborators(list.listId, listOf(ListInvite(member.accountId, member.contactId, "Editor")))
            .flatMap { memberIdsResponse ->
                if (memberIdsResponse.data.memberIds.isEmpty()) {
                    // No new member ids means there is nothing to mirror in chat, so the response
                    // passes through and no channel or rollback work runs.
                    Single.just<Any>(memberIdsResponse)
                } else {
                    // Channel work starts only when observeTyping emits, and firstOrError later
                    // keeps just the first result produced from it.
                    chatRepository
                        .observeTyping()
                        .observeOn(Schedulers.io())
                        .flatMap {
                            // A list with no channel URL is looked up with an empty string rather
                            // than being skipped.
                            chatRepository
                                .getChannelCached(list.channelUrl ?: "")
                                .observeOn(Schedulers.io())
                                .flatMap { channel ->
                                    val customData = messageCustomDataSupplier
                                        .buildCustomData(channel, member)

                                    // The key built from the member identifies them in the channel
                                    // and is the id granted operator rights below.
                                    val sendBirdUserId = sendBirdUserIdProvider.buildKey(member)

                                    // andThen sends the log message only after the operator grant
                                    // completes, so a failed grant also skips the message and
                                    // triggers the rollback.
                                    chatRepository
                                        .addOperatorAsync(channel, sendBirdUserId)
                                        .observeOn(Schedulers.io())
                                        .andThen(
                                            sendUserMessageUseCase
                                                .sendMessage(
                                                    SendUserMessageRequest(
                                                        channel,
                                                        "",
                                                        customData.toString(),
                                                        "log"
                                                    )
                                                )
                                        )
                                }
                                .map<Any> { ItemFilePair.of<ListMessage>(it) }
                        }
                        .firstOrError()
                        .onErrorResumeNext { throwable ->
                            // Undo the added collaborator before passing the error on
                            Single.error {
                                // The rollback runs when the error is emitted and blocks until the
                                // removal returns, so the failure reaches the caller only after
                                // the member has been taken off the list.
                                listsDataSource.removeCollaborator(list.listId, member.contactId)
                                    .blockingGet()
                                throwable
                            }
                        }
                }
            }
            .ignoreElement()
}
