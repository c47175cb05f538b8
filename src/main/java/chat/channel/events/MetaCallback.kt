package chat.channel.events

import metadata.MetaData
import exception.SendbirdException

interface MetaCallback {
    /**
     * Here e is declared non-null, unlike in the other result callbacks, so every call must supply
     * an exception.
     */
    fun onResult(metaData: MetaData, e: SendbirdException)
}
