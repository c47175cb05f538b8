/*
 * Callback that returns optional MetaData together with an optional SendbirdException.
 */
package chat.channel.events

import metadata.MetaData
import exception.SendbirdException

interface MetaCallback {
    fun onResult(metaData: MetaData?, e: SendbirdException?)
}
