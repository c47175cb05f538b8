/*
 * Converts a GroupChannel to NO_WRAP Base64 text and back. deserialize returns null for a null
 * payload or for a result that is not a GroupChannel.
 */
package chat.cache

import android.util.Base64
import app.channel.BaseChannel
import app.channel.GroupChannel

class GroupChannelSerializer {
    fun serialize(baseChannel: GroupChannel): String = Base64.encodeToString(baseChannel.serializedData, Base64.NO_WRAP)
    fun deserialize(payload: String?): GroupChannel? = payload?.let { BaseChannel.serializer.deserialize(Base64.decode(it, Base64.NO_WRAP)) as? GroupChannel }
}
