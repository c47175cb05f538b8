/*
 * Declares the reactive contract for channel, member and message operations: one-shot lookups
 * return a Single, ongoing streams return a Flowable, and actions such as banning, muting or
 * leaving return a Completable that only signals completion or error. Many operations take a
 * GroupChannel that callers first obtain from getChannelByUrl, getChannelCached, getChannelFresh,
 * createChannel or a paged listing, and then pass back in. Many streams take a handler id string,
 * the same kind of argument that removeHandler and removeConnectionHandler take. Paged listings
 * return ChannelListResult, ChannelPage or UserPage, which pair the items with a hasMore flag.
 */
package app.channel.model

import app.channel.BaseChannel
import app.channel.GroupChannel
import app.chat5.ChannelMessage
import app.chat5.ChannelRef
import app.message.BaseMessage
import app.message.FileMessage
import app.message.UserMessage
import com.sendbird.android.message.ThumbnailSize
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.io.File

// Channel Repository Interface
interface ChannelRepository {
    /**
     * Takes the file with its name, type and size given explicitly, plus Sendbird ThumbnailSize
     * values; as a Flowable it may emit more than one FileMessage.
     */
    fun sendFileMessage(
        groupChannel: GroupChannel,
        customData: String,
        file: File,
        name: String,
        type: String,
        size: Long,
        customType: String,
        thumbnailSizes: List<ThumbnailSize>,
        parentMessageId: Long
    ): Flowable<FileMessage>

    /**
     * Takes the message id before the channel url, unlike the channel-first order used by most
     * methods here.
     */
    fun getMessageByUrl(messageId: Long, channelUrl: String): Single<BaseMessage>

    fun getChannelByUrl(channelUrl: String): Single<GroupChannel>

    fun addOperator(groupChannel: GroupChannel, userId: String): Completable

    fun getPreviousMessages(
        groupChannel: GroupChannel,
        timeStamp: Long,
        limit: Int
    ): Single<List<BaseMessage>>

    fun removeOperator(userId: String, groupChannel: GroupChannel): Completable

    fun getChannelsByUser(userId: String, customData: String): Flowable<GroupChannel>

    fun getChannelsByHandler(channelHandlerId: String): Flowable<GroupChannel>

    fun translateMessage(
        groupChannel: GroupChannel,
        userMessage: UserMessage,
        targetLanguageCode: String
    ): Single<UserMessage>

    fun getChannelsPage(channelsCount: Int, handlerId: String): Single<ChannelListResult>


    fun getUserList(channelHandlerId: String): Flowable<BaseChannel>

    /**
     * Has the same inputs as getChannelsPage, but as a Flowable it can deliver more than one
     * ChannelListResult instead of exactly one.
     */
    fun observeChannelsPage(channelsCount: Int, handlerId: String): Flowable<ChannelListResult>

    fun getThreadInfo(channelHandlerId: String): Flowable<ThreadInfoUpdate>


    /**
     * All filters and the page number travel in MemberListParams; the result's hasMore flag tells
     * whether a further pageNumber is worth requesting.
     */
    fun getMembers(groupChannelMembersRequest: MemberListParams): Single<MemberListResult>
    fun deleteMessage(
        groupChannel: GroupChannel,
        baseMessage: BaseMessage
    ): Completable

    /**
     * Addresses the channel by url and yields only completion, whereas sendUserMessage takes a
     * GroupChannel and emits UserMessage values.
     */
    fun sendMessage(channelUrl: String, message: String): Completable

    fun getBlockedUsers(channelHandlerId: String): Flowable<BaseChannel>

    fun observeConnection(connectionChannelHandlerId: String): Flowable<Boolean>

    fun removeConnectionHandler(handlerId: String): Completable

    fun getChannelsPageByHandler(
        handlerId: String,
        numberPerPage: Int
    ): Single<ChannelListResult>

    fun unbanUser(userId: String, groupChannel: GroupChannel): Completable

    fun leaveChannel(groupChannel: GroupChannel): Completable

    /** Archives the chat for the member: hidden from the member's chats, listed among the archived. */
    fun hideChannel(groupChannel: GroupChannel): Completable

    fun addMember(groupChannel: GroupChannel, userId: String): Completable

    /** Returns up to limit file messages (the chat's media) sent before timeStamp, newest first. */
    fun getPreviousFileMessages(groupChannel: GroupChannel, timeStamp: Long, limit: Int): Single<List<BaseMessage>>

    /**
     * Unlike getPreviousMessages, it returns a Flowable of lists, so subscribers may receive
     * several lists; it also takes a handler id and a thread info flag.
     */
    fun getMessages(
        groupChannel: GroupChannel,
        handlerId: String,
        timeStamp: Long,
        limit: Int,
        includeThreadInfo: Boolean
    ): Flowable<List<BaseMessage>>

    fun getThreads(channelHandlerId: String): Flowable<ChannelUserEntry>


    fun freezeChannel(groupChannel: GroupChannel): Completable

    fun setNotifications(groupChannel: GroupChannel, isOff: Boolean): Completable


    fun removeMember(groupChannel: GroupChannel, userId: String): Completable


    fun muteUser(groupChannel: GroupChannel, userId: String, reason: String, timeInSeconds: Int): Completable

    fun deleteChannel(groupChannel: GroupChannel): Completable

    fun banUser(
        groupChannel: GroupChannel,
        userId: String,
        reason: String,
        timeInSeconds: Int
    ): Completable


    fun getBaseMessage(channelHandlerId: String): Flowable<ChannelMessage>

    /**
     * Returns the GroupChannel in a Single rather than a bare Completable, so callers get the
     * channel object back after the rename.
     */
    fun renameChannel(
        groupChannel: GroupChannel,
        newName: String
    ): Single<GroupChannel>

    fun acceptInvite(groupChannel: GroupChannel): Completable

    fun getBlockedUsersFlow(channelHandlerId: String): Flowable<BaseChannel>

    fun getChannelsByHandlerPage(handlerId: String): Single<ChannelListResult>

    /** The public supergroups, those the member is in and those to join. */
    fun getPublicChannelsPage(limit: Int): Single<ChannelListResult>

    fun getUnreadCount(chatsTypes: List<String>, handlerId: String): Flowable<Int>

    fun sendUserMessage(
        groupChannel: GroupChannel,
        userMessage: String,
        customData: String,
        customType: String,
        parentMessageId: Long
    ): Flowable<UserMessage>

    /**
     * Despite the observe prefix, it returns a Completable, so subscribers receive only completion
     * or an error, never event values.
     */
    fun observeEvents(connectionChannelHandlerId: String): Completable

    fun getMessageHistory(
        groupChannel: GroupChannel,
        timeStamp: Long,
        limit: Int
    ): Single<List<BaseMessage>>

    /**
     * Has the same parameters and result type as sendUserMessage, so the two can be swapped at a
     * call site without other changes.
     */
    fun sendUserMessageAsync(
        groupChannel: GroupChannel,
        userMessage: String,
        customData: String,
        customType: String,
        parentMessageId: Long
    ): Flowable<UserMessage>

    fun addOperatorAsync(groupChannel: GroupChannel, userId: String): Completable

    fun getThreadInfoFlow(channelHandlerId: String): Flowable<ChannelUserSnapshot>

    fun observeTyping(): Flowable<Boolean>

    /**
     * This is the only member here with no reactive return type, so callers have nothing to
     * subscribe to and get no completion or error signal.
     */
    fun setChannelFlag(distinctById: GroupChannel, enabled: Boolean)

    fun searchChannels(query: String, numberPerPage: Int, handlerId: String): Single<List<GroupChannel>>

    /**
     * Takes a page index and size but returns a plain list with no hasMore flag, unlike the paged
     * listings that return ChannelListResult.
     */
    fun getAllChannels(page: Int, numberPerPage: Int): Single<List<GroupChannel>>

    fun getChannelCached(channelUrl: String): Flowable<GroupChannel>

    fun getChannelMembers(channelHandlerId: String): Completable

    fun unmuteUser(groupChannel: GroupChannel, userId: String): Completable

    /**
     * Uses the same url lookup and Flowable result as getChannelCached, plus a forceRefresh flag.
     */
    fun getChannelFresh(channelUrl: String, forceRefresh: Boolean): Flowable<GroupChannel>

    fun getMessagesAround(
        groupChannel: GroupChannel,
        baseMessage: BaseMessage,
        timeStamp: Long,
        limit: Int
    ): Single<List<BaseMessage>>


    fun getUserEvents(channelHandlerId: String): Flowable<GroupChannelUserPair>

    fun getReadStatus(channelHandlerId: String): Flowable<BannedUserRecord>

    fun createChannel(
        userIds: List<String>,
        channelName: String,
        customData: String,
        distinct: Boolean
    ): Flowable<GroupChannel>

    fun getHandlerChannels(handlerId: String): Flowable<ChannelListResult>

    fun getOfferChannel(offerId: String, buyerId: String): Single<ChannelRef?>

    fun getMembersPage(handlerId: String, numberPerPage: Int): Single<ChannelPage>


    /**
     * Takes the values ChannelPageRequest holds, but with a GroupChannel where that class has a
     * ChatRoom, and returns BaseMember users in a UserPage.
     */
    fun getMemberPage(
        groupChannel: GroupChannel,
        handlerId: String,
        numberPerPage: Int,
        loadNext: Boolean
    ): Single<UserPage>

    fun observeUnread(channelUrl: String, handlerId: String): Flowable<Int>

    fun getThreadUpdates(channelHandlerId: String): Flowable<BaseMessageRef>

    /** Removes the channel handler registered under the id. */
    fun removeHandler(handlerId: String): Completable
}
