/*
 * Converts a BaseMessage to NO_WRAP Base64 text and back. deserialize throws when
 * fromSerializedData returns null.
 */
package chat.cache

import android.util.Base64
import app.message.BaseMessage

class BaseMessageSerializer {
    fun serialize(baseMessage: BaseMessage): String = Base64.encodeToString(baseMessage.serialize(), Base64.NO_WRAP)
    fun deserialize(payload: String): BaseMessage = BaseMessage.fromSerializedData(Base64.decode(payload, Base64.NO_WRAP))!!
}
