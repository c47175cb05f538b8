/*
 * Module-internal callback that receives one message, a message list and an exception, all
 * nullable.
 */
package chat.channel.events

import app.message.BaseMessage
import exception.SendbirdException

internal interface MessageCollectionCallback {
    fun onResult(collection: BaseMessage?, collectionList: List<BaseMessage>?, e: SendbirdException?)
}
