/*
 * Contract for a local chat cache of channels and messages. Reads and deletes return Rx types that
 * do nothing until subscribed. The save methods return nothing, so callers get no completion or
 * error signal from them.
 */
package chat.cache

import app.channel.BaseChannel
import app.channel.GroupChannel
import app.message.BaseMessage
import io.reactivex.Completable
import io.reactivex.Single

interface ChatRepository {
    fun clearAll(): Completable
    fun deleteMessage(messageId: Long): Completable
    fun saveMessage(baseChannel: BaseChannel, baseMessage: BaseMessage)
    fun saveChannel(groupChannel: GroupChannel)
    fun saveChannels(groupChannelList: List<GroupChannel>)
    fun deleteChannel(channelUrl: String): Completable
    fun getChannels(offset: Int, limit: Int, customTypes: List<String>): Single<List<GroupChannel>>
    fun getMessages(timestamp: Long, limit: Int, channelUrl: String): Single<List<BaseMessage>>
    fun getChannel(channelUrl: String): Single<GroupChannel>
    fun saveMessages(list: List<BaseMessage>, groupChannel: GroupChannel)
}
