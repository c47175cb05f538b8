/*
 * Implements the chat cache over the Room DAOs held by ChatDatabase. Save methods start their own
 * subscription on the io scheduler and return at once, and each item is written in its own
 * subscription. Reads and deletes build Rx sources that touch the database only when subscribed.
 * Cached rows are mapped back to the GroupChannel or BaseMessage stored in each entity. Saving a
 * message also writes its channel first.
 */
package chat.cache

import app.channel.BaseChannel
import app.channel.GroupChannel
import app.message.BaseMessage
import com.zenvozo.chat.api.data.local.ChatDatabase
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers

class ChatRepositoryImpl private constructor(private val database: ChatDatabase) : ChatRepository {

    companion object {
        private var instance: ChatRepositoryImpl? = null

        /**
         * Creates the instance on the first call. Later calls return that instance and ignore the
         * database passed in.
         */
        fun getInstance(chatDatabase: ChatDatabase): ChatRepositoryImpl {
            if (instance == null) instance = ChatRepositoryImpl(chatDatabase)
            return instance!!
        }
    }


    /**
     * No scheduler is set here, so the tables are cleared on whichever thread subscribes. Messages
     * are deleted before channels.
     */
    override fun clearAll(): Completable {
        return Completable.fromCallable { clearAllTables() }
    }

    override fun deleteMessage(messageId: Long): Completable {
        return Completable.fromCallable { deleteMessageById(messageId) }.subscribeOn(Schedulers.io())
    }

    override fun saveMessage(baseChannel: BaseChannel, baseMessage: BaseMessage) {
        saveMessageInBackground(baseChannel, baseMessage)
    }

    override fun saveChannel(channel: GroupChannel) {
        saveChannelInBackground(channel)
    }

    /**
     * Each channel is written through its own io subscription, so writes from one call may run
     * concurrently and finish in any order.
     */
    override fun saveChannels(channels: List<GroupChannel>) {
        Flowable.fromIterable(channels)
                .doOnNext { saveChannelInBackground(it) }
                .subscribeOn(Schedulers.io())
                .subscribe()

    }

    override fun deleteChannel(channelUrl: String): Completable {
        return Completable.fromAction { removeChannel(channelUrl) }.subscribeOn(Schedulers.io())
    }

    /**
     * Reads one page of entities, emits them one by one, and collects the mapped channels back
     * into a list in query order. An empty page gives an empty list.
     */
    override fun getChannels(offset: Int, limit: Int, customTypes: List<String>): Single<List<GroupChannel>> {
        return Single.fromCallable { queryChannels(offset, limit, customTypes) }
                    .toFlowable()
                    .flatMap(ChannelListToFlowable)
                    .map(ChannelEntityToGroupChannel)
                    .toList()
    }

    /**
     * Runs the query on the subscriber's thread. Results are newest first and strictly older than
     * timestamp.
     */
    override fun getMessages(timestamp: Long, limit: Int, channelUrl: String): Single<List<BaseMessage>> {
        return Single.fromCallable { queryMessages(timestamp, limit, channelUrl) }
    }

    /**
     * Succeeds with the cached channel, or fails with an Exception when no row has that url.
     */
    override fun getChannel(channelUrl: String): Single<GroupChannel> {
        return Single.create { fetchChannel(channelUrl, it) }
    }

    override fun saveMessages(messages: List<BaseMessage>, groupChannel: GroupChannel) {
        Flowable.fromIterable(messages)
                .doOnNext { saveMessageInBackground(groupChannel, it) }
                .subscribeOn(Schedulers.io())
                .subscribe()
    }

    private fun saveChannelInBackground(groupChannel: GroupChannel) {
        Single.fromCallable { putChannel(groupChannel); true }
                .subscribeOn(Schedulers.io())
                .subscribe()
    }

    private fun saveMessageInBackground(baseChannel: BaseChannel, baseMessage: BaseMessage) {
        Single.fromCallable { putMessage(baseChannel, baseMessage); true }
                .subscribeOn(Schedulers.io())
                .subscribe()
    }

    /**
     * The channel must be a GroupChannel; otherwise the cast throws before anything is written.
     * The channel row is written before the message row.
     */
    private fun putMessage(baseChannel: BaseChannel, baseMessage: BaseMessage) {
        putChannel(baseChannel as GroupChannel)
        database.messageDao().insert(toMessageEntity(baseChannel, baseMessage))
    }

    private fun toMessageEntity(groupChannel: BaseChannel, message: BaseMessage) = MessageEntity(message.messageId, groupChannel.url, message.createdAt, message)

    private fun putChannel(groupChannel: GroupChannel) {
        database.channelDao().insert(toChannelEntity(groupChannel))
    }

    // Takes the time from myMember when present, otherwise the channel's createdAt
    private fun toChannelEntity(groupChannel: GroupChannel): ChannelEntity {
        val userId = if(groupChannel.myMember == null) groupChannel.createdAt else groupChannel.myMember!!.createdAt
        return ChannelEntity(groupChannel.url, userId, groupChannel)
    }

    private fun fetchChannel(selectKey: String, it: SingleEmitter<GroupChannel>) {
        val channelEntity = database.channelDao().getChannel(selectKey)
        if (channelEntity != null) {
            it.onSuccess(channelEntity.channel)
        } else {
            it.onError(Exception("Channel wasn't found"))
        }
    }

    /** @param timestamp is message ts.
     * @param selectKey is channel source url.
     * @param limit is items count limit.
     * */
    private fun queryMessages(timestamp: Long, limit: Int, selectKey: String): List<BaseMessage> {
        // For timestamp 1000, limit 2 and stored messages at 900, 950 and 1000, this returns 950
        // and then 900.
        val messages = database.messageDao().getMessages(timestamp, limit, selectKey)
        if (messages.isEmpty()) return ArrayList()

        return messages.map { it.message }
    }

    private fun queryChannels(offset: Int, limit: Int, customType: List<String>): List<ChannelEntity> {
        return database.channelDao().getChannels(offset, limit, customType)
    }

    private fun removeChannel(channelUrl: String) {
        database.channelDao().delete(channelUrl)
    }

    /**
     * Completable.fromCallable discards the true result. Only normal completion or a thrown
     * exception matters.
     */
    private fun clearAllTables(): Boolean {
        database.messageDao().deleteAll()
        database.channelDao().deleteAll()
        return true
    }

    private fun deleteMessageById(messageId: Long): Boolean {
        database.messageDao().deleteMessage(messageId)
        return true
    }
}
