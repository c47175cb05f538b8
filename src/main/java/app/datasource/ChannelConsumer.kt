/*
 * Callback interface that receives one channel per accept call.
 */
package app.datasource

import app.channel.BaseChannel

interface ChannelConsumer {
    fun accept(channel: BaseChannel)
}
